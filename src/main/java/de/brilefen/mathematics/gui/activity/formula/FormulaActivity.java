/*
 * Formula editor built around a CalculatorFragment. Each View handler passes to one presenter
 * method under a different name, and the activity is the fragment's OptionWriter listener, whose
 * clear2 finishes it. Two sub-screens reply through onActivityResult: VariableActivity (code 1)
 * returns a "variable" string that is inserted as a number, and InsertFunctionActivity (code 3)
 * returns a function applied to presenter.calculator. navPlot and navPlot2 start the 2D and 3D
 * plotters without waiting for a result.
 */
package de.brilefen.mathematics.gui.activity.formula;

import android.content.Intent;
import android.view.View;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;
import de.brilefen.mathematics.gui.activity.calculator.InsertFunctionActivity;
import de.brilefen.mathematics.gui.activity.plot.Plotter3DActivity;
import de.brilefen.mathematics.gui.activity.plot.PlotterActivity;

import unnamed.CalculatorFragment;
import unnamed.OptionWriter;

public class FormulaActivity extends SimpleFragmentActivity implements OptionWriter {
    /**
     * Replaced on each onStart; the handlers assume onStart has already run.
     */
    public CalculatorFragment presenter;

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
        presenter.clearAll();
    }

    public void calc(View v) {
        presenter.evaluate();
    }

    public void clear(View v) {
        presenter.clearInput();
    }

    public void inputE(View v) {
        presenter.onEnterPressed();
    }

    public void inputExp(View v) {
        presenter.onToggleSign();
    }

    public void inputFactor(View v) {
        presenter.onDelete();
    }

    public void inputFraction(View v) {
        presenter.onDivide();
    }

    public void inputLog(View v) {
        presenter.onMultiply();
    }

    public void inputMinus(View v) {
        presenter.onSubtract();
    }

    public void inputNumber(View v) {
        presenter.inputNumber(v);
    }

    public void inputPi(View v) {
        presenter.onAdd();
    }

    public void inputPlus(View v) {
        presenter.onPower();
    }

    public void inputPow2(View v) {
        presenter.onRoot();
    }

    public void inputPower(View v) {
        presenter.onDecimal();
    }

    public void inputRoot(View v) {
        presenter.onFunctionMenu();
    }

    public void inputSqrt(View v) {
        presenter.onVariable();
    }

    public void inputVar(View v) {
        presenter.onButtonClick(v);
    }

    public void insertAbs(View v) {
        presenter.onSin();
    }

    public void insertFunction(View v) {
        Intent intent = new Intent(this, InsertFunctionActivity.class);
        // Code 3 selects the function branch in onActivityResult.
        startActivityForResult(intent, 3);
    }

    public void insertLn(View v) {
        presenter.onLn();
    }

    public void insertVariable(View v) {
        Intent intent = new Intent(this, VariableActivity.class);
        intent.putExtra("edit", true);
        // Code 1 selects the variable branch in onActivityResult.
        startActivityForResult(intent, 1);
    }

    public void leaveBracket(View v) {
        presenter.onCos();
    }

    public void navPlot(View v) {
        Intent intent = new Intent(this, PlotterActivity.class);
        intent.putExtra("formula", true);
        startActivity(intent);
    }

    public void navPlot2(View v) {
        startActivity(new Intent(this, Plotter3DActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Here a null intent is tolerated, and a result is dropped without a refresh if presenter
        // or its calculator is missing.
        if (resultCode == RESULT_OK && intent != null) {
            if (presenter != null && presenter.calculator != null) {
                // Example: code 1 with an empty "variable" inserts nothing but still refreshes the
                // display. Any code other than 1 or 3 also only refreshes.
                if (requestCode == 1 && intent.getStringExtra("variable") != null &&
                        !intent.getStringExtra("variable").equals("")) {
                    presenter.calculator.insertNumber(intent.getStringExtra("variable"));
                } else if (requestCode == 3) {
                    InsertFunctionActivity.applyFunctionFromIntent(intent, presenter.calculator);
                }
                presenter.refreshDisplay();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter = new CalculatorFragment();
        presenter.setListener(this);
        replaceDetailFragment(presenter);
        onCountChanged(Integer.valueOf(2131165324));
    }

    public void openBracket(View v) {
        presenter.onTan();
    }
}
