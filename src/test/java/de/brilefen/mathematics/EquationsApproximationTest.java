/*
 * Covers the non-linear system screens against the shared MathWorkspace: solving from the keypad
 * of ApproximationActivity, and reopening an entry from ApproximationHistoryActivity. The @Before
 * step clears the stored list and both current equations, so counts and the opened equation come
 * only from each test. The solver finishes on another thread, so the first test polls for the
 * result. The second test drives the entry's menu listener directly, then starts the input screen
 * to see what it loaded.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import de.brilefen.mathematics.gui.activity.equation.ApproximationActivity;
import de.brilefen.mathematics.gui.activity.equation.ApproximationHistoryActivity;
import unnamed.CalculatorFragment4;
import unnamed.EquationEditor;
import unnamed.EquationListFragment2;
import unnamed.ItemMenuClickListener2;
import unnamed.MathWorkspace;
import unnamed.ShareMenuItemListener;
import unnamed.Solution;

/** Non-linear systems: approximated from the keypad, listed, and reopened from the list. */
@RunWith(RobolectricTestRunner.class)
public class EquationsApproximationTest {
    /**
     * The workspace returned by Screens.freshWorkspace(), kept so tests can read what the screens
     * stored.
     */
    private MathWorkspace workspace;

    @Before
    public void emptyWorkspace() {
        workspace = Screens.freshWorkspace();
        workspace.getNonlinearEquations().clear();
        workspace.setCurrentNonlinearEquation(null);
        workspace.setCurrentLinearEquation(null);
    }

    @Test
    public void approximatesASquareAndClosesTheScreen() throws InterruptedException {
        ApproximationActivity input = Screens.start(ApproximationActivity.class);
        Screens.press(input, "x", "x²", "=", "4", "Solve");
        // The solver runs on its own thread and posts its end to the screen.
        for (int i = 0; i < 200 && !input.isFinishing(); i++) {
            Thread.sleep(20);
            Screens.idle();
        }
        assertTrue(input.isFinishing());
        assertEquals(1, workspace.getNonlinearEquations().size());
        // For x² = 4, the stored result names only the root 2.0.
        assertEquals("x = 2.0\n", workspace.getNonlinearEquations().get(0).getLatex());
    }

    /** "Approximate" in an entry's menu opens that entry, not the current linear system. */
    @Test
    public void historyOpensThePickedEntry() {
        Solution linear = new Solution();
        linear.setTerms(Arrays.asList(Screens.equation("z=5")));
        // A current linear system with a different equation is set so the test can tell which one
        // the menu opens.
        workspace.setCurrentLinearEquation(linear);
        Solution entry = new Solution();
        entry.setTerms(Arrays.asList(Screens.equation("x²=9")));
        entry.setLatex("x=3\n");
        workspace.getNonlinearEquations().add(entry);

        ApproximationHistoryActivity history = Screens.start(ApproximationHistoryActivity.class);
        LinearLayout list = history.findViewById(R.id.equation_list_layout);
        // The entry's text "x=3\n" is shown as "x= 3" in its list row.
        assertEquals("x= 3", ((TextView) list.findViewById(R.id.entry_desc_z)).getText().toString());
        EquationListFragment2 fragment = (EquationListFragment2) history.presenter;
        // The listener pair is built and clicked directly with a RoboMenuItem carrying
        // R.id.menuExpand, without opening the popup.
        new ShareMenuItemListener(new ItemMenuClickListener2(fragment, entry))
                .onMenuItemClick(new RoboMenuItem(R.id.menuExpand));
        assertEquals(ApproximationActivity.class.getName(), Screens.started(history));

        Screens.start(ApproximationActivity.class);
        assertEquals(1, CalculatorFragment4.calculations.size());
        // The input screen loaded one row, an EquationEditor; its cursor is hidden so the printed
        // equation carries no "|".
        EquationEditor row = (EquationEditor) CalculatorFragment4.calculations.get(0);
        row.setCursorVisible(false);
        assertEquals("x²=9", row.getRoot().toString());
    }
}
