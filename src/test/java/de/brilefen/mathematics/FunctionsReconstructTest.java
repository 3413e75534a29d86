/*
 * Drives each reconstruction screen and checks the function it saves. Single values go through
 * enter(): tapping the parent of the labelled text opens FormulaActivity, the value is typed into
 * AppState's shared editor, and the controller is cycled through pause to resume so the screen
 * picks the value up, as if returning from the formula screen. Screens with growing lists use
 * fill() instead. save() presses the save button, expects the overview with no second function,
 * and returns the current function, whose values are then checked against the expected curve. The
 * last tests check that the tools page opens every tool and that two points with equal x are
 * refused.
 */
package de.brilefen.mathematics;

import static de.brilefen.mathematics.Screens.at;
import static de.brilefen.mathematics.Screens.fill;
import static de.brilefen.mathematics.Screens.idle;
import static de.brilefen.mathematics.Screens.key;
import static de.brilefen.mathematics.Screens.press;
import static de.brilefen.mathematics.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import de.brilefen.mathematics.gui.activity.formula.FormulaActivity;
import de.brilefen.mathematics.gui.activity.function.FunctionMenuActivity;
import de.brilefen.mathematics.gui.activity.function.ReconstructExponentialActivity;
import de.brilefen.mathematics.gui.activity.function.ReconstructPointDirectionActivity;
import de.brilefen.mathematics.gui.activity.function.ReconstructPolynomActivity;
import de.brilefen.mathematics.gui.activity.function.ReconstructRationalActivity;
import de.brilefen.mathematics.gui.activity.function.ReconstructSinusActivity;
import de.brilefen.mathematics.gui.activity.function.ReconstructTwoPointsActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import unnamed.AppState;
import unnamed.Polynomial;

/** The reconstruction tools: each builds a function from values and opens it in the overview. */
@RunWith(RobolectricTestRunner.class)
public class FunctionsReconstructTest {

    @Before
    public void setUp() {
        Screens.fresh();
    }

    /** Taps the value labelled so, types the value in the formula screen and comes back. */
    private static void enter(ActivityController<? extends Activity> screen, String label, String value) {
        // The controller keeps the same activity across lifecycle cycles, so every enter() call
        // works on one screen.
        Activity activity = screen.get();
        ((View) key(activity.getWindow().getDecorView(), label, TextView.class).getParent()).performClick();
        assertEquals(FormulaActivity.class.getName(), started(activity));
        // The test never starts FormulaActivity; typing goes straight into AppState's editor,
        // which both screens share.
        AppState.getInstance().getEditor().typeText(value);
        // This cycle replays the return from the formula screen; the value reaches the
        // reconstruction screen through it.
        screen.pause().stop().restart().start().resume();
        // Runs pending tasks so that the returned value is in place before the next label is
        // tapped.
        idle();
    }

    /** Saves and returns the function opened in the overview. */
    private static Polynomial save(Activity activity) {
        press(activity, activity.getString(R.string.reconstruct_save));
        assertEquals(FunctionMenuActivity.class.getName(), started(activity));
        // Saving a reconstruction leaves no second function beside the new one.
        assertNull(AppState.getInstance().getSecondFunction());
        return AppState.getInstance().getFunction();
    }

    @Test
    public void lineThroughTwoPoints() {
        ActivityController<? extends Activity> screen = Screens.controller(ReconstructTwoPointsActivity.class);
        enter(screen, "x1", "1");
        enter(screen, "y1", "3");
        enter(screen, "x2", "3");
        enter(screen, "y2", "7");
        Polynomial f = save(screen.get());
        // Through (1, 3) and (3, 7) the slope is 4/2 = 2 and the intercept is 1, so f(10) = 21.
        assertEquals(1, at(f, 0), 1e-9);
        assertEquals(21, at(f, 10), 1e-9);
    }

    @Test
    public void lineThroughAPointWithASlope() {
        ActivityController<? extends Activity> screen = Screens.controller(ReconstructPointDirectionActivity.class);
        enter(screen, "x", "1");
        enter(screen, "y", "2");
        enter(screen, "slope m", "3");
        Polynomial f = save(screen.get());
        // Slope 3 through (1, 2) gives y = 3x − 1: −1 at 0 and 2 at 1.
        assertEquals(-1, at(f, 0), 1e-9);
        assertEquals(2, at(f, 1), 1e-9);
    }

