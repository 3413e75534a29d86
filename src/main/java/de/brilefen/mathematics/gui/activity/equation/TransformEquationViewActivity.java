/*
 * On each start, builds a fresh ExpressionFragment2, shows it in the detail slot and updates the
 * count. It has no handlers and no listener wiring.
 */
package de.brilefen.mathematics.gui.activity.equation;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.ExpressionFragment2;

public class TransformEquationViewActivity extends SimpleFragmentActivity {
    public ExpressionFragment2 presenter;

    @Override
    public void onStart() {
        super.onStart();
        presenter = new ExpressionFragment2();
        replaceDetailFragment(presenter);
        onCountChanged(Integer.valueOf(2131165322));
    }
}
