/*
 * Opens SideNavigationActivity on page 3 and takes the fragment under R.id.body, typed as
 * NameGenerator, as the function list. row() finds a row by the text of its name view and tap()
 * calls the info view's menu listener directly, so the tests reach each row's action without a
 * real touch. They check that the row count matches stored plus named functions, that a stored
 * function opens the overview with the same object, that a named one opens the plotter in formula
 * mode, and that adding opens input with a prefilled name. Ticking a row's box adds it to
 * AppState's polynomials for plotting, and removing it hides the row.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import de.brilefen.mathematics.gui.activity.function.FunctionInputActivity;
import de.brilefen.mathematics.gui.activity.function.FunctionMenuActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import de.brilefen.mathematics.gui.activity.plot.PlotterActivity;
import de.brilefen.mathlib.views.display.MathView;
import unnamed.AppState;
import unnamed.MathWorkspace;
import unnamed.MenuButtonClickListener;
import unnamed.MenuItemClickListener;
import unnamed.NameGenerator;
import unnamed.Polynomial;

/** The function list, page 3 of the launcher. */
@RunWith(RobolectricTestRunner.class)
public class FunctionsListTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private SideNavigationActivity activity;
    private NameGenerator list;

    @Before
    public void openPage3() {
        Screens.fresh();
        // A static field read on launch, so it must be set before Screens.launch().
        SideNavigationActivity.currentPage = 3;
        activity = Screens.launch();
        list = (NameGenerator) activity.getSupportFragmentManager().findFragmentById(R.id.body);
    }

    /** The row whose name view shows this text. */
    private View row(String name) {
        for (int i = 0; i < list.listLayout.getChildCount(); i++) {
            View row = list.listLayout.getChildAt(i);
            // Matching name + "(" keeps similar names apart: "f(x)" matches "f", while "f_1(x)"
            // does not.
            if (((MathView) row.findViewById(R.id.nameview)).getRootNode().toString().startsWith(name + "(")) return row;
        }
        // No matching row fails the test and names the missing row.
        throw new AssertionError("no row " + name);
    }

    private static void tap(View row) {
        MathView formula = (MathView) row.findViewById(R.id.infoview);
        // Calls onMenuShow on the formula's listener directly, bypassing whatever touch normally
        // triggers it.
        formula.listener.onMenuShow(formula);
    }

    private Intent started() {
        // Each call consumes the next started intent, so calls must follow the order in which
        // screens were started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsTheFunctionsAndOpensThem() {
        List<Polynomial> stored = MathWorkspace.getInstance(context).getFunctions();
        // One row per stored function plus one per named function.
        assertEquals(stored.size() + MathWorkspace.getInstance(context).getNamedFunctions().size(),
                list.listLayout.getChildCount());

        tap(row("f"));
        assertEquals(FunctionMenuActivity.class.getName(), started().getComponent().getClassName());
        // assertSame: the overview receives the stored object itself.
        assertSame(stored.get(0), AppState.getInstance().getFunction());

        tap(row("sinc"));
        Intent plot = started();
        assertEquals(PlotterActivity.class.getName(), plot.getComponent().getClassName());
        // A named function opens the plotter with the boolean extra "formula" set.
        assertTrue(plot.getBooleanExtra("formula", false));

        list.addButton.performClick();
        assertEquals(FunctionInputActivity.class.getName(), started().getComponent().getClassName());
        // The new function's name is already in AppState's editor when the input screen is
        // started.
        assertEquals("f_1", AppState.getInstance().getEditor().getText());
    }

    @Test
    public void selectsForPlottingAndRemoves() {
        Polynomial f = MathWorkspace.getInstance(context).getFunctions().get(0);
        ((CheckBox) row("f").findViewById(R.id.nameview_checkbox)).setChecked(true);
        // One ticked row gives exactly one polynomial for plotting.
        assertEquals(1, AppState.getInstance().getPolynomials().size());
        shadowOf(activity).clickMenuItem(R.id.plot_history);
        Intent plot = started();
        assertEquals(PlotterActivity.class.getName(), plot.getComponent().getClassName());
        // The plot_history menu item opens the plotter with the string extra "mode" set to
        // "history".
        assertEquals("history", plot.getStringExtra("mode"));

        View row = row("f");
        // The remove action is driven through a listener pair built here from the fragment, the
        // function and its row.
        new MenuItemClickListener(new MenuButtonClickListener(list, f, row))
                .onMenuItemClick(new RoboMenuItem(R.id.menuRemove));
        assertFalse(MathWorkspace.getInstance(context).getFunctions().contains(f));
        // The row is set to GONE once its function has left the workspace.
        assertEquals(View.GONE, row.getVisibility());
    }
}
