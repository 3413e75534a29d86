/*
 * Background thread that refreshes the owner's second function and pushes history. It then divides
 * the current rational function's numerator by its denominator without simplification, and stores
 * the current function plus the quotient, labelled asymptote, in AppState.
 */
package unnamed;

public class SaveThread extends Thread {
	public final FunctionOverviewFragment owner;

	public SaveThread(FunctionOverviewFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.secondFunction = AppState.getInstance().getSecondFunction();
		owner.pushHistory();
		try {
			RationalFunction function = (RationalFunction) owner.currentFunction;

			Expression expression = new Expression();

			expression.setSimplify(false);

			expression.addTerm(function.numerator);

			expression.addTermWithOperator(function.denominator, "/");

			Polynomial asymptote = expression
			.evaluate();

			asymptote.label = "asymptote";

			AppState.getInstance().setFunction(
					owner.currentFunction);

			AppState.getInstance().setSecondFunction(
					asymptote);

		} catch (MathException e) {
		}

		// Reached whether or not evaluation threw a MathException, so the runnable posted to the
		// UI thread always runs.
		owner.activity
				.runOnUiThread(
						new DismissDialogRunnable(
								this));
	}
}
