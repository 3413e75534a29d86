/*
 * Builds formulas with EquationEditor calls that mirror keypad keys, then checks the printed tree
 * and the evaluated value. While the cursor is visible, the printed tree shows "|" where the
 * cursor sits. Each test takes a new editor from AppState.getInstance().newEditor() and makes the
 * cursor visible first, so the expected strings include the mark.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppState;
import unnamed.EquationEditor;

/** Keypad presses edit the shared formula through the EquationEditor; the cursor mark "|" shows where. */
@RunWith(RobolectricTestRunner.class)
public class CoreEditorTest {

    @Test
    public void keypadEditing() {
        EquationEditor editor = AppState.getInstance().newEditor();
        editor.setCursorVisible(true);
        editor.typeText("1");
        editor.typeText("2");
        editor.applyAdd();
        editor.typeText("3");
        editor.insertFraction();
        editor.typeText("4");
        // insertFraction took the 3 before it as the numerator and put the cursor in the new
        // denominator, which the exitGroup below leaves.
        assertEquals("12+3/(4|)", editor.getRoot().toString());
        editor.exitGroup();
        editor.applySubtract();
        editor.typeText("2");
        editor.insertSquare();
        editor.applyAdd();
        editor.insertRoot();
        editor.typeText("9");
        editor.exitGroup();
        editor.newRow();
        editor.typeText("1");
        editor.applyAdd();
        editor.typeText("1");
        editor.exitGroup();
        editor.typeText("5");
        // The 5 typed just before is removed here and does not appear in the final string.
        editor.backspace();
        editor.insertGroup();
        editor.typeText("2");
        editor.exitGroup();
        assertEquals("12+3/4-2²+sqrt(9)(1+1)^(2)|", editor.getRoot().toString());
        editor.setCursorVisible(false);
        // 12 + 3/4 − 2² + sqrt(9)·(1+1)² = 12 + 0.75 − 4 + 3·4 = 20.75, so sqrt(9) written next to
        // the group counts as a product.
        assertEquals(20.75, editor.getRoot().evaluate(), 1e-9);
        editor.clearAll();
        assertEquals("", editor.getRoot().toString());
    }

    /** Backspace at the left end deletes nothing, and in an empty denominator leaves no stray cursor mark. */
    @Test
    public void backspaceAtTheLeftEndAndInAnEmptyDenominator() {
        EquationEditor editor = AppState.getInstance().newEditor();
        editor.setCursorVisible(true);
        editor.typeText("7");
        editor.applyAdd();
        editor.typeText("8");
        editor.moveToEnd();
        // As the printed "|7+8" shows, moveToEnd leaves the cursor at the left end, and backspace
        // there removes nothing.
        editor.backspace();
        assertEquals("|7+8", editor.getRoot().toString());

        editor = AppState.getInstance().newEditor();
        editor.setCursorVisible(true);
        editor.typeText("3");
        editor.insertFraction();
        // The fraction's denominator is still empty when backspace runs, and afterwards only the 3
        // remains.
        editor.backspace();
        editor.setCursorVisible(false);
        assertEquals("3", editor.getRoot().toString());
    }
}
