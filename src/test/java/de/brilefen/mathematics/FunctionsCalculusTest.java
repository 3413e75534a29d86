/*
 * Robolectric tests drive the four calculus screens of a function through the shared AppState
 * singleton. Each test stores a function there, opens the function overview, presses a button by
 * its label, checks which screen that press launches and then starts that screen itself. Inputs
 * are typed into fields by resource id and the calculate button is pressed by its string. The test
 * then compares the displayed text, view fields or the state written back to AppState with values
 * worked out by hand.
 */
package de.brilefen.mathematics;

import static de.brilefen.mathematics.Screens.awaitWorkers;
import static de.brilefen.mathematics.Screens.poly;
import static de.brilefen.mathematics.Screens.press;
import static de.brilefen.mathematics.Screens.started;
import static de.brilefen.mathematics.Screens.text;
import static de.brilefen.mathematics.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.brilefen.mathematics.gui.activity.function.FunctionMenuActivity;
import de.brilefen.mathematics.gui.activity.function.IntegralActivity;
import de.brilefen.mathematics.gui.activity.function.LimesActivity;
import de.brilefen.mathematics.gui.activity.function.TangentActivity;
import de.brilefen.mathematics.gui.activity.function.ValueTableActivity;
import de.brilefen.mathlib.views.display.MathView;
import de.brilefen.mathlib.views.display.NumericSegmentView;
import unnamed.AppState;
import unnamed.Polynomial;
import unnamed.RationalFunction;

/** Integral, limits, value table and tangent, each opened from the function overview. */
@RunWith(RobolectricTestRunner.class)
public class FunctionsCalculusTest {

    @Before
    public void setUp() {
        Screens.fresh();
    }

    /** Opens the overview of f and presses the button; returns the screen it starts. */
    private static <T extends Activity> T openFromOverview(Polynomial f, String button, Class<T> screen) {
        // The overview takes its function from AppState, so the function must be stored before the
        // screen starts.
        AppState.getInstance().setFunction(f);
        FunctionMenuActivity overview = Screens.start(FunctionMenuActivity.class);
        // Lets the overview's background work finish before its button is pressed.
        awaitWorkers();
        press(overview, button);
        // started gives the class name of the screen the press launched, which checks the button's
        // target. The launch is only recorded, so the screen is then started here.
        assertEquals(screen.getName(), started(overview));
        return Screens.start(screen);
    }

    private static String shown(Activity activity, int id) {
        // Reads the formula tree of a MathView as text, such as "2" or "-infinity".
        return ((MathView) activity.findViewById(id)).getRootNode().toString();
    }

    @Test
    public void integralOfXSquaredFromZeroToOneIsOneThird() {
        // poly(1, 2) is x², written as coefficient then exponent. Its integral over [0, 1] is 1/3,
        // shown both as a decimal and as a fraction.
        IntegralActivity activity = openFromOverview(poly(1, 2), "∫", IntegralActivity.class);
        type(activity, R.id.x_start_input, "0");
        type(activity, R.id.x_end_input, "1");
        press(activity, activity.getString(R.string.calculate));

        assertEquals("= 0.33333 = 1/3", text(activity, R.id.value_view));
        // Checks that the activity's fields refer to the views inflated from its layout.
        assertSame(activity.findViewById(R.id.plotView), activity.plotView);
        assertSame(activity.findViewById(R.id.formula_view), activity.mathView);
    }

    @Test
    public void limitsTowardsInfinityAndAPointFromBothSides() {
        // (2x + 1) / x tends to 2 towards both infinities. At 0 the numerator tends to 1 while the
        // denominator changes sign, so the limit is −infinity from below and +infinity from above.
        RationalFunction f = new RationalFunction(poly(2, 1, 1, 0), poly(1, 1));
        LimesActivity activity = openFromOverview(f, "lim", LimesActivity.class);
        // The limits towards infinity are shown before any point is typed.
        assertEquals("2", shown(activity, R.id.limit_left_result));
        assertEquals("2", shown(activity, R.id.limit_right_result));

        type(activity, R.id.limit_point_input, "0");
        press(activity, activity.getString(R.string.calculate));
        assertEquals("-infinity", shown(activity, R.id.limit_below_result));
        assertEquals("+infinity", shown(activity, R.id.limit_above_result));
    }

