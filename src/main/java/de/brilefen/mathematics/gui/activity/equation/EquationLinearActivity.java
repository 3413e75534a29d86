/*
 * Hosts an ExpressionFragment and passes each View handler to one of its methods; follow the call,
 * since handler names and called methods differ. The activity is the fragment's OptionWriter
 * listener: clear2 finishes it, and neither put overload acts on its arguments. A fresh fragment
 * is built and shown on every onStart.
 */
package de.brilefen.mathematics.gui.activity.equation;

import android.view.View;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.ExpressionFragment;
import unnamed.OptionWriter;

public class EquationLinearActivity extends SimpleFragmentActivity implements OptionWriter {
    public ExpressionFragment presenter;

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


    public void backspace(View v) {
        presenter.resetInput();
    }

    public void clear(View v) {
        presenter.clear(v);
    }

    public void inputDecimal(View v) {
        presenter.inputDecimal();
    }

    public void inputEqualSign(View v) {
        presenter.clearAll();
    }

    public void inputFraction(View v) {
        presenter.enterExpression();
    }

    public void inputMinus(View v) {
        presenter.cursorLeft();
    }

    public void inputNumber(View v) {
        presenter.inputNumber(v);
    }

    public void inputPlus(View v) {
        presenter.cursorRight();
    }

    public void inputVariable(View v) {
        presenter.inputVariable(v);
    }

    public void insertEquation(View v) {
        presenter.newExpression();
    }


    @Override
    public void onStart() {
        super.onStart();
        // There is no null check here, unlike ApproximationActivity, so each start replaces the
        // previous presenter.
        presenter = new ExpressionFragment();
        presenter.setListener(this);
        replaceDetailFragment(presenter);
        onCountChanged(Integer.valueOf(2131165322));
    }

    public void solve(View v) {
        presenter.saveResult();
    }
}
