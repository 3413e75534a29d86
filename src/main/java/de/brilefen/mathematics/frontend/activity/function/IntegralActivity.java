/*
 * Shows the definite integral of the app's current expression. It reads the bounds from two
 * fields, prints the numeric result and marks the range on a plot. An IntegralCalculator serves
 * both as the formula shown in the MathView and as the thing that computes the value. calc fills
 * in its bounds and evaluates it; refreshPlot binds the views and the expression on each resume.
 */
package de.brilefen.mathematics.frontend.activity.function;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.plot.PlotterActivity;
import de.brilefen.mathematics.frontend.views.display.MathView;
import de.brilefen.mathematics.frontend.views.plot.PlotView;

import java.text.DecimalFormat;

import unnamed.AppContainer;
import unnamed.Formula;
import unnamed.Glyph;
import unnamed.IntegralCalculator;
import unnamed.Literal;
import unnamed.MatrixException;
import unnamed.NumericFormatter;
import unnamed.NumericValue;

public class IntegralActivity extends PlotterActivity {

	/**
	 * Added into a Formula for display, so setting its bounds in calc also changes what the
	 * function view draws.
	 */
	IntegralCalculator integral = new IntegralCalculator();

	MathView functionView;
	EditText lowerBoundInput;
	EditText upperBoundInput;
	TextView resultLabel;

	/**
	 * Called from onResume, so the integrand and the plot follow whatever expression AppContainer
	 * holds when the screen comes back.
	 */
	private void refreshPlot() {
		functionView = (MathView) findViewById(R.id.functionView);
		resultLabel = (TextView) findViewById(R.id.resultTextView);
		lowerBoundInput = (EditText) findViewById(R.id.xStartInput);
		upperBoundInput = (EditText) findViewById(R.id.xEndInput);
		plotView = (PlotView) findViewById(R.id.plotView);

		integral.expression = AppContainer.of(this).getExpression();
		Formula formula = new Formula();
		formula.add(integral);
		functionView.setFormula(formula);

		plotView.setExpressionSource(AppContainer.of(this).getExpression());
	}

	public void calc() {
		try {
			// read lower bound
			if (lowerBoundInput.getText().length() == 0) {
				// An empty lower field means minus infinity, built from a "-" glyph followed by an
				// "infinity" glyph.
				integral.lowerBound = new Formula();
				integral.lowerBound.add(new Glyph("-"));
				integral.lowerBound.append(new Glyph("infinity"));
			} else {
				integral.lowerBound = new Literal();
				// Text that is not a number, such as "abc", throws a NumberFormatException; the
				// catch below turns that into "---".
				integral.lowerBound.add(Double.parseDouble(lowerBoundInput.getText().toString()));
			}

			// read upper bound
			if (upperBoundInput.getText().length() == 0) {
				// An empty upper field means positive infinity.
				integral.upperBound = new Glyph("infinity");
			} else {
				integral.upperBound = new Literal();
				integral.upperBound.add(Double.parseDouble(upperBoundInput.getText().toString()));
			}

			// The view is redrawn so the new bounds show even if the calculation then fails.
			functionView.invalidate();
			double result = integral.calc();
			// A result at or beyond Formula.INFINITY in either direction is reported as divergent
			// instead of printed.
			if (result >= Formula.INFINITY) {
				resultLabel.setText(getResources().getString(R.string.divergent));
			} else if (result <= -Formula.INFINITY) {
				resultLabel.setText(getResources().getString(R.string.divergent_minus));
			} else {
				// Up to five decimals, so 0.3333333 prints as "0.33333". The NumericValue form is
				// added only when the formatter returns one.
				DecimalFormat df = new DecimalFormat("0.#####");
				Double value = integral.calc();
				NumericValue v = NumericFormatter.toNumericValue(value);
				if (v != null) {
					resultLabel.setText("= " + df.format(value) + " = " + v.toString());
				} else {
					resultLabel.setText("= " + df.format(value));
				}
			}
			if (plotView != null) {
				// The plot origin is set from the numeric values of both bounds; infinite bounds
				// go through the same calc calls.
				plotView.setOrigin(integral.lowerBound.calc(), integral.upperBound.calc());
				plotView.setExpressionSource(AppContainer.of(this).getExpression());
				plotView.invalidate();
			}

		} catch (MatrixException e) {
			resultLabel.setText("---");
		} catch (NumberFormatException e) {
			resultLabel.setText("---");
		}
	}

	public void calc(View view) {
		calc();
	}

	public void infinityMinus(View view) {
		lowerBoundInput.setText("");
		calc();
	}

	public void infinityPlus(View view) {
		upperBoundInput.setText("");
		calc();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Formula mode is turned on before the layout is set.
		formulaMode = true;
		setContentView(R.layout.activity_function_integral);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so this screen has no menu items.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshPlot();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		// Plot rendering stops before the superclass stops; plotView may still be null if no
		// resume has happened.
		if (plotView != null) {
			plotView.stopRendering();
		}
		super.onStop();
	}

}
