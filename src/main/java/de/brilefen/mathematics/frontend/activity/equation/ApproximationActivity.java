/*
 * Hosts the approximation equation editor, forwarding keypad clicks one to one to an
 * ApproximationFragment that is recreated, registered for callbacks and shown on every start.
 * Function insertion goes through InsertFunctionActivity with request code 3. The returned id is
 * applied to the fragment's static editor, and the fragment is then refreshed. onClose from the
 * fragment finishes the activity, while both onValueChanged callbacks are ignored.
 */
package de.brilefen.mathematics.frontend.activity.equation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;
import de.brilefen.mathematics.frontend.activity.calculator.InsertFunctionActivity;

import unnamed.ActivityCallback;
import unnamed.ApproximationFragment;

public class ApproximationActivity extends SimpleFragmentActivity implements ActivityCallback {

    /**
     * Replaced on every onStart, and all forwarding methods use whichever instance is current.
     */
    ApproximationFragment fragment;

    public void backspace(View v) {
        fragment.backspace();
    }

    public void clear(View v) {
        fragment.clear(v);
    }

    public void inputE(View v) {
        fragment.inputE();
    }

    public void inputEqualSign(View v) {
        fragment.inputEqualSign();
    }

    public void inputFactor(View v) {
        fragment.inputFactor();
    }

    public void inputFraction(View v) {
        fragment.inputFraction();
    }

    public void inputMinus(View v) {
        fragment.inputMinus();
    }

    public void inputNumber(View v) {
        fragment.inputNumber(v);
    }

    public void inputPlus(View v) {
        fragment.inputPlus();
    }

    public void inputPow2(View v) {
        fragment.inputPow2();
    }

    public void inputPower(View v) {
        fragment.inputPower();
    }

    public void inputRoot(View v) {
        fragment.inputRoot();
    }

    public void inputSqrt(View v) {
        fragment.inputSqrt();
    }

    public void inputVariable(View v) {
        fragment.inputVariable(v);
    }

    public void insertEquation(View v) {
        fragment.insertEquation();
    }

    public void insertFunction(View v) {
        Intent intent = new Intent(this, InsertFunctionActivity.class);
        // Request code 3 is the only code onActivityResult handles, so the two must change
        // together.
        startActivityForResult(intent, 3);
    }

    public void leaveBracket(View v) {
        fragment.leaveBracket();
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
        // A cancelled pick leaves the formula unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3:
                    // Changes go through the static ApproximationFragment.editor rather than the
                    // fragment field, and refresh is called afterwards so the shown fragment
                    // reflects the insertion.
                    InsertFunctionActivity.applyFunctionResult(data, ApproximationFragment.editor);
                    fragment.refresh();
                    break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        fragment = new ApproximationFragment();
        // The callback is set before the transaction commits, so it is in place before the
        // fragment is attached.
        fragment.setCallback(this);
        setFragment(fragment);
        setActionBarIcon(R.drawable.ic_input_dark);

    }

    public void openBracket(View v) {
        fragment.openBracket();
    }

    public void solve(View v) {
        fragment.solve();
    }
}
