/*
 * Robolectric tests that drive the function screens through the Screens helpers and check their
 * results on edge cases: a saddle point with no extrema, a divergent improper integral, a zero
 * table step, a tangent with no point, input that is no polynomial, reconstruction from roots and
 * points, and function numbering. Each test starts from Screens.fresh(), so singletons and static
 * lists set by one test cannot leak into the next. State is seeded in AppState or the
 * MathWorkspace singleton before Screens.start, so it is in place when the screen is created.
 * Screens that compute on worker threads are followed by awaitWorkers before any assertion.
 */
package de.brilefen.mathematics;

import static de.brilefen.mathematics.Screens.at;
import static de.brilefen.mathematics.Screens.awaitWorkers;
import static de.brilefen.mathematics.Screens.fill;
import static de.brilefen.mathematics.Screens.poly;
import static de.brilefen.mathematics.Screens.press;
import static de.brilefen.mathematics.Screens.started;
import static de.brilefen.mathematics.Screens.text;
import static de.brilefen.mathematics.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import de.brilefen.mathematics.gui.activity.function.FunctionInputActivity;
import de.brilefen.mathematics.gui.activity.function.FunctionMenuActivity;
import de.brilefen.mathematics.gui.activity.function.IntegralActivity;
import de.brilefen.mathematics.gui.activity.function.ReconstructPolynomActivity;
import de.brilefen.mathematics.gui.activity.function.TangentActivity;
import de.brilefen.mathematics.gui.activity.function.ValueTableActivity;
import de.brilefen.mathematics.gui.activity.plot.PlotterActivity;
import unnamed.AppState;
import unnamed.MathWorkspace;
import unnamed.NameGenerator;
import unnamed.Polynomial;

/** The rules and error paths the function jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class FunctionsRulesTest {
    /**
     * The application context Robolectric provides; MathWorkspace and NameGenerator take it to
     * reach the shared workspace.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Singletons and static lists outlive a test in the same JVM, so everything is reset
        // first.
        Screens.fresh();
    }

    @Test
    public void xCubedHasASaddlePointAndNoExtrema() {
        // poly(1, 3) is x³: f' = 3x² is zero only at 0 and f'' = 6x changes sign there, so (0;0)
        // is a saddle point and there is no extremum to list.
        AppState.getInstance().setFunction(poly(1, 3));
        FunctionMenuActivity activity = Screens.start(FunctionMenuActivity.class);
        // The analysis finishes on worker threads, so the result field is read only after they are
        // done.
        awaitWorkers();
        assertEquals("S(0;0)", text(activity, R.id.areaValue));
        // With no extrema, the test expects both side panels to stay hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.left_panel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.menu_panel).getVisibility());
    }

    @Test
    public void integralOverBothInfiniteBoundsOfXToTheFourthIsDivergent() {
        // x⁴ grows without bound in both directions, so its integral over (−∞, ∞) cannot converge.
        MathWorkspace.getInstance(context).setCurrentExpression(poly(1, 4).toFunction());
        IntegralActivity activity = Screens.start(IntegralActivity.class);
        // The bounds are chosen by pressing the buttons whose labels are these string resources,
        // lower bound first.
        press(activity, activity.getString(R.string.integral_minus_infinity), activity.getString(R.string.integral_plus_infinity));
        assertEquals(activity.getString(R.string.divergent), text(activity, R.id.value_view));
    }

    @Test
    public void valueTableWithAZeroStepShowsNoRows() {
        MathWorkspace.getInstance(context).setCurrentExpression(poly(1, 1).toFunction());
        ValueTableActivity activity = Screens.start(ValueTableActivity.class);
        type(activity, R.id.x_start_input, "0");
        type(activity, R.id.x_end_input, "2");
        // A step of 0 would never get from 0 to 2; the test expects no rows at all rather than an
        // endless table.
        type(activity, R.id.x_step_input, "0");
        press(activity, activity.getString(R.string.calculate));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.value_table)).getChildCount());
    }

    @Test
    public void tangentWithoutAPointOpensNothing() {
        AppState.getInstance().setFunction(poly(1, 2));
        TangentActivity activity = Screens.start(TangentActivity.class);
        // No point has been entered, so calculate has nothing to work with.
        press(activity, activity.getString(R.string.calculate));
        awaitWorkers();
        // Nothing may follow: no dialog left open, no screen started and no second function
        // stored.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(started(activity));
        assertNull(AppState.getInstance().getSecondFunction());
    }

    @Test
    public void functionThatIsNoPolynomialOpensInThePlotter() {
        FunctionInputActivity activity = Screens.start(FunctionInputActivity.class);
        // Typing 2, the power key "□ⁿ" and x enters an exponential, which cannot be read as a
        // polynomial.
        press(activity, "2", "□ⁿ", "x");
        // Clicking the menu_clear item must start the plotter with formula=true, its mode for
        // arbitrary formulas.
        shadowOf(activity).clickMenuItem(R.id.menu_clear);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlotterActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("formula", false));
    }

    @Test
    public void polynomialFromRootsAndAPoint() {
        ReconstructPolynomActivity activity = Screens.start(ReconstructPolynomActivity.class);
        // Roots 1 and 2 and the point (0, 4) give f = a(x−1)(x−2) with f(0) = 2a = 4, so a = 2;
        // then f(3) = 2·2·1 = 4 and f(2) = 0, as checked below.
        fill(activity, "+ root", "1");
        fill(activity, "+ root", "2");
        fill(activity, "+ point", "0", "4");
        // Two roots plus one point are three conditions, which fix a polynomial of degree 2.
        assertEquals("1 points, 2 roots: degree 2", text(activity, R.id.points_count));
        press(activity, "Save");
        Polynomial f = AppState.getInstance().getFunction();
        assertEquals(4, at(f, 3), 1e-9);
        assertEquals(0, at(f, 2), 1e-9);
    }

    @Test
    public void pointsWithTheSameXAreRefused() {
        ReconstructPolynomActivity activity = Screens.start(ReconstructPolynomActivity.class);
        // Two points with the same x = 1 but different y cannot lie on one function, so Save must
        // show an error dialog and start nothing.
        fill(activity, "+ point", "1", "1");
        fill(activity, "+ point", "1", "2");
        press(activity, "Save");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(started(activity));
    }

    @Test
    public void newFunctionNamesTakeTheSmallestFreeNumber() {
        // f_1 and f_3 are stored, so the smallest free number is 2, not 4, one above the highest.
        MathWorkspace store = MathWorkspace.getInstance(context);
        for (String name : new String[]{"f_1", "f_3"}) {
            Polynomial p = poly(1, 1);
            p.label = name;
            store.addFunction(p);
        }
        assertEquals(2, NameGenerator.nextFunctionId(context));
    }
}
