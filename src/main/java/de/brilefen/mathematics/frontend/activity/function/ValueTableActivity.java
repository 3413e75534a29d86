/*
 * Builds a table of function values. It steps x from a start value to an end value, writes each x
 * into the app variable "x", then evaluates the current expression taken from AppContainer. Each
 * row pairs a text label with a NumericSegmentView showing the value. Bad or missing input leaves
 * the table empty.
 */
package de.brilefen.mathematics.frontend.activity.function;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.MathematicsActivity;
import de.brilefen.mathematics.frontend.views.display.MathView;
import de.brilefen.mathematics.frontend.views.display.NumericSegmentView;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import unnamed.AppContainer;
import unnamed.Formula;

public class ValueTableActivity extends MathematicsActivity {
	Formula function;
	MathView functionView;
	TextView titleView;

	public void calc(View view) {
		TableLayout tl = (TableLayout) findViewById(R.id.tableLayout);
		// Old rows are removed first, so an early return or a parse error leaves an empty table.
		tl.removeAllViews();

		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Wrapped in a try because getCurrentFocus can return null when no view has focus.
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e) {
		}

		EditText xStartInput = (EditText) findViewById(R.id.xStartInput);
		EditText xEndInput = (EditText) findViewById(R.id.xEndInput);
		EditText xStepInput = (EditText) findViewById(R.id.xStepInput);

		try {
			// The start value is required: an empty or non-numeric field throws here, and the
			// outer catch ends with no rows.
			double xMin = Double.parseDouble(xStartInput.getText().toString());
			double xMax;
			if (xEndInput.getText().toString().length() > 0) {
				xMax = Double.parseDouble(xEndInput.getText().toString());
			}
			else {
				// Without an end value the table has a single row at the start x.
				xMax = xMin;
			}
			// Defaults to a step of 1 when the step field is empty.
			double step = 1.0;
			if (xStepInput.getText().toString().length() > 0) {
				step = Double.parseDouble(xStepInput.getText().toString());
			}

			NumberFormat formatter = new DecimalFormat("0.###");

			// A step of zero or less, or a start above the end, stops here with an empty table; a
			// zero step would otherwise never end the loop.
			if (step <= 0 || xMin > xMax) {
				return;
			}

			// x grows by repeated addition, so start 0, end 1 and step 0.5 give rows for 0, 0.5
			// and 1.
			for (double x = xMin; x <= xMax; x = x + step) {
				// x is written to the shared app variable before function.calc, which is how each
				// row gets the value at its own x.
				AppContainer.of(this).setVariable("x", x);

				TableRow tr = new TableRow(this);
				tr.setBackgroundResource(R.drawable.list_background);
				tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

				TextView numText = new TextView(this);
				// The label column has weight 1 and the value column width 0 with weight 2, so the
				// value takes about two thirds of the row; both are 30dp tall.
				TableRow.LayoutParams param = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, dpToPx(30));
				param.weight = 1;
				numText.setLayoutParams(param);
				numText.setText("f( " + formatter.format(x) + " ) = ");
				numText.setTextColor(getResources().getColor(R.color.ActionBarTitleColor));
				numText.setTextSize(16);
				numText.setGravity(Gravity.CENTER_HORIZONTAL);
				tr.addView(numText);

				NumericSegmentView numView = new NumericSegmentView(this);
				numView.setDigitSize(18);
				numView.setSegmentInset(0);
				param = new TableRow.LayoutParams(0, dpToPx(30));
				param.weight = 2;
				numView.setLayoutParams(param);
				try {
					NumberFormat formatter2 = new DecimalFormat("0.#####");
					Double fx = function.calc();
					// A NaN result and any exception during evaluation both show "---" for that
					// row only, and the loop goes on.
					if (fx.isNaN()) {
						numView.setText("---");
					}
					else {
						numView.setText(formatter2.format(fx));
					}
				} catch (Exception e) {
					numView.setText("---");
				}
				tr.addView(numView);

				tl.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
			}
		} catch (Exception e) {
			// some error reading numbers
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_function_value_table);

		titleView = (TextView) findViewById(R.id.titleView);
		functionView = (MathView) findViewById(R.id.functionView);

	}

	@Override
	protected void onStart() {
		super.onStart();

		// The function is read again on each start, so the table follows the expression currently
		// held by AppContainer.
		function = AppContainer.of(this).getExpression();

		try {
			titleView.setText("f(x) = ");
			functionView.setFormula(function);
		} catch (Exception e) {
		}
	}

}
