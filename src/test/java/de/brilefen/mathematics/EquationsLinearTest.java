/*
 * Checks linear systems from keypad to stored result. EquationLinearActivity reads rows typed with
 * "New equation" between them, and "Solve" stores a Solution with its terms and result text in the
 * workspace, then finishes the screen. EquationLinearHistoryActivity lists the stored systems. Two
 * tests build the tableau without the screen, through ExpressionConverter2.buildRule and
 * FractionInput, and call compute before reading toString.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import de.brilefen.mathematics.gui.activity.equation.EquationLinearActivity;
import de.brilefen.mathematics.gui.activity.equation.EquationLinearHistoryActivity;
import unnamed.ExpressionConverter2;
import unnamed.ExpressionTable;
import unnamed.FractionInput;
import unnamed.MathWorkspace;
import unnamed.Solution;

/** Linear systems: entered on the keypad, solved by the tableau, listed in the history. */
@RunWith(RobolectricTestRunner.class)
public class EquationsLinearTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private MathWorkspace workspace;

    @Before
    public void emptyWorkspace() {
        workspace = Screens.freshWorkspace();
        workspace.getLinearEquations().clear();
        workspace.setCurrentLinearEquation(null);
    }

    @Test
    public void solvesTheSystemAndListsIt() {
        EquationLinearActivity input = Screens.start(EquationLinearActivity.class);
        Screens.press(input, "x", "+", "y", "=", "3", "New equation", "x", "−", "y", "=", "1", "Solve");
        // Unlike the non-linear screen, solving here has ended by the time press returns, so no
        // waiting is needed.
        assertTrue(input.isFinishing());
        List<Solution> stored = workspace.getLinearEquations();
        assertEquals(1, stored.size());
        // x + y = 3 and x − y = 1 add to 2x = 4, so x = 2 and y = 1.
        assertEquals("x = 2\ny = 1\n", stored.get(0).getLatex());
        assertEquals(2, stored.get(0).getTerms().size());

        EquationLinearHistoryActivity history = Screens.start(EquationLinearHistoryActivity.class);
        LinearLayout list = history.findViewById(R.id.equationlist);
        assertEquals(1, list.getChildCount());
        // The list shows the result without its final line break.
        assertEquals("x = 2\ny = 1", ((TextView) list.findViewById(R.id.equationlistview2)).getText().toString());
    }

    @Test
    public void aFreeVariableStaysInTheSolutionAndDigitsFormOneNumber() {
        EquationLinearActivity input = Screens.start(EquationLinearActivity.class);
        Screens.press(input, "x", "+", "y", "=", "1", "2", "Solve");
        Solution stored = workspace.getLinearEquations().get(0);
        // The digits 1 and 2 pressed in a row make the single number 12.
        assertEquals("x+y=12", stored.getTerms().get(0).toString());
        // One equation in two unknowns leaves y free, so x is given in terms of y.
        assertEquals("x = 12 - y", stored.getLatex().trim());
    }

    @Test
    public void theSampleSystemShowsItsSolution() {
        // The fresh workspace already holds a sample system at index 0, which this test reads.
        Solution sample = Screens.freshWorkspace().getLinearEquations().get(0);
        ExpressionTable solved = ExpressionConverter2.buildRule(sample.getTerms());
        solved.compute();
        // The stored text must equal a freshly computed tableau once spaces before line ends are
        // dropped.
        assertEquals(solved.toString().replace(" \n", "\n"), sample.getLatex());
    }

    @Test
    public void inputThatIsNoEquationShowsTheHint() {
        EquationLinearActivity input = Screens.start(EquationLinearActivity.class);
        Screens.press(input, "x", "+", "y", "Solve");
        assertEquals(context.getString(R.string.functionhelp), ShadowToast.getTextOfLatestToast());
        assertEquals(0, workspace.getLinearEquations().size());
    }

    /** Rows typed as 2x = 4 - y and 3 = x: terms change sides, and a second compute keeps them. */
    @Test
    public void termsMoveAcrossAndComputeRepeats() {
        FractionInput input = new FractionInput();
        input.appendDigits("2");
        input.setOperator("x");
        input.setSiteRight();
        input.appendDigits("4");
        input.toggleFlag();
        input.setOperator("y");
        input.setSiteLeft();
        input.appendDigits("3");
        input.setSiteRight();
        input.setOperator("x");
        // The rows read 2x + y = 4 and x = 3, so y = 4 − 6 = −2.
        ExpressionTable table = input.getExpression();
        table.compute();
        // A second compute on the solved table must leave the result as it was.
        table.compute();
        assertEquals("x = 3\ny = -2\n", table.toString());
    }

    /** A dependent system keeps a free variable instead of pivoting on a zero. */
    @Test
    public void aDependentSystemKeepsAFreeVariable() {
        EquationLinearActivity input = Screens.start(EquationLinearActivity.class);
        Screens.press(input, "x", "+", "y", "+", "z", "=", "6", "New equation", "x", "+", "y", "+", "2", "z", "=", "9",
                "New equation", "2", "x", "+", "2", "y", "+", "z", "=", "9", "Solve");
        // The second row minus the first gives z = 3; the first and third rows then both reduce to
        // x + y = 3, so y stays free and x = 3 − y.
        assertEquals("x = 3 - y\nz = 3\n", workspace.getLinearEquations().get(0).getLatex().replace(" \n", "\n"));
    }
}
