/*
 * Computes a definite integral of the workspace's current expression and shows it both as a
 * formula and on the inherited plotter. bindViews builds the integral display on every resume, and
 * calculate reads the two bound fields, evaluates the integral, formats the result and then
 * re-centres the plot between the bounds. An empty bound field stands for an infinite bound.
 */
package de.brilefen.mathematics.gui.activity.function;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.gui.activity.plot.PlotterActivity;
import de.brilefen.mathlib.views.display.MathView;
import de.brilefen.mathlib.views.plot.PlotView;

import java.text.DecimalFormat;

import unnamed.DecimalPatternBuilder;
import unnamed.ExpressionNode;
import unnamed.Fraction;
import unnamed.FractionConverter;
import unnamed.IntegralElement;
import unnamed.MathWorkspace;
import unnamed.Preferences;
import unnamed.TextElement;
import unnamed.ValueNode;

public class IntegralActivity extends PlotterActivity {

	public MathView integralView;

	public EditText lowerBoundInput;

	public EditText upperBoundInput;

	public TextView resultView;

	public IntegralElement integral;

	public IntegralActivity() {
		super();
		integral = new IntegralElement();
	}

	/**
	 * Button handler that just delegates to calculate().
	 */
	public void calc(View v) {
		calculate();
	}

	public void calculate() {
		try {
			// An empty field means minus infinity: the node is built from a "-" text element and a
			// negated "infinity" element. Non-numeric text makes parseDouble throw, which ends in
			// the "---" result below.
			if (lowerBoundInput.getText().length() == 0) {
				integral.lowerLimit = new ExpressionNode();
				integral.lowerLimit.appendChild(new TextElement("-"));
				integral.lowerLimit
						.appendNegated(new TextElement("infinity"));
			} else {
				integral.lowerLimit = new ValueNode();
				integral.lowerLimit.setNumber(Double.parseDouble(lowerBoundInput
						.getText().toString()));
			}

			if (upperBoundInput.getText().length() == 0) {
				integral.setUpperLimit(new TextElement("infinity"));
			} else {
				integral.setUpperLimit(new ValueNode());
				integral.upperLimit.setNumber(Double.parseDouble(upperBoundInput
						.getText().toString()));
			}

			integralView.invalidate();

			double result = integral.evaluate();
			// Results of ExpressionNode.MILLION or more in either direction are shown as a string
			// resource instead of a number.
			if (result >= ExpressionNode.MILLION)
				resultView.setText(getResources().getString(
						2131558601));
			else if (result <= -ExpressionNode.MILLION)
				resultView.setText(getResources().getString(
						2131558600));
			else {
				DecimalFormat formatter = new DecimalFormat(
						DecimalPatternBuilder.buildDecimalPattern(5));
				// The integral is evaluated a second time here, and this second value is the one
				// formatted and converted.
				Double value = integral.evaluate();
				Fraction fractionalNumber = FractionConverter.toFraction(value);
				// When a fraction is found the text reads "= decimal = fraction"; otherwise only
				// the decimal is shown.
				if (fractionalNumber != null) {
					resultView.setText("= " + formatter.format(value) + " = "
							+ fractionalNumber.toString());
				} else
					resultView.setText("= " + formatter.format(value));
			}

			// Update plot
			if (plotView != null) {
				// The evaluated lower and upper limits are passed to setCenterOffset so that the
				// plot follows the chosen interval.
				plotView.setCenterOffset(integral.lowerLimit.evaluate(),
						integral.upperLimit.evaluate());
				plotView.setExpression(MathWorkspace.getInstance(this)
						.getCurrentExpression());
				plotView.invalidate();
			}
		} catch (Exception ex) {
			// Any failure, including unparsable bounds or a failed evaluation, replaces the result
			// with "---".
			resultView.setText("---");
		}
	}

	/**
	 * Runs on every resume, so the integral body is reset to whatever expression the workspace
	 * currently holds.
	 */
	public final void bindViews() {
		integralView = (MathView) findViewById(2131230927);
		resultView = (TextView) findViewById(2131231077);
		lowerBoundInput = (EditText) findViewById(2131231142);
		upperBoundInput = (EditText) findViewById(2131230910);
		plotView = (PlotView) findViewById(2131231045);

		integral.setBody(MathWorkspace.getInstance(this)
				.getCurrentExpression());

		ExpressionNode root = new ExpressionNode();
		// The integral element is wrapped in a fresh root node because the math view takes an
		// ExpressionNode as its root.
		root.appendChild(integral);

		integralView.setRootNode(root);
		plotView.setExpression(MathWorkspace.getInstance(this)
				.getCurrentExpression());
	}

	/**
	 * Clearing the lower field selects minus infinity, then recalculates.
	 */
	public void infinityMinus(View v) {
		lowerBoundInput.setText("");
		calculate();
	}

	/**
	 * Clearing the upper field selects plus infinity, then recalculates.
	 */
	public void infinityPlus(View v) {
		upperBoundInput.setText("");
		calculate();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (Preferences.isDarkTheme(this))
			setTheme(2131623943);

		super.onCreate(savedInstanceState);
		formulaMode = true;
		setContentView(2131361850);

		setupActionBar(true);
		// The plotter's fields point at this layout's views, which replaced activity_plotter.
		mathView = (MathView) findViewById(2131230927);
		plotView = (PlotView) findViewById(2131231045);
		titleView = (TextView) findViewById(R.id.title);
		colorBox = (TextView) findViewById(R.id.color);
		entryContainer = (LinearLayout) findViewById(R.id.formulaTitleList);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so this screen shows no options items.
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		bindViews();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		// Clears the plot's render flag before the activity stops.
		if (plotView != null)
			plotView.clearRenderFlag();
		super.onStop();
	}
}
