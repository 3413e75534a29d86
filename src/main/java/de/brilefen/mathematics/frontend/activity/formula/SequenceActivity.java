/*
 * Evaluates every stored sequence expression over a range of values for one chosen index variable,
 * then fills a table with the results. calc reads the start, end and increment fields and then
 * steps the index through the range. At each step it writes the index into the shared AppContainer
 * variable store and evaluates each sequence item that uses that variable. Radio buttons choose
 * what the table shows: a header row with one column per value, a running sum or a running
 * product. When a sum or product is chosen, it is drawn as a formula followed by its numeric
 * value. onStart gathers the variable names offered by the selection dialog and picks a default.
 */
package de.brilefen.mathematics.frontend.activity.formula;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.MathematicsActivity;
import de.brilefen.mathematics.frontend.views.display.MathView;
import de.brilefen.mathematics.frontend.views.display.NumericSegmentView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AppContainer;
import unnamed.Literal;
import unnamed.NumericFormatter;
import unnamed.NumericValue;
import unnamed.ProductExpression;
import unnamed.ProductOptionListener;
import unnamed.SequenceItem;
import unnamed.SumExpression;
import unnamed.SumOptionListener;
import unnamed.TableToggleListener;

public class SequenceActivity extends MathematicsActivity implements DialogInterface.OnClickListener {
	/**
	 * Variable names gathered from all sequence expressions in onStart. Their positions match the
	 * dialog choices built in var and the index passed to onClick.
	 */
	List sequenceValues;
	/**
	 * Holds the index variable currently chosen, and calc reads its text.
	 */
	TextView variableLabel;

	/**
	 * The view argument is never read, which is why onClick can call this with null.
	 */
	public void calc(View pView) {
		TableLayout table = (TableLayout)findViewById(R.id.sequence_table);
		table.removeAllViews();
		
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// getCurrentFocus can return null when no view has focus, so hiding the keyboard is
			// wrapped in a try.
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e) {
			
		}
		
		EditText sequenceStartField = (EditText)findViewById(R.id.sequence_field_start);
		EditText sequenceEndField = (EditText)findViewById(R.id.sequence_field_end);
		EditText sequenceIncrementField = (EditText)findViewById(R.id.sequence_field_increment);
		RadioButton tableSelector = (RadioButton)findViewById(R.id.sequence_show_table);
		RadioButton rowSumSelector = (RadioButton)findViewById(R.id.sequence_show_sum);
		RadioButton rowProductSelector = (RadioButton)findViewById(R.id.sequence_show_product);
		// If the start field cannot be parsed, the start stays at 1. If the end is empty or cannot
		// be parsed, m equals n, which gives a single column.
		double n = 1;
		
		try {
			n = Double.parseDouble(sequenceStartField.getText().toString());
		} catch (Exception e) {
			
		}
		
		double m = n;
		
		if (sequenceEndField.getText().toString().length() > 0) {
			try {
				m = Double.parseDouble(sequenceEndField.getText().toString());
				
			} catch (Exception e) {
				
			}
		}
		
		double increment = 1;
		
		if (sequenceEndField.getText().toString().length() > 0) {
			try {
				increment = Double.parseDouble(sequenceIncrementField.getText().toString());
				
			} catch (Exception e) {
				
			}
		}
		
		// An increment of zero or less would make the stepping loops never end, and a start above
		// the end gives no steps. In both cases the table, already cleared above, stays empty.
		if (increment <= 0 || n > m) {
			return;
		}
		
		String variable = variableLabel.getText().toString();

		// Cell widths use weights: the label column takes weight 2 and each value column weight 1.
		// The right-hand parameters wrap their content and are used for the formula and for labels
		// outside table mode.
		LayoutParams tableRowLeftParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
		tableRowLeftParams.gravity = Gravity.CENTER;
		tableRowLeftParams.weight = 2;

