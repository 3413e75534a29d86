/*
 * Solves quadratic and cubic equations through their screens. The solve helper enters coefficients
 * in the order a, b, c, d through the formula editor, then presses "Solve". It returns the message
 * of the latest alert dialog, or null if none was shown.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import de.brilefen.mathematics.gui.activity.formula.FormulaActivity;
import de.brilefen.mathematics.gui.activity.equation.EquationCubicActivity;
import de.brilefen.mathematics.gui.activity.equation.EquationQuadraticActivity;
import unnamed.AppState;
import unnamed.ExpressionParser;

/** Quadratic and cubic equations: coefficients come from the formula editor, solutions in a dialog. */
@RunWith(RobolectricTestRunner.class)
public class EquationsRootsTest {

    /**
     * Enters each coefficient as the user does: its button opens the formula editor, the value is
     * typed there, and coming back stores it. Then "Solve" shows the solutions.
     */
    private static String solve(Class<? extends Activity> screen, String... coefficients) {
        ActivityController<? extends Activity> controller = Screens.controller(screen);
        // Only four labels exist, so at most four coefficients can be passed.
        String[] names = {"a =", "b =", "c =", "d ="};
        for (int i = 0; i < coefficients.length; i++) {
            Screens.press(controller.get(), names[i]);
            assertEquals(FormulaActivity.class.getName(), Screens.started(controller.get()));
            // The value goes into the AppState editor that the formula screen works on.
            AppState.getInstance().getEditor().insertTerm(ExpressionParser.parse(coefficients[i]));
            // Cycling the lifecycle through restart brings the equation screen back to the front,
            // as the user's return from the formula editor would.
            controller.pause().stop().restart().start().resume();
            Screens.idle();
        }
        Screens.press(controller.get(), "Solve");
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : String.valueOf(org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void quadraticRealRoots() {
        // x² + 3x + 2 = (x+1)(x+2), so the roots are −2 and −1.
        assertEquals("x = -2\nx = -1\n", solve(EquationQuadraticActivity.class, "1", "3", "2"));
    }

    @Test
    public void quadraticComplexPair() {
        // The discriminant is 2² − 4·5 = −16, so x = (−2 ± 4i)/2 = −1 ± 2i.
        assertEquals("x = -1+2i\nx = -1-2i\n", solve(EquationQuadraticActivity.class, "1", "2", "5"));
    }

    @Test
    public void cubicRoots() {
        // "0-6" enters −6 as a subtraction; x³ − 6x² + 11x − 6 = (x−1)(x−2)(x−3).
        assertEquals("x = 1\nx = 2\nx = 3\n", solve(EquationCubicActivity.class, "1", "0-6", "11", "0-6"));
    }

    @Test
    public void cubicWithoutSolution() {
        // Coefficients 0, 0, 0, 1 leave the equation 1 = 0, which has no x to solve for.
        assertEquals("No solution", solve(EquationCubicActivity.class, "0", "0", "0", "1"));
    }
}