    @Test
    public void sineThroughAMinimumAndAMaximum() {
        ActivityController<? extends Activity> screen = Screens.controller(ReconstructSinusActivity.class);
        enter(screen, "x1", "3");
        enter(screen, "y1", "-1");
        enter(screen, "x2", "1");
        enter(screen, "y2", "3");
        Polynomial f = save(screen.get());
        // A maximum 3 at x = 1 and a minimum −1 at x = 3 give amplitude 2, offset 1 and a half
        // period of 2, so period 4 and frequency π/2 ≈ 1.5707963; x = 2 sits on the offset, 1.
        assertEquals(3, at(f, 1), 1e-6);
        assertEquals(1, at(f, 2), 1e-6);
        assertEquals(-1, at(f, 3), 1e-6);
        // a phase of 0 leaves no term in the argument
        assertEquals("2*sin(1.5707963*x)+1", f.toFunction().toString());
    }

    @Test
    public void exponentialThroughTwoPoints() {
        ActivityController<? extends Activity> screen = Screens.controller(ReconstructExponentialActivity.class);
        enter(screen, "x1", "0");
        enter(screen, "y1", "3");
        enter(screen, "x2", "1");
        enter(screen, "y2", "1");
        Polynomial f = save(screen.get());
        // The solver rounds a and b to three decimals.
        assertEquals(3, at(f, 0), 0.01);
        assertEquals(1, at(f, 1), 0.01);
    }

    @Test
    public void polynomialThroughPoints() {
        Activity activity = Screens.controller(ReconstructPolynomActivity.class).get();
        // Each fill adds one point row through the "+ point" button and fills in its x and y.
        fill(activity, "+ point", "0", "1");
        fill(activity, "+ point", "1", "2");
        fill(activity, "+ point", "2", "5");
        Polynomial f = save(activity);
        // (0, 1), (1, 2) and (2, 5) fit x² + 1: degree 2, and 9 + 1 = 10 at x = 3.
        assertEquals(2, f.getDegree(), 0);
        assertEquals(10, at(f, 3), 1e-9);
    }

    @Test
    public void rationalFromRootPoleAndValue() {
        Activity activity = Screens.controller(ReconstructRationalActivity.class).get();
        // Root 1, pole −1 and the value 2 fit −2(x − 1)/(x + 1): 2 at 0, −2·2/4 = −1 at 3, and 0
        // at the root.
        fill(activity, "+ root", "1");
        fill(activity, "+ pole", "-1");
        fill(activity, "+ y value", "2");
        Polynomial f = save(activity);
        assertEquals(2, at(f, 0), 1e-9);
        assertEquals(-1, at(f, 3), 1e-9);
        assertEquals(0, at(f, 1), 1e-9);
    }

    @Test
    public void toolsPageOpensEachTool() {
        // Page 4 of the launcher holds the tools; it is set before the launch reads it.
        SideNavigationActivity.currentPage = 4;
        SideNavigationActivity tools = Screens.launch();
        int[] buttons = {R.id.btn_reconstruct_from_two_points, R.id.btn_reconstruct_from_point_tangent_direction,
                R.id.btn_reconstruct_polynomial, R.id.btn_reconstruct_rational_function,
                R.id.btn_reconstruct_sinus_function, R.id.btn_reconstruct_exponential_function};
        Class<?>[] screens = {ReconstructTwoPointsActivity.class, ReconstructPointDirectionActivity.class,
                ReconstructPolynomActivity.class, ReconstructRationalActivity.class, ReconstructSinusActivity.class,
                ReconstructExponentialActivity.class};
        // The arrays run in parallel: button i must start screen i, and each started() call
        // consumes that intent before the next click.
        for (int i = 0; i < buttons.length; i++) {
            tools.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), started(tools));
        }
    }

    /** Two points with the same x give no line: nothing is stored or opened. */
    @Test
    public void pointsWithTheSameXGiveNoLine() {
        ActivityController<? extends Activity> screen = Screens.controller(ReconstructTwoPointsActivity.class);
        enter(screen, "x1", "2");
        enter(screen, "y1", "3");
        enter(screen, "x2", "2");
        enter(screen, "y2", "7");
        // Equal x values make the slope a division by zero; pressing save must then start nothing.
        press(screen.get(), screen.get().getString(R.string.reconstruct_save));
        // started() gives null when no intent was started.
        assertNull(started(screen.get()));
    }
}
