/*
 * Shows a FormulaListFragment for the cubic equation. Each handler casts the inherited presenter
 * back to that type: calc asks for the solutions, and inputA to inputD open the first to fourth
 * formula.
 */
package de.brilefen.mathematics.gui.activity.equation;

import android.view.View;

import unnamed.FormulaListFragment;

public class EquationCubicActivity extends EquationActivity {

    public void calc(View view) {
        ((FormulaListFragment) presenter).showSolutions();
    }

    public void inputA(View v) {
        ((FormulaListFragment) presenter).openFormulaOne();
    }

    public void inputB(View v) {
        ((FormulaListFragment) presenter).openFormulaTwo();
    }

    public void inputC(View v) {
        ((FormulaListFragment) presenter).openFormulaThree();
    }

    public void inputD(View v) {
        ((FormulaListFragment) presenter).openFormulaFour();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The handler casts rely on presenter holding this fragment. It is set after super.onStart
        // has shown the base menu, and then takes the detail slot.
        presenter = new FormulaListFragment();
        replaceDetailFragment(presenter);
        onCountChanged(Integer.valueOf(2131165322));
    }
}
