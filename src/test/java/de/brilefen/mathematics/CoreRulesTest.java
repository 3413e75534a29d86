/*
 * Evaluates short strings through ExpressionParser and checks the numbers they give, the effect of
 * the global angle unit, and the exception types that failures raise. The value helper parses and
 * evaluates in one step, so failures from either stage surface from that one call.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AngleUnit;
import unnamed.AppState;
import unnamed.CalculationException;
import unnamed.EvaluationException;
import unnamed.ExpressionParser;
import unnamed.MathException;

/** The rules that parsing and evaluation rest on. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Before
    public void radians() {
        Screens.fresh();
    }

    private static double value(String text) {
        return ExpressionParser.parse(text).evaluate();
    }

    @Test
    public void textAfterAProductAndPowerTowersCount() {
        // leaving a product's body returns to the formula, so "+1" is not lost inside the node
        assertEquals(7.0, value("product(k;1;3;k)+1"), 0.0);
        assertEquals("product(k;1;3;k)+1", ExpressionParser.parse("product(k;1;3;k)+1").toString());
        assertEquals(11.0, value("sum(k;1;4;k)+1"), 0.0);
        // each exponent raises the base once, left to right: (3^2)^2
        assertEquals(81.0, value("3^2^2"), 0.0);
        // Left to right gives (2^3)^3 = 8^3 = 512, while grouping from the right would give 2^27,
        // so this line pins the order.
        assertEquals(512.0, value("2^3³"), 0.0);
    }

    @Test
    public void functionsFollowTheAngleUnit() {
        assertEquals(1.0, value("cos(0)"), 0.0);
        assertEquals(0.0, value("sin(pi)"), 1e-9);
        // The unit lives on the shared AppState settings, so every value call after this line
        // works in degrees: sin(90) = 1 and arcsin(1) = 90.
        AppState.getInstance().settings.angleUnit = AngleUnit.Degree;
        assertEquals(1.0, value("sin(90)"), 1e-12);
        assertEquals(90.0, value("arcsin(1)"), 1e-9);
        // cosh and ln take no angle, so the switch to degrees leaves their results unchanged.
        assertEquals(1.0, value("cosh(0)"), 0.0);
        assertEquals(Math.log(2), value("ln(2)"), 1e-12);
    }

    @Test
    public void failuresAreMathExceptions() {
        try {
            value("1/0");
            fail();
        } catch (CalculationException expected) {
            assertEquals("DIV/0", expected.getMessage());
        }
        try {
            value("f(2)");
            fail();
        } catch (EvaluationException expected) {
        }
        // Catching MathException accepts that type and all its subclasses, so this check is looser
        // than the two above.
        try {
            value("log(10;0)");
            fail();
        } catch (MathException expected) {
        }
    }
}
