/*
 * Hosts a CalculatorFragment6 as the detail fragment and as the OptionWriter listener, whose
 * clear2 closes the screen. insertVariable opens VariableActivity in edit mode, and its reply is
 * handled in onActivityResult before the fragment is redrawn.
 */
package de.brilefen.mathematics.gui.activity.equation;

import android.content.Intent;
import android.view.View;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;
import de.brilefen.mathematics.gui.activity.formula.VariableActivity;

import unnamed.AppState;
import unnamed.CalculatorFragment6;
import unnamed.OptionWriter;

public class TransformEquationEditorActivity extends SimpleFragmentActivity implements OptionWriter {
    public CalculatorFragment6 presenter;

    @Override
    public void clear2() {
        finish();
    }

    @Override
    public void put(String key, Integer bundle) {

    }

    @Override
    public void put(String key, String value) {
    }


    public void insertVariable(View v) {
        Intent intent = new Intent(this, VariableActivity.class);
        intent.putExtra("edit", true);
        // Request code 1 is the value onActivityResult checks before it reads "variable".
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // For request code 1 the intent is read without a null check, so an OK result for that
        // code has to carry an intent.
        if (resultCode == RESULT_OK) {
            // A missing or empty "variable" is skipped. The value goes into the shared AppState
            // editor, which presenter shows.
            if (requestCode == 1 && intent.getStringExtra("variable") != null &&
                    !intent.getStringExtra("variable").equals("")) {
                AppState.getInstance().getEditor().insertNumber(intent.getStringExtra("variable"));
            }
            // Runs for every OK result, including ones that inserted nothing.
            presenter.refreshDisplay();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter = new CalculatorFragment6();
        presenter.setListener(this);
        replaceDetailFragment(presenter);
        onCountChanged(Integer.valueOf(2131165322));
    }
}
