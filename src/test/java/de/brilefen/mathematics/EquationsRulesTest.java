/*
 * Checks the equation rules without any screen. EquationFactory builds an EquationTransform from a
 * parsed or edited formula, and apply moves the chosen symbol alone onto the left side. The right
 * side is then evaluated through the variables held in AppState, and two cases show which inputs
 * the factory refuses with null.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppState;
import unnamed.EquationEditor;
import unnamed.EquationFactory;
import unnamed.EquationTransform;
import unnamed.ExpressionParser;

/** The rules the equation screens rest on: turning entered equations into transforms. */
@RunWith(RobolectricTestRunner.class)
public class EquationsRulesTest {

    /** Solves the entered equation for symbol and evaluates the other side at y. */
    private static double solveAt(String equation, String symbol, double y) {
        // Every formula passed to this helper contains an equals sign, so no name for a left side
        // is given.
        EquationTransform transform = EquationFactory.create(Screens.equation(equation), null);
        assertTrue(transform.apply(symbol));
        assertEquals(symbol, transform.left.text);
        // y is stored before evaluating because the solved right side still names y; for 3x+1=y
        // with y=7 this gives x=(7-1)/3=2.
        AppState.getInstance().setVariable("y", y);
        return transform.right.toExpression().evaluate();
    }

    @Test
    public void isolatesASymbolAcrossSumsProductsPowersAndExponentials() {
        assertEquals(2, solveAt("3x+1=y", "x", 7), 1e-9);
        assertEquals(24, solveAt("x/3=y", "x", 8), 1e-9);
        assertEquals(3, solveAt("x²=y", "x", 9), 1e-9);
        assertEquals(5, solveAt("2^x=y", "x", 32), 1e-9);
        // Here y is on the left, so apply must bring x over from the right side; with y=8 it gives
        // x=(8+4)/2=6.
        assertEquals(6, solveAt("y=2x-4", "x", 8), 1e-9);
    }

    @Test
    public void withoutEqualsTheNamedSymbolIsTheLeftSide() {
        // With no equals sign, the name passed in becomes the left side, so the transform starts
        // as x=a+1.
        EquationTransform transform = EquationFactory.create(ExpressionParser.parse("a+1"), "x");
        assertEquals("x", transform.left.text);
        assertTrue(transform.apply("a"));
        assertEquals("a=x-1", transform.toFormula().toString());
    }

    @Test
    public void unsupportedNodesAndASecondEqualsGiveNull() {
        assertNull(EquationFactory.create(ExpressionParser.parse("sin(x)"), "y"));
        EquationEditor editor = new EquationEditor();
        editor.insertTerm(ExpressionParser.parse("x"));
        editor.insertEquals();
        editor.insertTerm(ExpressionParser.parse("y"));
        editor.insertEquals();
        editor.insertTerm(ExpressionParser.parse("z"));
        editor.setCursorVisible(false);
        // Two equals signs, as in x=y=z, make the factory return null, the same result as the
        // unsupported sin node above.
        assertNull(EquationFactory.create(editor.getRoot(), null));
    }
}
