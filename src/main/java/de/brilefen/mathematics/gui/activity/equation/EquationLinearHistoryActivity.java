/*
 * After the base menu is shown, puts an EquationListFragment4 into presenter and the detail slot,
 * so the inherited nav handlers call it.
 */
package de.brilefen.mathematics.gui.activity.equation;

import unnamed.EquationListFragment4;

public class EquationLinearHistoryActivity extends EquationActivity {
    @Override
    public void onStart() {
        super.onStart();
        presenter = new EquationListFragment4();
        replaceDetailFragment(presenter);
        onCountChanged(Integer.valueOf(2131165322));
    }
}
