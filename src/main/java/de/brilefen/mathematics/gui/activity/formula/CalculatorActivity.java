/*
 * Shows a new ResultsFragment on every start, and editFormula asks it to open the formula editor.
 * presenter is set in onStart, so the handler depends on onStart having run.
 */
package de.brilefen.mathematics.gui.activity.formula;

import android.view.View;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.ResultsFragment;

public class CalculatorActivity extends SimpleFragmentActivity {
    public ResultsFragment presenter;

    public void editFormula(View v) {
        presenter.openFormulaEditor();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter = new ResultsFragment();
        replaceDetailFragment(presenter);
        onCountChanged(Integer.valueOf(2131165324));
    }
}
