/*
 * On start, stores a GraphFragment3 in presenter. calc and inputA to inputC cast presenter back to
 * that type to show results or to open the formula for A, B or C.
 */
package de.brilefen.mathematics.gui.activity.equation;

import android.view.View;

import unnamed.GraphFragment3;

public class EquationQuadraticActivity extends EquationActivity {
    public void calc(View view) {
        ((GraphFragment3) presenter).showResults();
    }

    public void inputA(View v) {
        ((GraphFragment3) presenter).openFormulaA();
    }

    public void inputB(View v) {
        ((GraphFragment3) presenter).openFormulaB();
    }

    public void inputC(View v) {
        ((GraphFragment3) presenter).openFormulaC();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter = new GraphFragment3();
        replaceDetailFragment(presenter);
        onCountChanged(Integer.valueOf(2131165322));
    }
}
