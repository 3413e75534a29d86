/*
 * Shows four limits of the app's expression: toward minus and plus infinity, and from the left and
 * the right toward a point the user types. Each LimitCalculator gets its own copy of the
 * expression marked temporary and is also the formula drawn in its MathView. setupLimits builds
 * all four on create and resume and fixes the infinity results. calc recomputes only the two
 * one-sided limits at the typed point.
 */
package de.brilefen.mathematics.frontend.activity.function;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.MathematicsActivity;
import de.brilefen.mathematics.frontend.views.display.MathView;

import java.text.DecimalFormat;

import unnamed.AppContainer;
import unnamed.Formula;
import unnamed.Glyph;
import unnamed.Literal;
import unnamed.LimitCalculator;
import unnamed.MatrixException;

public class LimesActivity extends MathematicsActivity {

	MathView leftCalcView;
	MathView rightCalcView;
	MathView leftApproachView;
	MathView rightApproachView;
	MathView leftLimitView;
	MathView rightLimitView;
	MathView leftResultView;
	MathView rightResultView;

	EditText pointInput;

	/**
	 * The four calculators live as long as the activity; setupLimits gives them fresh expression
	 * copies each time it runs.
	 */
	LimitCalculator negInfLimit = new LimitCalculator();
	LimitCalculator posInfLimit = new LimitCalculator();
	LimitCalculator leftApproach = new LimitCalculator();
	LimitCalculator rightApproach = new LimitCalculator();

	private void setupLimits() {
		try {
			AppContainer app = AppContainer.of(this);
			// Each calculator gets its own copy from app.newExpression() marked temporary, so
			// evaluating one does not touch the others.
			negInfLimit.expression = app.newExpression().copy();
			negInfLimit.bound = new Formula();
			negInfLimit.bound.add(new Glyph("-"));
			negInfLimit.bound.append(new Glyph("infinity"));
			negInfLimit.expression.setTemporary(true);
			leftCalcView.setFormula(negInfLimit);

			posInfLimit.expression = app.newExpression().copy();
			posInfLimit.bound = new Formula();
			posInfLimit.bound.add(new Glyph("+"));
			posInfLimit.bound.add(new Glyph("infinity"));
			posInfLimit.expression.setTemporary(true);
			rightCalcView.setFormula(posInfLimit);

			leftApproach.expression = app.newExpression().copy();
			leftApproach.fromLeft = true;
			leftApproach.expression.setTemporary(true);
			leftApproachView.setFormula(leftApproach);

			rightApproach.expression = app.newExpression().copy();
			rightApproach.fromLeft = false;
			rightApproach.expression.setTemporary(true);
			rightApproachView.setFormula(rightApproach);

			// The limits at infinity are only evaluated here; calc never recomputes them.
			renderLimit(negInfLimit, leftLimitView);
			renderLimit(posInfLimit, rightLimitView);

		} catch (MatrixException e) {
		}

		// Runs even if the setup above threw, so the one-sided results still update from the point
		// field.
		calc();
		// Keeps the soft keyboard hidden whenever the limits are rebuilt.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * Shows a result above 10 as plus infinity and below -10 as minus infinity. Anything else is
	 * printed with up to three decimals, so 10.5 shows as +∞, 10 as "10" and -3.14159 as "-3.142".
	 * A MatrixException leaves the view unchanged.
	 */
	private void renderLimit(LimitCalculator calculator, MathView view) {
		try {
			double result = calculator.calc();
			Formula f = new Formula();
			if (result > 10) {
				f.add(new Glyph("+"));
				f.add(new Glyph("infinity"));
			}
			else if (result < -10) {
				f.add(new Glyph("-"));
				f.append(new Glyph("infinity"));
			} else {
				DecimalFormat df = new DecimalFormat("0.###");
				f.add(new Literal(df.format(calculator.calc())));
			}
			view.setFormula(f);
			view.invalidate();
		} catch (MatrixException e) {
		}
	}

	public void calc() {
		try {
			// try to read bound point
			if (pointInput.getText().length() > 0) {
				// The bound is replaced only when the field has text; an empty field keeps the
				// previous bound. Both approaches share this one Literal.
				leftApproach.bound = new Literal();
				leftApproach.bound.add(Double.parseDouble(pointInput.getText().toString()));
				rightApproach.bound = leftApproach.bound;
			}

			// calc limit to left
			renderLimit(leftApproach, leftResultView);
			renderLimit(rightApproach, rightResultView);
		} catch (Exception e) {
		}

	}

	public void calc(View view) {
		calc();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_function_limes);

		// The views must be found before setupLimits, which writes formulas into them.
		leftCalcView = (MathView) findViewById(R.id.leftCalcView);
		rightCalcView = (MathView) findViewById(R.id.rightCalcView);
		leftApproachView = (MathView) findViewById(R.id.leftApproachView);
		rightApproachView = (MathView) findViewById(R.id.rightApproachView);
		leftLimitView = (MathView) findViewById(R.id.leftLimitView);
		rightLimitView = (MathView) findViewById(R.id.rightLimitView);
		leftResultView = (MathView) findViewById(R.id.leftLimitResultView);
		rightResultView = (MathView) findViewById(R.id.rightLimitResultView);

		pointInput = (EditText) findViewById(R.id.pointInput);

		setupLimits();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Setup runs again on resume, so the limits follow the current expression after returning.
		setupLimits();
	}
}