		LayoutParams tableRowParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
		tableRowParams.weight = 1;
		tableRowParams.gravity = Gravity.CENTER;

		LayoutParams tableRowRightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tableRowRightParams.gravity = Gravity.CENTER;
		
		// Shows at most three decimals and drops trailing zeros, for example 2.5 gives "2.5", 4.0
		// gives "4" and 1/3 gives "0.333".
		NumberFormat formatter = new DecimalFormat("0.###");
		
		if (tableSelector.isChecked()) {
			TableRow row = new TableRow(this);
			row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			TextView left = new TextView(this);
			left.setTextSize(16);
			left.setTextColor(getResources().getColor(R.color.black));
			left.setText("");
			left.setLayoutParams(tableRowLeftParams);
			row.addView(left);
			
			// Steps from n while i <= m. For example, n=1, m=2 and increment 0.5 give headers 1,
			// 1.5 and 2. Floating-point addition can make non-integral steps miss the end value.
			for (double i = n;i<=m;i+=increment) {
				TextView text = new TextView(this);
				text.setTextSize(16);
				text.setTextColor(getResources().getColor(R.color.grey));
				text.setText(formatter.format(i));
				text.setLayoutParams(tableRowParams);
				row.addView(text);
			}
			
			table.addView(row, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		
		// An exception anywhere in this block stops the remaining rows, and rows already added
		// stay in the table.
		try {
			List values = AppContainer.getInstance(this).getSequenceItems().getItems();

			for(Iterator iterator = values.iterator(); iterator.hasNext();) {
				SequenceItem sequenceItem = (SequenceItem)iterator.next();
				List expressionVariables = new ArrayList();
				
				sequenceItem.getExpression().collectVariables(expressionVariables);

				// Only sequences that use the chosen variable get a row.
				if (expressionVariables.contains(variable)) {
					TableRow row = new TableRow(this);
					
					row.setBackgroundResource(R.drawable.table_row_even);
					row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					
					TextView left = new TextView(this);
					left.setLayoutParams(tableSelector.isChecked() ? tableRowLeftParams : tableRowRightParams);
					left.setText(sequenceItem.getName() + ": ");
					left.setTextColor(getResources().getColor(R.color.grey));
					left.setTextSize(16);
					row.addView(left);
					
					// The sum starts at 0 and the product at 1, the identity of each operation, so
					// for example values 2, 3 and 4 give sum 9 or product 24.
					double sum = 0.0D;
					
					if (rowProductSelector.isChecked()) {
						sum = 1.0D;
					}

					for (double i = n;i<=m;i+=increment) {
						// The shared variable store is overwritten at each step, so the chosen
						// variable keeps the last stepped value after calc returns.
						AppContainer.getInstance(this).setVariable(variable, i);
						
						Double result = null;
						
						// If evaluation throws, result stays null, the sum or product is left
						// unchanged, and the cell shows "---".
						try {
							result = sequenceItem.getExpression().calc();
							
							if (rowSumSelector.isChecked()) {
								sum += result;
							} else if (rowProductSelector.isChecked()) {
								sum *= result;
							}
						} catch (Exception e) {
							
						}
						
						if (tableSelector.isChecked()) {
							NumericValue val = null;
							
							// Exact values are only shown for whole-number steps
							if (result != null && increment == Math.floor(increment)) {
								val = NumericFormatter.toNumericValue(result, true);
							}
							
							// Falls back to a decimal segment display when the increment is
							// fractional or no exact form was returned.
							if (val == null) {
								NumericSegmentView text = new NumericSegmentView(this);
								text.setSegmentSize(18.0F);
								text.setMode(0);
								text.setLayoutParams(tableRowParams);
								text.setValue(result == null ? "---" : formatter.format(result));
								row.addView(text);
							} else {
								TextView text = new TextView(this);
								text.setTextSize(16);
								text.setTextColor(getResources().getColor(R.color.black));
								text.setText(result == null ? "---" : val.toString());
								text.setLayoutParams(tableRowParams);
								row.addView(text);
							}
						}
					}

					if (rowSumSelector.isChecked() || rowProductSelector.isChecked()) {
						SumExpression sum2 = null;
						
						if (rowSumSelector.isChecked()) {
							sum2 = new SumExpression();
						}
						
						if (rowProductSelector.isChecked()) {
							// ProductExpression is assigned to a SumExpression variable, so it is
							// a subtype of it and fills the same bounds, index and term fields.
							sum2 = new ProductExpression();
						}
						
						sum2.lowerBound = new Literal(n);
						sum2.upperBound = new Literal(m);
						sum2.indexVariable = new Literal(variable);
						sum2.term = sequenceItem.getExpression();
						
						MathView math = new MathView(this);
						math.setFormula(sum2);
						math.setLayoutParams(tableRowRightParams);
						row.addView(math);
						
						TextView gl = new TextView(this);
						gl.setLayoutParams(tableRowRightParams);
						gl.setText(" = ");
						gl.setTextColor(getResources().getColor(R.color.grey));
						gl.setTextSize(20);
						row.addView(gl);
						
						NumericSegmentView text = new NumericSegmentView(this);
						text.setSegmentSize(12.0F);
						text.setMode(0);
						text.setLayoutParams(tableRowParams);
						// Shows the sum or product accumulated in the loop above, not a value
						// computed from the formula object built here.
						text.setValue(formatter.format(sum));
						row.addView(text);
					}
					
					table.addView(row, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				}
			}
		} catch (Exception e) {
			
		}
	}

	@Override
	public void onClick(DialogInterface pDialogInterface, int pSelectedIndex) {
		// A negative index means no item was chosen. The dialog is cancelled in either case, so a
		// single tap both picks a variable and closes the list.
		if (pSelectedIndex >= 0) {
			variableLabel.setText((CharSequence)sequenceValues.get(pSelectedIndex));
			
			calc(null);
		}
		
		pDialogInterface.cancel();
	}

	@Override
	public void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		setContentView(R.layout.sequence);

		variableLabel = (TextView)findViewById(R.id.sequence_label_variable);

		findViewById(R.id.sequence_show_table).setOnClickListener(new TableToggleListener(this));
		findViewById(R.id.sequence_show_sum).setOnClickListener(new SumOptionListener(this));
		findViewById(R.id.sequence_show_product).setOnClickListener(new ProductOptionListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();

		// The list is rebuilt on every start, so it follows any changes made to the sequence items
		// elsewhere.
		sequenceValues = new ArrayList();

		List sequenceItems = AppContainer.getInstance(this).getSequenceItems().getItems();

		for (Iterator iterator = sequenceItems.iterator(); iterator.hasNext();) {
			SequenceItem sequenceItem = (SequenceItem)iterator.next();
			sequenceItem.getExpression().collectVariables(sequenceValues);
		}

		// Default preference is n, then i, then x, then the first name collected. If no variables
		// exist, the label keeps its text from the layout.
		if (sequenceValues.contains("n")) {
			variableLabel.setText("n");
		} else if (sequenceValues.contains("i")) {
			variableLabel.setText("i");
		} else if (sequenceValues.contains("x")) {
			variableLabel.setText("x");
		} else if (sequenceValues.size() > 0) {
			variableLabel.setText((CharSequence)sequenceValues.get(0));
		}

	}

	public void var(View pView) {
		CharSequence[] choices = new CharSequence[sequenceValues.size()];

		for (int i = 0; i < sequenceValues.size(); i++) {
			choices[i] = (CharSequence) sequenceValues.get(i);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.main_ic_variable);
		builder.setTitle(getResources().getString(R.string.title_select_variable));
		// The -1 leaves no item preselected, and this activity's onClick handles the choice.
		builder.setSingleChoiceItems(choices, -1, this);

		AlertDialog list = builder.create();
		list.show();
	}
}
