/*
 * Shows four limits of the function held in AppState: toward minus infinity, toward plus infinity,
 * and two limits at a point the user types in. setupLimits rebuilds the four formulas from
 * AppState on create and again on every resume. calculate refreshes only the two point limits from
 * the input field, and showLimit turns each evaluated value into a small formula tree for its
 * result view.
 */
package de.brilefen.mathematics.gui.activity.function;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import de.brilefen.mathematics.gui.activity.MathematicsActivity;
import de.brilefen.mathlib.views.display.MathView;

import java.text.DecimalFormat;

import unnamed.AppState;
import unnamed.DecimalPatternBuilder;
import unnamed.ExpressionNode;
import unnamed.LimitExpression;
import unnamed.MathException;
import unnamed.Preferences;
import unnamed.TextElement;
import unnamed.ValueNode;

public class LimesActivity extends MathematicsActivity {

	public MathView leftLimitFormulaView;

	public MathView rightLimitFormulaView;

	public MathView pointFormulaView;

	public MathView pointSubstitutionFormulaView;

	public MathView leftLimitResultView;

	public MathView rightLimitResultView;

	public MathView pointResultView;

	public MathView pointSubstitutionResultView;

	public EditText pointInput;

	public LimitExpression leftLimit;

	public LimitExpression rightLimit;

	public LimitExpression pointLimit;

	public LimitExpression pointSubstitution;

	/**
	 * The four expression objects are created once; setupLimits reconfigures them on each create
	 * and resume.
	 */
	public LimesActivity() {
		leftLimit = new LimitExpression();
		rightLimit = new LimitExpression();
		pointLimit = new LimitExpression();
		pointSubstitution = new LimitExpression();
	}

	/**
	 * A value beyond the 10^5 bound at which LimitExpression reports infinity is shown as
	 * +infinity or -infinity; any other value is shown as the number. A MathException leaves the
	 * view unchanged.
	 */
	public final void showLimit(LimitExpression expression, MathView view) {
		try {
			double value = expression.evaluate();
			ExpressionNode root = new ExpressionNode();
			// The bound is 100000, so a value of 250000 is shown as "+ infinity", -250000 as "-
			// infinity", and 42.5 as a number formatted with buildDecimalPattern(3).
			if (value > Math.pow(10, 5)) {
				root.appendChild(new TextElement("+"));
				root.appendChild(new TextElement("infinity"));
			} else if (value < -Math.pow(10, 5)) {
				root.appendChild(new TextElement("-"));
				root.appendNegated(new TextElement("infinity"));
			} else {
				DecimalFormat formatter = new DecimalFormat(
						DecimalPatternBuilder.buildDecimalPattern(3));
				// The expression is evaluated again here rather than reusing value.
				root.appendChild(new ValueNode(formatter.format(expression.evaluate())));
			}

			view.setRootNode(root);
			view.invalidate();
		} catch (MathException e) {
		}
	}

	public void calc(View v) {
		calculate();
	}

	public void calculate() {
		try {
			// With an empty field the earlier target stays in place. Both point limits are given
			// the same target node, so they are always evaluated at the same point.
			if (pointInput.getText().length() > 0) {
				pointLimit.setTarget(new ValueNode());
				pointLimit.getTarget().setNumber(Double.parseDouble(pointInput
						.getText().toString()));
				pointSubstitution.setTarget(pointLimit.getTarget());
			}

			// Both point limits are shown even when no point was typed; showLimit ignores a
			// MathException, so on failure the old result stays visible.
			showLimit(pointLimit, pointResultView);
			showLimit(pointSubstitution, pointSubstitutionResultView);
		} catch (Exception ex) {
		}
	}

	/**
	 * Each limit takes its body from AppState's function through toFunction(). The body is marked
	 * as bracketed for display before it is given to the formula view.
	 */
	public final void setupLimits() {
		try {
			leftLimit.setBody(AppState.getInstance().getFunction()
					.toFunction());
			// The left target is "-" followed by a negated "infinity", the same form used for an
			// empty lower bound elsewhere.
			leftLimit.setTarget(new ExpressionNode());
			leftLimit.getTarget().appendChild(new TextElement("-"));
			leftLimit.getTarget().appendNegated(new TextElement("infinity"));
			leftLimit.getBody().setBracketed(true);
			leftLimitFormulaView.setRootNode(leftLimit);

			rightLimit.setBody(AppState.getInstance().getFunction()
					.toFunction());
			rightLimit.setTarget(new ExpressionNode());
			rightLimit.getTarget().appendChild(new TextElement("+"));
			rightLimit.getTarget().appendChild(new TextElement("infinity"));
			rightLimit.getBody().setBracketed(true);
			rightLimitFormulaView.setRootNode(rightLimit);

			pointLimit.setBody(AppState.getInstance().getFunction()
					.toFunction());
			// The two point limits differ only in fromBelow: pointLimit uses true and
			// pointSubstitution uses false.
			pointLimit.fromBelow = true;
			pointLimit.getBody().setBracketed(true);
			pointFormulaView.setRootNode(pointLimit);

			pointSubstitution.setBody(AppState.getInstance()
					.getFunction().toFunction());
			pointSubstitution.fromBelow = false;
			pointSubstitution.getBody().setBracketed(true);
			pointSubstitutionFormulaView.setRootNode(pointSubstitution);

			// Only the infinite limits are shown here; the point results are refreshed by the
			// calculate() call that follows.
			showLimit(leftLimit, leftLimitResultView);
			showLimit(rightLimit, rightLimitResultView);
		} catch (MathException ex) {

		}
		// Runs even when setup threw a MathException part way, so the point results are still
		// refreshed with whatever state the expressions hold.
		calculate();
		// Keeps the soft keyboard hidden when the screen appears, even though it contains the
		// point input field.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (Preferences.isDarkTheme(this))
			setTheme(2131623943);

		super.onCreate(savedInstanceState);
		setContentView(2131361851);

		setupActionBar(true);

		leftLimitFormulaView = (MathView) findViewById(2131230932);
		rightLimitFormulaView = (MathView) findViewById(2131230933);
		pointFormulaView = (MathView) findViewById(2131230934);
		pointSubstitutionFormulaView = (MathView) findViewById(2131230936);
		leftLimitResultView = (MathView) findViewById(2131231080);
		rightLimitResultView = (MathView) findViewById(2131231081);
		pointResultView = (MathView) findViewById(2131231082);
		pointSubstitutionResultView = (MathView) findViewById(2131231083);
		pointInput = (EditText) findViewById(2131230994);

		// setupLimits runs here and again in onResume, so on first launch it runs twice.
		setupLimits();
	}

	@Override
	public void onResume() {
		super.onResume();
		setupLimits();
	}
}
