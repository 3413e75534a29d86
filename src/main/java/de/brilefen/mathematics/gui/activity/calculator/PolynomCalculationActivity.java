/*
 * Shows a FunctionEditorFragment and lets its variable key pick a name in VariableActivity, then
 * inserts the returned name through the fragment's static session.
 */
package de.brilefen.mathematics.gui.activity.calculator;

import android.content.Intent;
import android.view.View;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;
import de.brilefen.mathematics.gui.activity.formula.VariableActivity;

import unnamed.FunctionEditorFragment;

public class PolynomCalculationActivity extends SimpleFragmentActivity {

	@Override
	public void onStart() {
		super.onStart();

		replaceDetailFragment(new FunctionEditorFragment());
	}

	/**
	 * The fragment's variable key, as on the launcher's page 5: the chosen name is inserted into
	 * the fragment's editor.
	 */
	public void inputTermVar(View view) {
		Intent intent = new Intent(this, VariableActivity.class);
		intent.putExtra("edit", true);
		// Request code 7 must match the check in onActivityResult.
		startActivityForResult(intent, 7);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a non-empty variable name from a successful request 7 is inserted; cancelled or
		// other results are ignored.
		if (resultCode == RESULT_OK && requestCode == 7 && data.getStringExtra("variable") != null
				&& !data.getStringExtra("variable").equals("")) {
			FunctionEditorFragment.session.insertNumber(data.getStringExtra("variable"));
		}
	}
}
