/*
 * Shows a picker of functions and returns the user's choice to the caller as an integer
 * function_id extra. The static applyFunctionFromIntent or applyFunction later turn that id into
 * edits on an EquationEditor. Most buttons finish at once through returnFunction. The sum and
 * product buttons instead reveal a range panel, and insert then also returns a variable name plus
 * start and end values. Trigonometric ids are TRIG_OFFSET plus a group offset plus a base index;
 * the decoders subtract TRIG_OFFSET and index a 24-name table.
 */
package de.brilefen.mathematics.gui.activity.calculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.gui.activity.MathematicsActivity;
import de.brilefen.mathlib.views.display.MathView;

import unnamed.AppState;
import unnamed.Preferences;
import unnamed.EquationEditor;

public class InsertFunctionActivity extends MathematicsActivity {

	/**
	 * Ids 1 to 7 name the non-trigonometric functions; ids from 8 up encode the trigonometric
	 * family.
	 */
	public static final Integer FUNCTION_ABS = 1;
	public static final Integer FUNCTION_FACTORIAL = 2;
	public static final Integer FUNCTION_BINOMIAL = 3;
	public static final Integer FUNCTION_LOG = 4;
	public static final Integer FUNCTION_SUM = 5;
	public static final Integer FUNCTION_PRODUCT = 6;
	public static final Integer FUNCTION_RECIPROCAL = 7;

	/**
	 * First trigonometric id; ids below it never reach the name table.
	 */
	public static final Integer TRIG_OFFSET = 8;
	/**
	 * Group width of 6, equal to the number of base indexes, so the three offsets below are 6, 12
	 * and 18.
	 */
	public static final Integer GROUP_STEP = FUNCTION_PRODUCT;
	public static final Integer HYPERBOLIC_OFFSET = 1 * GROUP_STEP;
	public static final Integer INVERSE_OFFSET = 2 * GROUP_STEP;
	public static final Integer INVERSE_HYPERBOLIC_OFFSET = 3 * GROUP_STEP;

	/**
	 * Base index within a group, in the same order as the first six entries of the name table.
	 */
	public static final Integer FUNCTION_SIN_INDEX = 0;
	public static final Integer FUNCTION_COS_INDEX = 1;
	public static final Integer FUNCTION_TAN_INDEX = 2;
	public static final Integer FUNCTION_SEC_INDEX = 3;
	public static final Integer FUNCTION_CSC_INDEX = 4;
	public static final Integer FUNCTION_COT_INDEX = 5;

	public MathView mathView;
	public LinearLayout rangePanel;
	public TextView rangeLabel;
	public EditText variableInput;
	public EditText startInput;
	public EditText endInput;
	/**
	 * Set by insertSum or insertProduct and sent by insert; stays 0 until one of them runs.
	 */
	public Integer selectedFunction = 0;

	/**
	 * Reads function_id from a result intent and applies the matching edit to the editor. A
	 * missing id defaults to 0, which falls into the trigonometric branch and returns without any
	 * edit. For ids 5 and 6 it also reads the variable, start and end extras written by insert.
	 */
	public static void applyFunctionFromIntent(Intent data,
			EquationEditor equationModifier) {
		Integer functionId = data.getIntExtra("function_id", 0);

		if (FUNCTION_ABS.equals(functionId)) {
			equationModifier.wrapInLength();
		} else if (FUNCTION_FACTORIAL.equals(functionId)) {
			equationModifier.toggleNegation();
		} else if (FUNCTION_BINOMIAL.equals(functionId)) {
			equationModifier.insertPower();
		} else if (FUNCTION_LOG.equals(functionId)) {
			equationModifier.insertNamedFunction("ln");
		} else if (FUNCTION_RECIPROCAL.equals(functionId)) {
			// With more than one child at the root and a focused node, a group named -1 is
			// inserted; otherwise a 1 is typed and a fraction is started.
			if (equationModifier.getRoot().children.size() > 1
					&& equationModifier.getFocus() != null) {
				equationModifier.insertGroupNamed("-1");
			} else {
				equationModifier.typeText("1");
				equationModifier.insertFraction();
			}
		} else if (FUNCTION_SUM.equals(functionId)) {
			// Start and end fall back to 0 and 1 when the extras are absent.
			String variable = data.getStringExtra("variable");
			double startValue = data.getDoubleExtra("start", 0d);
			double endValue = data.getDoubleExtra("end", 1d);
			equationModifier.insertProduct(variable, startValue, endValue);
		} else if (FUNCTION_PRODUCT.equals(functionId)) {
			String variable = data.getStringExtra("variable");
			double startValue = data.getDoubleExtra("start", 0d);
			double endValue = data.getDoubleExtra("end", 1d);
			equationModifier.insertSummation(variable, startValue, endValue);
		} else {
			// Six base names, then the hyperbolic, inverse and inverse hyperbolic groups of six
			// each, matching the offsets 6, 12 and 18.
			CharSequence functionNames[] = new CharSequence[] { "sin", "cos",
					"tan", "sec", "csc", "cot", "sinh", "cosh", "tanh", "sech",
					"csch", "coth", "arcsin", "arccos", "arctan", "arcsec",
					"arccsc", "arccot", "arcsinh", "arccosh", "arctanh",
					"arcsech", "arccsch", "arccoth" };

			// Example: insertCosh sends 8 + 6 + 1 = 15, which becomes index 7, "cosh"; the largest
			// id built here, 8 + 18 + 5 = 31, becomes index 23, "arccoth".
			functionId -= TRIG_OFFSET;

			// Ids below 8 not handled above, such as 0, end here with no edit.
			if (functionId < 0) {
				return;
			}

			equationModifier.insertNamedFunction(functionNames[functionId]
					.toString());
		}
	}

