/*
 * Editor for an equation to transform. On every start a new TransformEquationEditorFragment is
 * created, given this activity as its callback and shown. The variable button opens
 * VariableActivity with an edit flag and request code 1, and a non-empty variable name it returns
 * is inserted through the fragment's static editor. After any successful result the fragment is
 * refreshed, and onClose finishes the activity.
 */
package de.brilefen.mathematics.frontend.activity.equation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;
import de.brilefen.mathematics.frontend.activity.formula.VariableActivity;

import unnamed.ActivityCallback;
import unnamed.TransformEquationEditorFragment;

public class TransformEquationEditorActivity extends SimpleFragmentActivity implements ActivityCallback {

    TransformEquationEditorFragment fragment;

    public void insertVariable(View v) {
        Intent intent = new Intent(this, VariableActivity.class);
        intent.putExtra("edit", true);
        // Request code 1 is the only code the switch in onActivityResult handles.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void onValueChanged(String field, Integer value) {
        // Not implemented
    }

    @Override
    public void onValueChanged(String field, String value) {
        // Not implemented
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // A missing or empty name inserts nothing, but the refresh below still runs.
                    if (data.getStringExtra("variable") != null && !data.getStringExtra("variable").equals("")) {
                        TransformEquationEditorFragment.editor.insertVariable(data.getStringExtra("variable"));
                    }
                    break;
            }
            // This sits outside the switch, so it runs for every RESULT_OK reply whatever the
            // request code.
            fragment.refresh();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        fragment = new TransformEquationEditorFragment();
        fragment.setCallback(this);
        setFragment(fragment);
        setActionBarIcon(R.drawable.ic_input_dark);

    }
}
