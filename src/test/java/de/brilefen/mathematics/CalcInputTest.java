/*
 * Robolectric tests of the text input bar. Each call to enter opens InputActivity with the text as
 * an extra, presses the enter key and returns the class name of the activity started next. The
 * tests check which screen the line is routed to and where the parsed content was stored: the
 * QuickCalc history, a statistic series, a calculation, a function or an equation history.
 */
package de.brilefen.mathematics;

import static de.brilefen.mathematics.Screens.press;
import static de.brilefen.mathematics.Screens.started;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.brilefen.mathematics.gui.activity.InputActivity;
import de.brilefen.mathematics.gui.activity.equation.ApproximationHistoryActivity;
import de.brilefen.mathematics.gui.activity.equation.EquationLinearHistoryActivity;
import de.brilefen.mathematics.gui.activity.formula.CalculationsActivity;
import de.brilefen.mathematics.gui.activity.function.FunctionMenuActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import de.brilefen.mathematics.gui.activity.plot.PlotterActivity;
import de.brilefen.mathematics.gui.activity.statistic.StatisticListActivity;
import unnamed.AppState;
import unnamed.Calculation;
import unnamed.CalculatorFragment2;
import unnamed.ExpressionNode;
import unnamed.MathWorkspace;
import unnamed.StatisticSeries;

/** The text input bar: typed lines are parsed and handed to the screen of their kind. */
@RunWith(RobolectricTestRunner.class)
public class CalcInputTest {

    /**
     * Application context from Robolectric, used only to build the InputActivity intents.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private MathWorkspace workspace;

    @Before
    public void freshWorkspace() {
        workspace = Screens.freshWorkspace();
    }

    /** Types text into the bar, presses "enter", returns the screen it opened. */
    private String enter(String text) {
        InputActivity a = Screens.start(InputActivity.class,
                new Intent(context, InputActivity.class).putExtra("mode", 2).putExtra("text", text));
        press(a.findViewById(android.R.id.content), a.getString(R.string.enter));
        return started(a);
    }

    @Test
    public void eachKindOfInputGoesToItsScreen() {
        // a constant: into the QuickCalc history, home page
        assertEquals(SideNavigationActivity.class.getName(), enter("2+3*4"));
        // 2+3*4 gives 14, so multiplication binds before addition. The value lands as the first
        // QuickCalc history entry, and the home page index becomes 6.
        assertEquals(14.0, ((ExpressionNode) CalculatorFragment2.entries.get(0)).evaluate(), 0);
        assertEquals(6, SideNavigationActivity.currentPage);
        // a named list: a statistic series
        assertEquals(StatisticListActivity.class.getName(), enter("data = 1,2,3"));
        // "name = list" becomes the workspace's current statistic series, with one value per
        // comma-separated item.
        StatisticSeries data = workspace.getCurrentList();
        assertEquals("data", data.getName());
        assertEquals(3, data.values.size());
        // a title and named terms: a calculation
        assertEquals(CalculationsActivity.class.getName(), enter("Trip\nkm = 120\ncost = km*2"));
        Calculation trip = workspace.getCurrentCalc();
        assertEquals("Trip", trip.getTitle());
        assertEquals("cost", trip.getTerms().get(1).getName());
        // a function of x: the function screens, as the primary function
        assertEquals(FunctionMenuActivity.class.getName(), enter("g(x) = x^2-1"));
        assertEquals("g", AppState.getInstance().getFunction().label);
        // equations: linear into the linear history, others into the approximation history
        int linear = workspace.getLinearEquations().size();
        // Two equations in x and y that are both linear are stored as one entry in the linear
        // history.
        assertEquals(EquationLinearHistoryActivity.class.getName(), enter("2x+y = 3\nx-y = 0"));
        assertEquals(linear + 1, workspace.getLinearEquations().size());
        int other = workspace.getNonlinearEquations().size();
        // x*x = 2 is not linear, so it goes to the nonlinear list and opens the approximation
        // history.
        assertEquals(ApproximationHistoryActivity.class.getName(), enter("x*x = 2"));
        assertEquals(other + 1, workspace.getNonlinearEquations().size());
    }

    @Test
    public void previewLabelsTheLine() {
        // Started without a mode extra, because only the preview is used.
        InputActivity a = Screens.start(InputActivity.class, new Intent(context, InputActivity.class).putExtra("text", "v = 3*t"));
        a.preview(null);
        // The preview labels the line with its name and " = ", taken from "v = 3*t".
        assertEquals("v = ", ((TextView) a.findViewById(R.id.title_view)).getText().toString());
    }

    /** Several function lines are all stored and the last opens; a factor that is no polynomial is kept. */
    @Test
    public void everyFunctionLineAndEveryFactorIsKept() {
        int functions = workspace.getFunctions().size();
        // Both function lines are stored, adding two entries; the last one, k, becomes the primary
        // function.
        assertEquals(FunctionMenuActivity.class.getName(), enter("h(x) = x^2\nk(x) = x+1"));
        assertEquals(functions + 2, workspace.getFunctions().size());
        assertEquals("k", AppState.getInstance().getFunction().label);
        // x*x*abs(x) is no polynomial, so it goes to the plotter instead of the analysis of x*x
        assertEquals(PlotterActivity.class.getName(), enter("g(x) = x*x*abs(x)"));
    }

    /** A call left open at the end of the line is closed there. */
    @Test
    public void anUnclosedCallIsClosedAtTheEnd() {
        // "log(100" is read as log(100), which evaluates to 2.
        assertEquals(SideNavigationActivity.class.getName(), enter("log(100"));
        assertEquals(2.0, ((ExpressionNode) CalculatorFragment2.entries.get(0)).evaluate(), 1e-9);
    }
}