    /** A finite limit beyond ±10 is shown as its number; only an infinite one as infinity. */
    @Test
    public void finiteLimitAboveTenIsShownAsItsNumber() {
        // (20x + 1) / x tends to 20 in both directions, so the number is shown instead of
        // infinity.
        RationalFunction f = new RationalFunction(poly(20, 1, 1, 0), poly(1, 1));
        LimesActivity activity = openFromOverview(f, "lim", LimesActivity.class);
        assertEquals("20", shown(activity, R.id.limit_left_result));
        assertEquals("20", shown(activity, R.id.limit_right_result));
    }

    @Test
    public void valueTableRowsFromStartToEndInSteps() {
        ValueTableActivity activity = openFromOverview(poly(1, 2), "Table", ValueTableActivity.class);
        type(activity, R.id.x_start_input, "0");
        type(activity, R.id.x_end_input, "2");
        type(activity, R.id.x_step_input, "0.5");
        press(activity, activity.getString(R.string.calculate));

        ViewGroup table = (ViewGroup) activity.findViewById(R.id.value_table);
        // Going from 0 to 2 in steps of 0.5 gives rows for 0, 0.5, 1, 1.5 and 2, so five rows.
        // Index 3 is x = 1.5, where 1.5² = 2.25.
        assertEquals(5, table.getChildCount());
        ViewGroup row = (ViewGroup) table.getChildAt(3);
        assertEquals("f( 1.5 ) = ", ((TextView) row.findViewById(R.id.x_value)).getText().toString());
        assertEquals("2.25", ((NumericSegmentView) row.findViewById(R.id.row_value)).getText());
    }

    @Test
    public void tangentAtAPointIsStoredAndOpened() {
        // This is x³ − 3x, so f(2) = 2, and f'(x) = 3x² − 3 gives a slope of 9 at x = 2. The
        // tangent is therefore 9x − 16.
        Polynomial f = poly(1, 3, -3, 1);
        TangentActivity activity = openFromOverview(f, "Tangent", TangentActivity.class);
        assertSame(activity.findViewById(R.id.formula_view), activity.mathView);
        type(activity, R.id.tangent_input, "2");
        press(activity, activity.getString(R.string.calculate));
        // Waits for the tangent's background work before the launched screen and AppState are
        // read.
        awaitWorkers();

        assertEquals(FunctionMenuActivity.class.getName(), started(activity));
        // The original function stays the first function, and the tangent is written to the second
        // slot.
        assertSame(f, AppState.getInstance().getFunction());
        Polynomial tangent = AppState.getInstance().getSecondFunction();
        // The tangent is evaluated through the variable x held in AppState: 9·0 − 16 = −16, and
        // 9·1 − 16 = −7.
        AppState.getInstance().setVariable("x", 0);
        assertEquals(-16, tangent.toFunction().evaluate(), 1e-9);
        AppState.getInstance().setVariable("x", 1);
        assertEquals(-7, tangent.toFunction().evaluate(), 1e-9);
        assertTrue(activity.pending);
    }

    /** Swapped limits negate the integral. */
    @Test
    public void integralWithSwappedLimitsIsNegated() {
        IntegralActivity activity = openFromOverview(poly(1, 2), "∫", IntegralActivity.class);
        type(activity, R.id.x_start_input, "1");
        type(activity, R.id.x_end_input, "0");
        press(activity, activity.getString(R.string.calculate));
        // Integrating x² from 1 down to 0 gives −1/3, the negated value of the forward integral.
        assertEquals("= -0.33333 = -1/3", text(activity, R.id.value_view));
    }
}
