/*
 * After the base menu is shown, puts an EquationListFragment3 into presenter and the detail slot,
 * so the inherited nav handlers call it.
 */
package de.brilefen.mathematics.gui.activity.equation;

import unnamed.EquationListFragment3;

public class EquationTransformActivity extends EquationActivity {
    @Override
    public void onStart() {
        super.onStart();
        presenter = new EquationListFragment3();
        replaceDetailFragment(presenter);
        onCountChanged(Integer.valueOf(2131165322));
    }
}