	/**
	 * Same dispatch as applyFunctionFromIntent for a bare id but without the sum and product
	 * cases, so ids 5 and 6 reach the table branch and return because 5 - 8 and 6 - 8 are
	 * negative.
	 */
	public static void applyFunction(Integer functionId,
			EquationEditor equationModifier) {
		if (FUNCTION_ABS.equals(functionId)) {
			equationModifier.wrapInLength();
		} else if (FUNCTION_FACTORIAL.equals(functionId)) {
			equationModifier.toggleNegation();
		} else if (FUNCTION_BINOMIAL.equals(functionId)) {
			equationModifier.insertPower();
		} else if (FUNCTION_LOG.equals(functionId)) {
			equationModifier.insertNamedFunction("ln");
		} else if (FUNCTION_RECIPROCAL.equals(functionId)) {
			if (equationModifier.getRoot().children.size() > 1
					&& equationModifier.getFocus() != null) {
				equationModifier.insertGroupNamed("-1");
			} else {
				equationModifier.typeText("1");
				equationModifier.insertFraction();
			}
		} else {
			CharSequence functionNames[] = new CharSequence[] { "sin", "cos",
					"tan", "sec", "csc", "cot", "sinh", "cosh", "tanh", "sech",
					"csch", "coth", "arcsin", "arccos", "arctan", "arcsec",
					"arccsc", "arccot", "arcsinh", "arccosh", "arctanh",
					"arcsech", "arccsch", "arccoth" };

			functionId -= TRIG_OFFSET;

			if (functionId < 0) {
				return;
			}

			equationModifier.insertNamedFunction(functionNames[functionId]
					.toString());
		}
	}

	/**
	 * Returns the id as function_id with RESULT_OK and closes the screen; every button except sum
	 * and product goes through here.
	 */
	public void returnFunction(Integer functionId) {
		try {
			Intent returnIntent = new Intent();
			returnIntent.putExtra("function_id", functionId);
			setResult(RESULT_OK, returnIntent);
			finish();
		} catch (Exception ex) {
		}
	}

	/**
	 * Sends the sum or product choice with its range. Start and end must parse as doubles; if
	 * either fails, the exception is caught, no result is set and the screen stays open.
	 */
	public void insert(View v) {
		try {
			Intent returnIntent = new Intent();
			returnIntent.putExtra("function_id", selectedFunction);
			returnIntent.putExtra("variable",
					variableInput.getText().toString().trim());
			returnIntent.putExtra("start",
					Double.parseDouble(startInput.getText().toString().trim()));
			returnIntent.putExtra("end",
					Double.parseDouble(endInput.getText().toString().trim()));
			setResult(RESULT_OK, returnIntent);
			finish();
		} catch (Exception ex) {
		}
	}

	public void insertAbs(View v) {
		returnFunction(FUNCTION_ABS);
	}

	/**
	 * Example: 8 + 12 + 1 = 21, which the decoders map to index 13, "arccos".
	 */
	public void insertAcos(View v) {
		returnFunction(TRIG_OFFSET + INVERSE_OFFSET + FUNCTION_COS_INDEX);
	}

	public void insertAcosh(View v) {
		returnFunction(TRIG_OFFSET + INVERSE_HYPERBOLIC_OFFSET
				+ FUNCTION_COS_INDEX);
	}

	public void insertAcot(View v) {
		returnFunction(TRIG_OFFSET + INVERSE_OFFSET + FUNCTION_COT_INDEX);
	}

	public void insertAcoth(View v) {
		returnFunction(TRIG_OFFSET + INVERSE_HYPERBOLIC_OFFSET
				+ FUNCTION_COT_INDEX);
	}

	public void insertAcsc(View v) {
		returnFunction(TRIG_OFFSET + INVERSE_OFFSET + FUNCTION_CSC_INDEX);
	}

