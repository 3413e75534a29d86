/*
 * Runs polynomial expansion on page 5 and acts on a result row's menu. page5 opens the screen, and
 * calculate feeds a term into the shared FunctionEditorFragment.session editor and commits it.
 * Both tests then read the new last row of R.id.history_container. The second test builds that
 * row's menu objects by hand and clicks its transform and delete items.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import de.brilefen.mathematics.gui.activity.equation.TransformEquationViewActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import de.brilefen.mathlib.views.display.MathView;
import unnamed.ExpressionNode;
import unnamed.ExpressionParser;
import unnamed.FunctionEditorFragment;
import unnamed.FunctionMenuOpener;
import unnamed.MathWorkspace;
import unnamed.MenuItemClickListener5;

/** Page 5: polynomial calculation expands what is entered; a result row can be turned into an equation. */
@RunWith(RobolectricTestRunner.class)
public class EquationsPolynomialTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private SideNavigationActivity page5() {
        // The page is static and set before launch, so the screen opens on the polynomial page.
        SideNavigationActivity.currentPage = 5;
        return Screens.launch();
    }

    /** Enters the expression and presses "=": the last history row shows "input = result". */
    private static String calculate(SideNavigationActivity home, String input) {
        FunctionEditorFragment.session.insertTerm(ExpressionParser.parse(input));
        // The click on digit_8_button commits the entry on this page, and idle lets the new row
        // appear before it is read.
        home.findViewById(R.id.digit_8_button).performClick();
        Screens.idle();
        LinearLayout rows = home.findViewById(R.id.history_container);
        MathView row = rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.history_view);
        ExpressionNode shown = row.getRootNode();
        // The row's root ends with the result side, so its last child is returned: for "(x+1)²"
        // that is "x²+2*x+1".
        return shown.childAt(shown.childCount() - 1).toString();
    }

    @Test
    public void expandsOneAndTwoVariables() {
        SideNavigationActivity home = page5();
        assertEquals("x²+2*x+1", calculate(home, "(x+1)²"));
        // (a+b)² expands to a² + 2ab + b², and the product of the two variables prints as "2a*b".
        assertEquals("a²+2a*b+b²", calculate(home, "(a+b)²"));
    }

    @Test
    public void resultRowTurnsIntoAnEquation() {
        SideNavigationActivity home = page5();
        calculate(home, "(x+1)²");
        LinearLayout rows = home.findViewById(R.id.history_container);
        ImageButton menu = rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.popup_button);
        menu.performClick();
        FunctionEditorFragment fragment = (FunctionEditorFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.body);
        // The opener gets the fragment, the menu button, the last history entry and that entry's
        // row view, matching the row whose button was clicked above.
        FunctionMenuOpener opener = new FunctionMenuOpener(fragment, menu,
                (ExpressionNode) FunctionEditorFragment.history.get(FunctionEditorFragment.history.size() - 1),
                rows.getChildAt(rows.getChildCount() - 1));
        new MenuItemClickListener5(opener).onMenuItemClick(new RoboMenuItem(R.id.item_transform));
        assertEquals(TransformEquationViewActivity.class.getName(), Screens.started(home));
        // The expanded result becomes the right side of "y=" in the workspace's current equation.
        assertEquals("y=x²+2x+1", MathWorkspace.getInstance(context).getCurrentEquation().toFormula().toString());

        int before = FunctionEditorFragment.history.size();
        new MenuItemClickListener5(opener).onMenuItemClick(new RoboMenuItem(R.id.item_delete));
        // Deleting removes exactly one entry from the static history.
        assertEquals(before - 1, FunctionEditorFragment.history.size());
    }
}
