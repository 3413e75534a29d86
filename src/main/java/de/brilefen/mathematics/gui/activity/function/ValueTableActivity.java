/*
 * Builds a value table for the workspace's current expression. onStart loads the expression and
 * shows it as f(x), and calc reads start, end and step, steps x through AppState and adds one
 * inflated row per value. Parse errors, evaluation errors and NaN results all show up as "---"
 * cells or as an empty table rather than as errors.
 */
package de.brilefen.mathematics.gui.activity.function;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import de.brilefen.mathematics.gui.activity.MathematicsActivity;
import de.brilefen.mathlib.views.display.MathView;
import de.brilefen.mathlib.views.display.NumericSegmentView;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import unnamed.AppState;
import unnamed.DecimalPatternBuilder;
import unnamed.ExpressionNode;
import unnamed.MathWorkspace;
import unnamed.Preferences;

public class ValueTableActivity extends MathematicsActivity {

	public MathView formulaView;

	public TextView titleView;

	public ExpressionNode function;

	public void calc(View v) {
		TableLayout table = (TableLayout) findViewById(2131231201);
		// The old rows are removed first, so any early return or failure leaves an empty table.
		table.removeAllViews();

		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// Failures while hiding the keyboard, such as having no focused view, are ignored so
			// the table is still built.
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		} catch (Exception ex) {
		}

		EditText startInput = (EditText) findViewById(2131231142);
		EditText endInput = (EditText) findViewById(2131230910);
		EditText gridInput = (EditText) findViewById(2131231158);

		try {
			double from = Double
					.parseDouble(startInput.getText().toString());
			// An empty end field makes the table a single row at the start value. An empty step
			// field defaults to 1.0, and the start field itself is required.
			double to = endInput.getText().toString().length() > 0 ? Double
					.parseDouble(endInput.getText().toString()) : from;
			double grid = gridInput.getText().toString().length() > 0 ? Double
					.parseDouble(gridInput.getText().toString()) : 1.0;

			NumberFormat formatter = new DecimalFormat(
					DecimalPatternBuilder.buildDecimalPattern(8));
			// A zero or negative step, or a start after the end, produces no rows.
			if (grid <= 0.0 || from > to)
				return;

			// For example, start 0, end 2 and step 0.5 give rows for 0, 0.5, 1, 1.5 and 2.
			for (double x = from; x <= to; x += grid) {
				// x is stored in AppState before the expression is evaluated for this row.
				AppState.getInstance().setVariable("x", x);

				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View row = inflater.inflate(2131361868, null);
				((TextView) row.findViewById(2131231212))
						.setText("f( " + formatter.format(x) + " ) = ");
				NumericSegmentView value = (NumericSegmentView) row
						.findViewById(2131230962);
				value.setSegmentSize(18.0f);
				value.setInset(0);
				value.setUseRenderer(!Preferences.isCalculatorFont(this));
				try {
					double f = function.evaluate();
					// A NaN result, or a thrown exception, shows "---" for that row only, and the
					// loop goes on.
					value.setText(Double.isNaN(f) ? "---" : formatter
							.format(f));
				} catch (Exception ex) {
					value.setText("---");
				}
				table.addView(row);
			}
		} catch (Exception ex) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (Preferences.isDarkTheme(this))
			setTheme(2131623943);

		super.onCreate(savedInstanceState);
		setContentView(2131361854);

		setupActionBar(true);

		titleView = (TextView) findViewById(2131230960);
		formulaView = (MathView) findViewById(2131230927);
	}

	@Override
	public void onStart() {
		super.onStart();

		// The expression is loaded again on every start, so the table follows the workspace's
		// current expression.
		function = MathWorkspace.getInstance(this).getCurrentExpression();

		try {
			titleView.setText("f(x) = ");
			formulaView.setRootNode(function);
		} catch (Exception e) {
		}
	}
}