	public void insertAcsch(View v) {
		returnFunction(TRIG_OFFSET + INVERSE_HYPERBOLIC_OFFSET
				+ FUNCTION_CSC_INDEX);
	}

	public void insertAsec(View v) {
		returnFunction(TRIG_OFFSET + INVERSE_OFFSET + FUNCTION_SEC_INDEX);
	}

	public void insertAsech(View v) {
		returnFunction(TRIG_OFFSET + INVERSE_HYPERBOLIC_OFFSET
				+ FUNCTION_SEC_INDEX);
	}

	public void insertAsin(View v) {
		returnFunction(TRIG_OFFSET + INVERSE_OFFSET + FUNCTION_SIN_INDEX);
	}

	public void insertAsinh(View v) {
		returnFunction(TRIG_OFFSET + INVERSE_HYPERBOLIC_OFFSET
				+ FUNCTION_SIN_INDEX);
	}

	public void insertAtan(View v) {
		returnFunction(TRIG_OFFSET + INVERSE_OFFSET + FUNCTION_TAN_INDEX);
	}

	public void insertAtanh(View v) {
		returnFunction(TRIG_OFFSET + INVERSE_HYPERBOLIC_OFFSET
				+ FUNCTION_TAN_INDEX);
	}

	public void insertBinominalCoef(View v) {
		returnFunction(FUNCTION_BINOMIAL);
	}

	public void insertCos(View v) {
		returnFunction(TRIG_OFFSET + FUNCTION_COS_INDEX);
	}

	public void insertCosh(View v) {
		returnFunction(TRIG_OFFSET + HYPERBOLIC_OFFSET + FUNCTION_COS_INDEX);
	}

	public void insertCot(View v) {
		returnFunction(TRIG_OFFSET + FUNCTION_COT_INDEX);
	}

	public void insertCoth(View v) {
		returnFunction(TRIG_OFFSET + HYPERBOLIC_OFFSET + FUNCTION_COT_INDEX);
	}

	public void insertCsc(View v) {
		returnFunction(TRIG_OFFSET + FUNCTION_CSC_INDEX);
	}

	public void insertCsch(View v) {
		returnFunction(TRIG_OFFSET + HYPERBOLIC_OFFSET + FUNCTION_CSC_INDEX);
	}

	public void insertFactorial(View v) {
		returnFunction(FUNCTION_FACTORIAL);
	}

	public void insertLog(View v) {
		returnFunction(FUNCTION_LOG);
	}

	/**
	 * Shows the range panel instead of returning; insert sends the result once the range is
	 * entered.
	 */
	public void insertProduct(View v) {
		rangePanel.setVisibility(View.VISIBLE);
		selectedFunction = FUNCTION_PRODUCT;
		rangeLabel.setText(getResources().getString(
				R.string.select_product_range));
	}

	public void insertSec(View v) {
		returnFunction(TRIG_OFFSET + FUNCTION_SEC_INDEX);
	}

	public void insertSech(View v) {
		returnFunction(TRIG_OFFSET + HYPERBOLIC_OFFSET + FUNCTION_SEC_INDEX);
	}

	public void insertSin(View v) {
		returnFunction(TRIG_OFFSET + FUNCTION_SIN_INDEX);
	}

	public void insertSinh(View v) {
		returnFunction(TRIG_OFFSET + HYPERBOLIC_OFFSET + FUNCTION_SIN_INDEX);
	}

	/**
	 * Like insertProduct, but records FUNCTION_SUM and shows the sum label.
	 */
	public void insertSum(View v) {
		rangePanel.setVisibility(View.VISIBLE);
		selectedFunction = FUNCTION_SUM;
		rangeLabel.setText(getResources().getString(R.string.select_sum_range));
	}

	public void insertTan(View v) {
		returnFunction(TRIG_OFFSET + FUNCTION_TAN_INDEX);
	}

	public void insertTanh(View v) {
		returnFunction(TRIG_OFFSET + HYPERBOLIC_OFFSET + FUNCTION_TAN_INDEX);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the views use the dark theme.
		if (Preferences.isDarkTheme(this)) {
			setTheme(R.style.AppTheme_Dark_Base);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.insert_function);
		setupActionBar(true);

		mathView = (MathView) findViewById(R.id.mathViewer);

		rangePanel = (LinearLayout) findViewById(R.id.rangePanel);
		rangeLabel = (TextView) findViewById(R.id.functionRangeLabel);
		variableInput = (EditText) findViewById(R.id.variableInput);
		startInput = (EditText) findViewById(R.id.startInput);
		endInput = (EditText) findViewById(R.id.endInput);

		// When the layout has a MathView, it previews the current root of the shared editor from
		// AppState.
		if (mathView != null) {
			mathView.setRootNode(AppState.getInstance().getEditor().getRoot());
		}
	}
}
