/*
 * Hosts a FormulaEditor fragment and passes each keypad button's click from the layout on to the
 * editor. Two buttons open picker activities for a result instead: VariableActivity in edit mode
 * with request code 1, and InsertFunctionActivity with request code 3. onActivityResult then
 * writes the picked variable or function into the editor's formula and refreshes it. Two other
 * buttons open the 2D plotter with a "formula" flag or the 3D plotter. The editor is registered as
 * callback so it can close this activity.
 */
package de.brilefen.mathematics.frontend.activity.formula;

import android.content.Intent;
import android.view.View;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;
import de.brilefen.mathematics.frontend.activity.calculator.InsertFunctionActivity;
import de.brilefen.mathematics.frontend.activity.plot.Plotter3DActivity;
import de.brilefen.mathematics.frontend.activity.plot.PlotterActivity;

import unnamed.ActivityCallback;
import unnamed.FormulaEditor;

public class FormulaActivity extends SimpleFragmentActivity implements ActivityCallback {
	FormulaEditor editor;
	
	@Override
	public void closeActivity() {
		finish();
	}

	public void backspace(View pView) {
		editor.backspace();
	}

	public void calc(View pView) {
		editor.calc();
	}

	public void clear(View pView) {
		editor.clear();
	}

	public void inputE(View pView) {
		editor.inputE();
	}

	public void inputFactor(View pView) {
		editor.inputFactor();
	}

	public void inputFraction(View pView) {
		editor.inputFraction();
	}

	public void inputLog(View pView) {
		editor.inputLog();
	}

	public void inputMinus(View pView) {
		editor.inputMinus();
	}

	public void inputNumber(View pView) {
		// Unlike most handlers here, the clicked view is handed to the editor, as inputVar also
		// does.
		editor.inputNumber(pView);
	}

	public void inputPi(View pView) {
		editor.inputPi();
	}

	public void inputPlus(View pView) {
		editor.inputPlus();
	}

	public void inputPow2(View pView) {
		editor.inputPow2();
	}

	public void inputPower(View pView) {
		editor.inputPower();
	}

	public void inputRoot(View pView) {
		editor.inputRoot();
	}

	public void inputSqrt(View pView) {
		editor.inputSqrt();
	}

	public void inputVar(View pView) {
		editor.inputVariable(pView);
	}

	public void insertAbs(View pView) {
		editor.insertAbs();
	}
	
	public void insertFunction(View pView) {
		Intent intent = new Intent(FormulaActivity.this, InsertFunctionActivity.class);

		// Request code 3 is matched in onActivityResult, which passes the returned intent to
		// InsertFunctionActivity.applyFunctionResult.
		startActivityForResult(intent, 3);
	}
	
	public void insertLn(View pView) {
		editor.inputLn();
	}

	public void insertVariable(View pView) {
		Intent intent = new Intent(FormulaActivity.this, VariableActivity.class);
		// VariableActivity makes its name/value edit panel visible only when this flag is true.
		intent.putExtra("edit", true);

		// Request code 1: VariableActivity.insert returns the trimmed variable name under the
		// "variable" extra.
		startActivityForResult(intent, 1);
	}

	public void leaveBracket(View pView) {
		editor.leaveBracket();
	}

	public void navPlot(View pView) {
		Intent intent = new Intent(FormulaActivity.this, PlotterActivity.class);
		intent.putExtra("formula", true);
		startActivity(intent);
	}

	public void navPlot2(View pView) {
		startActivity(new Intent(FormulaActivity.this, Plotter3DActivity.class));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request code 1: variable picker, 3: function picker
		if (resultCode == RESULT_OK && intent != null && editor != null) {
			switch (requestCode) {
				case 1:
					// VariableActivity returns an empty name when its name field was blank, so
					// empty names are not inserted.
					if (intent.getStringExtra("variable") != null && !intent.getStringExtra("variable").equals("")) {
						editor.formula.insertVariable(intent.getStringExtra("variable"));
					}

					break;
				case 3:
					InsertFunctionActivity.applyFunctionResult(intent, editor.formula);
					editor.refresh();

					break;
			}

			editor.refresh();
		}
	}

	public void openBracket(View pView) {
		editor.openBracket();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// A fresh editor replaces the fragment on every start, including returns from the pickers
		// and plotters.
		editor = new FormulaEditor();
		
		editor.setCallback(this);
        setFragment(editor);
		setActionBarIcon(Integer.valueOf(R.drawable.navbar));
	}

	@Override
	public void onIntegerSet(String pTag, Integer pValue) {
		
	}

	@Override
	public void onTextSet(String pTag, String pValue) {
		
	}
}
