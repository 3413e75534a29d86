/*
 * Adds nothing to SimpleFragmentActivity; InputActivity extends it as its base.
 */
package de.brilefen.mathematics.gui.activity;

public class MathematicsActivity extends SimpleFragmentActivity {

}
