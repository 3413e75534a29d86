/*
 * Checks FunctionMenuActivity: each test puts a function into AppState, starts the screen and
 * waits for its workers before reading the analysis text views or pressing a button. The f′ and F
 * buttons replace the current function and keep the previous one as the second function; the first
 * back press restores it and the next one finishes the screen. Asymptote keeps the function and
 * stores the asymptote as the second function, or refuses a plain polynomial with a toast and
 * changes nothing. The share menu item opens ShareActivity.
 */
package de.brilefen.mathematics;

import static de.brilefen.mathematics.Screens.at;
import static de.brilefen.mathematics.Screens.awaitWorkers;
import static de.brilefen.mathematics.Screens.poly;
import static de.brilefen.mathematics.Screens.press;
import static de.brilefen.mathematics.Screens.started;
import static de.brilefen.mathematics.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowToast;

import de.brilefen.mathematics.gui.activity.ShareActivity;
import de.brilefen.mathematics.gui.activity.function.FunctionMenuActivity;
import unnamed.AppState;
import unnamed.Polynomial;
import unnamed.ProductFunction2;
import unnamed.RationalFunction;

/** The function overview: the analysis of the current function and its actions. */
@RunWith(RobolectricTestRunner.class)
public class FunctionsOverviewTest {

    @Before
    public void setUp() {
        Screens.fresh();
    }

    @Test
    public void analysesXCubedMinusThreeX() {
        AppState.getInstance().setFunction(poly(1, 3, -3, 1));
        FunctionMenuActivity activity = Screens.start(FunctionMenuActivity.class);
        awaitWorkers();

        // The view ids do not name what they show: lowerBoundValue holds f(0), upperBoundValue the
        // roots, xValue the maximum, yValue the minimum, and resultValue the point P.
        assertEquals("f( 0 ) = 0", text(activity, R.id.lowerBoundValue));
        // For x³ − 3x the roots are 0 and ±√3, and √3 is shown to five places as 1.73205.
        assertEquals("f( 0 ) = 0\nf( -1.73205 ) = 0\nf( 1.73205 ) = 0", text(activity, R.id.upperBoundValue));
        // At x = −1, (−1)³ + 3 = 2 gives the maximum; at x = 1, 1 − 3 = −2 gives the minimum.
        assertEquals("Max(-1;2)", text(activity, R.id.xValue));
        assertEquals("Min(1;-2)", text(activity, R.id.yValue));
        assertEquals("P(0;0)", text(activity, R.id.resultValue));
    }

    private static FunctionMenuActivity open(Polynomial f) {
        AppState.getInstance().setFunction(f);
        FunctionMenuActivity activity = Screens.start(FunctionMenuActivity.class);
        // Every check after open() relies on the analysis workers having finished.
        awaitWorkers();
        return activity;
    }

    @Test
    public void derivativeButtonDerivesAndBackUndoes() {
        Polynomial f = poly(1, 3, -3, 1);
        FunctionMenuActivity activity = open(f);
        press(activity, "f′");
        awaitWorkers();

        Polynomial derivative = AppState.getInstance().getFunction();
        // The derivative 3x² − 3 gives 12 − 3 = 9 at x = 2.
        assertEquals(9, at(derivative, 2), 1e-9);
        assertSame(f, AppState.getInstance().getSecondFunction());
        // After the workers run, the roots view shows the derivative's roots ±1.
        assertEquals("f( -1 ) = 0\nf( 1 ) = 0", text(activity, R.id.upperBoundValue));

        // The first back press undoes the derivative: f returns and the second function is
        // cleared.
        activity.onBackPressed();
        awaitWorkers();
        assertSame(f, AppState.getInstance().getFunction());
        assertNull(AppState.getInstance().getSecondFunction());
        // With nothing left to undo, back finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void antiderivativeButtonIntegrates() {
        Polynomial f = poly(1, 3, -3, 1);
        FunctionMenuActivity activity = open(f);
        press(activity, "F");
        awaitWorkers();

        Polynomial antiderivative = AppState.getInstance().getFunction();
        assertEquals("F", antiderivative.getName());
        // x⁴/4 − 3x²/2 at x = 2 is 4 − 6 = −2, so the antiderivative is taken with no constant
        // term.
        assertEquals(4 - 6, at(antiderivative, 2), 1e-9);
        assertSame(f, AppState.getInstance().getSecondFunction());
    }

    @Test
    public void asymptoteButtonAddsTheAsymptoteOfARationalFunction() {
        // The expected values fit (x² + 1)/x = x + 1/x: a pole at 0 and the line y = x as
        // asymptote, which is 3 at x = 3.
        RationalFunction f = new RationalFunction(poly(1, 2, 1, 0), poly(1, 1));
        FunctionMenuActivity activity = open(f);
        assertEquals("x = 0", text(activity, R.id.slopeValue));
        press(activity, "Asymptote");
        awaitWorkers();

        // The rational function stays current; the asymptote becomes the second function with
        // label "asymptote".
        assertSame(f, AppState.getInstance().getFunction());
        Polynomial asymptote = AppState.getInstance().getSecondFunction();
        assertEquals("asymptote", asymptote.label);
        assertEquals(3, at(asymptote, 3), 1e-9);
    }

    @Test
    public void asymptoteOfAPolynomialIsRefused() {
        Polynomial f = poly(1, 2);
        FunctionMenuActivity activity = open(f);
        press(activity, "Asymptote");

        // The refusal shows the derivative_error string, and both functions in AppState stay as
        // they were.
        assertEquals(activity.getString(R.string.derivative_error), ShadowToast.getTextOfLatestToast());
        assertSame(f, AppState.getInstance().getFunction());
        assertNull(AppState.getInstance().getSecondFunction());
    }

    @Test
    public void shareSendsTheFunction() {
        FunctionMenuActivity activity = open(poly(1, 2));
        shadowOf(activity).clickMenuItem(R.id.optionsCopy);
        // The optionsCopy menu item opens ShareActivity, not a copy of its own.
        assertEquals(ShareActivity.class.getName(), started(activity));
    }

    /** A constant factor and a constant denominator stay constants: ∫3·x and ∫x/2 from 0 to 2. */
    @Test
    public void antiderivativeKeepsConstantFactors() {
        // left is the constant factor and right the variable part, so the product is 3·x.
        ProductFunction2 product = new ProductFunction2();
        product.left = poly(3, 0);
        product.right = poly(1, 1);
        press(open(product), "F");
        awaitWorkers();
        Polynomial antiderivative = AppState.getInstance().getFunction();
        // Differences between x = 2 and x = 0 cancel any constant of integration: ∫3x over [0, 2]
        // = 3·4/2 = 6.
        assertEquals(6, at(antiderivative, 2) - at(antiderivative, 0), 1e-9);

        // The denominator built here is a constant, so this is x/2 and its integral over [0, 2] is
        // 4/4 = 1.
        press(open(new RationalFunction(poly(1, 1), poly(2, 0))), "F");
        awaitWorkers();
        antiderivative = AppState.getInstance().getFunction();
        assertEquals(1, at(antiderivative, 2) - at(antiderivative, 0), 1e-9);
    }
}
