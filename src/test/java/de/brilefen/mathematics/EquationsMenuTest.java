/*
 * Launches the side navigation screen on page 2, presses each equation button by its label, and
 * checks which activity each press starts.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.brilefen.mathematics.gui.activity.equation.ApproximationHistoryActivity;
import de.brilefen.mathematics.gui.activity.equation.EquationCubicActivity;
import de.brilefen.mathematics.gui.activity.equation.EquationLinearHistoryActivity;
import de.brilefen.mathematics.gui.activity.equation.EquationQuadraticActivity;
import de.brilefen.mathematics.gui.activity.equation.EquationTransformActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;

/** Page 2 of the drawer: each button of the equation menu opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class EquationsMenuTest {

    @Test
    public void menuButtonsOpenTheEquationScreens() {
        Context context = RuntimeEnvironment.getApplication();
        // currentPage is static and set before Screens.launch(), so the screen opens on the
        // equation page.
        SideNavigationActivity.currentPage = 2;
        SideNavigationActivity home = Screens.launch();
        // Each pair holds a button label, some literal and some from string resources, and the
        // activity class its press must start; the literal labels must match the button text
        // exactly.
        String[][] buttons = {
                {"Linear systems", EquationLinearHistoryActivity.class.getName()},
                {context.getString(R.string.eq_quadratic), EquationQuadraticActivity.class.getName()},
                {context.getString(R.string.eq_cubic), EquationCubicActivity.class.getName()},
                {"Transform equations", EquationTransformActivity.class.getName()},
                {"Non-linear systems", ApproximationHistoryActivity.class.getName()}};
        for (String[] button : buttons) {
            Screens.press(home, button[0]);
            // All presses go to the same home screen, so each check reads the activity started by
            // the latest press.
            assertEquals(button[1], Screens.started(home));
        }
    }
}
