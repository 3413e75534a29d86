/*
 * Runs off the UI thread: it parses the point, evaluates the function and its derivative there
 * through the shared variable x, builds t from slope and intercept, stores both functions in
 * AppState and hands UI work back with runOnUiThread.
 */
package unnamed;

import de.brilefen.mathematics.gui.activity.function.TangentActivity;

/**
 * Worker of TangentActivity: builds the tangent t(x) = m*x + b of the current function at the typed
 * x, makes it the second function beside the current one and opens the function menu through
 * FunctionMenuLauncher. The activity then closes on resume (pending).
 */
public class TangentCalculator extends Thread {
    public final TangentActivity activity;

    public TangentCalculator(TangentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            double x0 = Double.parseDouble(activity.pointInput.getText().toString());
            Polynomial function = activity.currentFunction;
            // Both values are read through the shared variable x.
            AppState.getInstance().setVariable("x", x0);
            double y0 = function.toFunction().evaluate();
            double m = function.derivative().toFunction().evaluate();

            Polynomial tangent = new Polynomial();
            tangent.label = "t";
            tangent.addTerm(Term.scaledOne(m));
            // Intercept b = y0 - m*x0: for f(x) = x² at x0 = 2, y0 = 4 and m = 4, so b = -4 and
            // t(x) = 4x - 4.
            tangent.addTerm(Term.constant(y0 - m * x0));
            tangent.removeZeroTerms();

            AppState.getInstance().setFunction(function);
            AppState.getInstance().setSecondFunction(tangent);
            // Set before the launcher is posted, so the flag is already true when the activity
            // resumes.
            activity.pending = true;
            activity.runOnUiThread(new FunctionMenuLauncher(this));
        } catch (RuntimeException e) {
            // No number typed or no function: only the progress dialog closes.
            activity.runOnUiThread(activity.progressDialog::dismiss);
        }
    }
}
