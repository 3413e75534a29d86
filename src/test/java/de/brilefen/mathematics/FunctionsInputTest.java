/*
 * Enters functions on FunctionInputActivity's keypad and checks where the menu_clear item leads.
 * An expression in x alone opens FunctionMenuActivity: AppState's current function takes the name
 * typed into inputField as its label, and the same function is appended to MathWorkspace's
 * function list. An expression that also uses y opens Plotter3DActivity and becomes the
 * workspace's current expression. The last test runs the screen through a full stop and restart
 * between typing the name and finishing.
 */
package de.brilefen.mathematics;

import static de.brilefen.mathematics.Screens.at;
import static de.brilefen.mathematics.Screens.press;
import static de.brilefen.mathematics.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import de.brilefen.mathematics.gui.activity.function.FunctionInputActivity;
import de.brilefen.mathematics.gui.activity.function.FunctionMenuActivity;
import de.brilefen.mathematics.gui.activity.plot.Plotter3DActivity;
import unnamed.AppState;
import unnamed.MathWorkspace;
import unnamed.Polynomial;

/** Typing a function: keypad, then done. */
@RunWith(RobolectricTestRunner.class)
public class FunctionsInputTest {

    @Before
    public void setUp() {
        Screens.fresh();
    }

    @Test
    public void functionOfXIsStoredAndOpenedInTheAnalysis() {
        FunctionInputActivity activity = Screens.start(FunctionInputActivity.class);
        activity.inputField.setText("g");
        // Keys for x³ − 3x, so the values below are 8 − 6 = 2 at x = 2 and 1 − 3 = −2 at x = 1.
        press(activity, "x³", "−", "3", "x");
        // The menu_clear item is what finishes input and starts the next screen.
        shadowOf(activity).clickMenuItem(R.id.menu_clear);

        assertEquals(FunctionMenuActivity.class.getName(), started(activity));
        Polynomial f = AppState.getInstance().getFunction();
        assertEquals("g", f.label);
        assertEquals(2, at(f, 2), 1e-9);
        assertEquals(-2, at(f, 1), 1e-9);
        // Plain input leaves no second function next to the new one.
        assertNull(AppState.getInstance().getSecondFunction());
        // The new function must be the last entry of the workspace list.
        Polynomial stored = MathWorkspace.getInstance().getFunctions().get(MathWorkspace.getInstance().getFunctions().size() - 1);
        assertEquals("g", stored.label);
        assertEquals(2, at(stored, 2), 1e-9);
    }

    @Test
    public void functionOfXAndYGoesToThe3DPlotter() {
        FunctionInputActivity activity = Screens.start(FunctionInputActivity.class);
        press(activity, "x", "+", "y");
        // Typing y switches the label to the two-variable form before the input is finished.
        assertEquals("(x,y) =", activity.functionLabel.getText().toString());
        shadowOf(activity).clickMenuItem(R.id.menu_clear);

        assertEquals(Plotter3DActivity.class.getName(), started(activity));
        assertEquals("x+y", MathWorkspace.getInstance().getCurrentExpression().toString());
    }

    /** A typed name survives leaving the screen and coming back (e.g. from the function picker). */
    @Test
    public void typedNameSurvivesLeavingAndComingBack() {
        ActivityController<FunctionInputActivity> c = Screens.controller(FunctionInputActivity.class);
        FunctionInputActivity activity = c.get();
        activity.inputField.setText("g");
        // The same activity instance goes through pause, stop, restart, start and resume; the name
        // typed before must still be used afterwards.
        c.pause().stop().restart().start().resume();
        press(activity, "x");
        shadowOf(activity).clickMenuItem(R.id.menu_clear);
        assertEquals("g", AppState.getInstance().getFunction().label);
    }
}
