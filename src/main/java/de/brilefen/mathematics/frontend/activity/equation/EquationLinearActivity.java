/*
 * Linear equation editor that creates a new EquationLinearFragment on every start, registers this
 * activity as its callback and shows it with the input icon. Keypad buttons, insertEquation and
 * solve are forwarded to it unchanged. Through ActivityCallback the fragment can end the activity
 * with onClose, while both onValueChanged variants do nothing.
 */
package de.brilefen.mathematics.frontend.activity.equation;

import android.view.View;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;

import unnamed.ActivityCallback;
import unnamed.EquationLinearFragment;

public class EquationLinearActivity extends SimpleFragmentActivity implements ActivityCallback {

    EquationLinearFragment fragment;

    public void backspace(View v) {
        fragment.backspace();
    }

    public void clear(View v) {
        fragment.clear(v);
    }

    public void inputDecimal(View v) {
        fragment.inputDecimal();
    }

    public void inputEqualSign(View v) {
        fragment.inputEqualSign();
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

    public void inputVariable(View v) {
        fragment.inputVariable(v);
    }

    public void insertEquation(View v) {
        fragment.insertEquation();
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
    protected void onStart() {
        super.onStart();

        fragment = new EquationLinearFragment();
        // Set before commit, so the callback exists before the fragment is attached and can call
        // onClose.
        fragment.setCallback(this);
        setFragment(fragment);
        setActionBarIcon(R.drawable.ic_input_dark);

    }

    public void solve(View v) {
        fragment.solve();
    }
}
