/*
 * Drives the term editor page of the side navigation screen through its keypad. Results are read
 * from the history rows that each "=" appends, and from the shared FunctionEditorFragment.session
 * editor. Each test finds the fragment in R.id.body, presses keys by their labels and compares the
 * printed root of a row's MathView. The @Before step runs first, so row indexes count from zero in
 * every test.
 */
package de.brilefen.mathematics;

import static de.brilefen.mathematics.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import de.brilefen.mathematics.gui.activity.formula.VariableActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import de.brilefen.mathlib.views.display.MathView;
import unnamed.FunctionEditorFragment;

/** Page 5, the term editor: enter a term, its history row "term = result", insert a variable. */
@RunWith(RobolectricTestRunner.class)
public class CalcTermEditorTest {

    @Before
    public void emptyHistory() {
        // The row-index assertions below need the history to start empty here, since getChildAt(0)
        // must be the first row this test makes.
        Screens.fresh();
    }

    @Test
    public void enterAddsTheRowTermEqualsResultAndTheVariableKeyInsertsAVariable() {
        SideNavigationActivity a = Screens.page(5);
        FunctionEditorFragment page = (FunctionEditorFragment) a.getSupportFragmentManager().findFragmentById(R.id.body);
        press(page.getView(), "2", "x", "+", "x", "=");
        ViewGroup rows = page.getView().findViewById(R.id.history_container);
        assertEquals(1, rows.getChildCount());
        String row = ((MathView) rows.getChildAt(0).findViewById(R.id.history_view)).getRootNode().toString();
        // The printed tree may carry spaces, so all spaces are dropped and " = " is put back:
        // "2x+x=3*x" becomes "2x+x = 3*x", which is the term as typed and then its simplified
        // result.
        assertEquals("2x+x = 3*x", row.replace(" ", "").replace("=", " = "));
        // after a power and "=", the letter keys type again
        press(page.getView(), "(", "x", "+", "1", ")", "xʸ", "2", "=", "a", "+", "b", "=");
        // Row 1 holds the power entry typed just before, so row 2 is the "a+b" entry, which has
        // nothing to simplify and prints itself on both sides.
        row = ((MathView) rows.getChildAt(2).findViewById(R.id.history_view)).getRootNode().toString();
        assertEquals("a+b = a+b", row.replace(" ", "").replace("=", " = "));
        // the variable key asks the variable screen (rc 7) and inserts the chosen name
        press(page.getView(), a.getString(R.string.variable));
        ShadowActivity.IntentForResult ask = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(VariableActivity.class.getName(), ask.intent.getComponent().getClassName());
        assertEquals(7, ask.requestCode);
        // Calling onActivityResult directly delivers the answer the variable screen sends back,
        // with the chosen name in the "variable" extra.
        a.onActivityResult(7, Activity.RESULT_OK, new Intent().putExtra("variable", "t"));
        // The session editor prints its cursor as "|", so the mark is removed and the rest trimmed
        // before comparing.
        assertEquals("t", FunctionEditorFragment.session.getRoot().toString().replace("|", "").trim());
    }

    /** A sum to the power 1 stays itself, to the power 0 is 1. */
    @Test
    public void powersOneAndZeroOfASum() {
        SideNavigationActivity a = Screens.page(5);
        FunctionEditorFragment page = (FunctionEditorFragment) a.getSupportFragmentManager().findFragmentById(R.id.body);
        // Both entries go in one press sequence, so the first "=" must leave the editor ready for
        // the next "(", and the rows land at indexes 0 and 1.
        press(page.getView(), "(", "a", "+", "b", ")", "xʸ", "1", "=", "(", "a", "+", "b", ")", "xʸ", "0", "=");
        ViewGroup rows = page.getView().findViewById(R.id.history_container);
        String row = ((MathView) rows.getChildAt(0).findViewById(R.id.history_view)).getRootNode().toString();
        assertEquals("(a+b)^(1) = a+b", row.replace(" ", "").replace("=", " = "));
        row = ((MathView) rows.getChildAt(1).findViewById(R.id.history_view)).getRootNode().toString();
        assertEquals("(a+b)^(0) = 1", row.replace(" ", "").replace("=", " = "));
    }
}
