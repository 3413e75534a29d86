/*
 * Hosts a CalculatorFragment4 as the detail fragment and passes each View handler (the signature
 * Android uses for layout click handlers) to one presenter method, so follow the call and not the
 * handler name. The activity is the fragment's OptionWriter listener; clear2 from that side closes
 * the screen. insertFunction starts InsertFunctionActivity with request code 3, and a successful
 * result is applied to the current calculation before the display is redrawn.
 */
package de.brilefen.mathematics.gui.activity.equation;

import android.content.Intent;
import android.view.View;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;
import de.brilefen.mathematics.gui.activity.calculator.InsertFunctionActivity;

import unnamed.CalculatorFragment4;
import unnamed.OptionWriter;

public class ApproximationActivity extends SimpleFragmentActivity implements OptionWriter {
    /**
     * Created on the first onStart only and kept afterwards, so later starts show the same
     * fragment again.
     */
    public CalculatorFragment4 presenter;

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
        presenter.undo();
    }

    public void clear(View v) {
        presenter.clear(v);
    }

    public void inputE(View v) {
        presenter.simplify();
    }

    public void inputEqualSign(View v) {
        presenter.clearAll();
    }

    public void inputFactor(View v) {
        presenter.negate();
    }

    public void inputFraction(View v) {
        presenter.invert();
    }

    public void inputMinus(View v) {
        presenter.square();
    }

    public void inputNumber(View v) {
        presenter.inputNumber(v);
    }

    public void inputPlus(View v) {
        presenter.squareRoot();
    }

    public void inputPow2(View v) {
        presenter.factorial();
    }

    public void inputPower(View v) {
        presenter.swapOperands();
    }

    public void inputRoot(View v) {
        presenter.reciprocal();
    }

    public void inputSqrt(View v) {
        presenter.toggleSign();
    }

    public void inputVariable(View v) {
        presenter.inputVariable(v);
    }

    public void insertEquation(View v) {
        presenter.newCalculation();
    }

    public void insertFunction(View v) {
        Intent intent = new Intent(this, InsertFunctionActivity.class);
        // Request code 3 must match the check in onActivityResult.
        startActivityForResult(intent, 3);
    }

    public void leaveBracket(View v) {
        presenter.redo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {
                // The function goes into the calculation returned by the static
                // CalculatorFragment4.currentCalculation(), not one taken from presenter;
                // refreshDisplay then redraws it.
                InsertFunctionActivity.applyFunctionFromIntent(intent, CalculatorFragment4.currentCalculation());
                presenter.refreshDisplay();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check keeps the existing presenter and its listener wiring when the activity
        // restarts.
        if (presenter == null) {
            presenter = new CalculatorFragment4();
            presenter.setListener(this);
        }
        replaceDetailFragment(presenter);
        onCountChanged(Integer.valueOf(2131165322));
    }

    public void openBracket(View v) {
        presenter.applyConstant();
    }

    public void solve(View v) {
        presenter.exportResult();
    }
}
