/*
 * Test helper shared by the screen tests. fresh resets every static singleton, list and flag the
 * app keeps; controller and start build an activity through Robolectric's lifecycle and then drain
 * the main looper; press, click, type, fill and text act on views found by label or id, as a user
 * would. idle and awaitWorkers drive the main looper so that results posted by worker threads
 * arrive before assertions. poly and at build and evaluate polynomials, and equation builds an
 * equation tree with the editor. Tests call fresh first, and the other helpers expect the state it
 * leaves.
 */
package de.brilefen.mathematics;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import de.brilefen.mathematics.gui.activity.ShareActivity;
import de.brilefen.mathematics.gui.activity.function.ReconstructPolynomActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import unnamed.AppState;
import unnamed.BluetoothService;
import unnamed.BluetoothShareFragment;
import unnamed.CalculatorFragment2;
import unnamed.CalculatorFragment4;
import unnamed.EquationEditor;
import unnamed.EquationListFragment;
import unnamed.EquationsFragment;
import unnamed.ExpressionFragment;
import unnamed.ExpressionListFragment;
import unnamed.ExpressionListFragment2;
import unnamed.ExpressionNode;
import unnamed.ExpressionParser;
import unnamed.FactorizationFragment;
import unnamed.FunctionEditorFragment;
import unnamed.MathWorkspace;
import unnamed.PointsFragment;
import unnamed.Polynomial;
import unnamed.SavedItems;
import unnamed.ShareMode;
import unnamed.Term;

/** Test helper: a fresh app state, screens started by their intents, keys pressed and texts read as a user does. */
final class Screens {
    /**
     * Static helpers only; never instantiated.
     */
    private Screens() {
    }

    /** The state a new process starts with: no singletons, home page, empty page histories and queues. */
    static void fresh() {
        // Nulling the singleton fields makes the getInstance calls that follow work on new
        // objects, as a new process would.
        AppState.instance = null;
        MathWorkspace.instance = null;
        SavedItems.instance = null;
        SavedItems.setCurrent(null, null);
        SideNavigationActivity.currentPage = 0;
        SideNavigationActivity.lastPage = 0;
        CalculatorFragment2.entries.clear();
        CalculatorFragment4.discardAll();
        ExpressionFragment.resetAll();
        FunctionEditorFragment.history.clear();
        FunctionEditorFragment.session.reset();
        ExpressionListFragment.terms.clear();
        ExpressionListFragment.editor.reset();
        ExpressionListFragment2.entries.clear();
        ExpressionListFragment2.editor.reset();
        ExpressionListFragment2.digits = 10;
        FactorizationFragment.model.clear();
        PointsFragment.points.clear();
        EquationsFragment.items.clear();
        EquationListFragment.item = null;
        BluetoothShareFragment.bluetoothAdapter = null;
        BluetoothShareFragment.handler = null;
        BluetoothService.connectedDevices.clear();
        ShareActivity.lastShareMethod = ShareMode.none;
    }

    /** A fresh state and its workspace, read as on a first start. */
    static MathWorkspace freshWorkspace() {
        fresh();
        // Reading the workspace right after fresh creates it anew, as on a first start.
        return MathWorkspace.getInstance(RuntimeEnvironment.getApplication());
    }

    static void idle() {
        // Runs every task queued on the main looper that is due now, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent launcher() {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent for the app's own package, as the home screen would send it.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    static <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible; the
        // idle then runs the tasks those steps posted.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        idle();
        return c;
    }

    static <T extends Activity> ActivityController<T> controller(Class<T> type) {
        // An explicit intent for the class, without extras.
        return controller(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return controller(type, intent).get();
    }

    static <T extends Activity> T start(Class<T> type) {
        return controller(type).get();
    }

    /** The app from its launcher intent. */
    static SideNavigationActivity launch() {
        return start(SideNavigationActivity.class, launcher());
    }

    /** The app from its launcher intent, switched to drawer page n. */
    static SideNavigationActivity page(int n) {
        SideNavigationActivity app = launch();
        // Changes the page as a drawer selection does; idle lets the change finish before the page
        // is used.
        app.onIndexChanged(n);
        idle();
        return app;
    }

    /** The first shown view of this type under root that shows exactly this text, or null. */
    static View key(View root, String text, Class<? extends TextView> type) {
        return key(root, text, type, true);
    }

    private static View key(View root, String text, Class<? extends TextView> type, boolean shown) {
        // Depth first, children in order, and the whole text must match, so "C" does not find
        // "CE".
        if (type.isInstance(root) && (!shown || root.isShown()) && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = key(group.getChildAt(i), text, type, shown);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Presses the buttons with these labels under root in order: the one on screen, else a hidden
     * one (the formula editor's "C" hides its keypad, and its tests type on).
     */
    static void press(View root, String... keys) {
        for (String k : keys) {
            // A shown button is preferred, so a label present on both a shown and a hidden keypad
            // hits the shown one.
            View view = key(root, k, Button.class);
            if (view == null) {
                view = key(root, k, Button.class, false);
            }
            if (view == null) {
                throw new AssertionError("no key " + k);
            }
            // Idling after each click lets the next key act on the UI that the previous one left.
            view.performClick();
            idle();
        }
    }

    static void press(Activity activity, String... keys) {
        press(activity.getWindow().getDecorView(), keys);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Sets the text directly, with no focus change, key events or idle.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The class name of the activity that a started last, or null. */
    static String started(Activity a) {
        // getNextStartedActivity removes the intent it returns, so a second call with no new start
        // gives null.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Runs the UI thread until the worker threads have closed the newest dialog (at most 10 s). */
    static void awaitWorkers() {
        // The deadline is 10 s of real time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        do {
            // Moves the looper clock on by 200 ms, running delayed tasks due in that span.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Done only when the newest dialog is gone or closed and the busy flag of AppState is
            // clear; a last idle runs whatever closing posted.
            if ((dialog == null || !dialog.isShowing()) && !AppState.getInstance().busy) {
                idle();
                return;
            }
            try {
                // Sleeping in real time gives the worker threads time to run.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("the workers did not finish");
    }

    /** A polynomial from coefficient, whole exponent pairs: poly(1, 3, -3, 1) is x³ − 3x. */
    static Polynomial poly(double... coefficientExponent) {
        Polynomial p = new Polynomial();
        for (int i = 0; i < coefficientExponent.length; i += 2) {
            // Term takes the exponent as a string and the coefficient is set afterwards as a
            // double; the exponent is cut to an int, so 2.7 becomes 2.
            Term term = new Term(Integer.toString((int) coefficientExponent[i + 1]));
            term.setValue(coefficientExponent[i]);
            p.addTerm(term);
        }
        return p;
    }

    /** f's value at x. */
    static double at(Polynomial f, double x) {
        // Sets AppState's global x and evaluates f's expression, so x keeps this value for any
        // code that follows.
        AppState.getInstance().setVariable("x", x);
        return f.toFunction().evaluate();
    }

    /**
     * Adds a row with the button on a reconstruction screen and types the values into its fields: the
     * rational function's list, or the polynomial's roots ("+ root") or points.
     */
    static void fill(Activity activity, String button, String... values) {
        press(activity, button);
        // Screens with a zerotab_linearlayout_list take their rows there; any other must be a
        // ReconstructPolynomActivity, whose PointsFragment keeps roots and points in separate
        // lists.
        ViewGroup rows = (ViewGroup) activity.findViewById(R.id.zerotab_linearlayout_list);
        if (rows == null) {
            PointsFragment points = ((ReconstructPolynomActivity) activity).reconstructor;
            rows = button.equals("+ root") ? points.rootList : points.pointList;
        }
        // The row the press just added is the last child.
        ViewGroup row = (ViewGroup) rows.getChildAt(rows.getChildCount() - 1);
        int v = 0;
        // Values fill the row's EditTexts from left to right, so there must be at least as many
        // values as fields.
        for (int i = 0; i < row.getChildCount(); i++)
            if (row.getChildAt(i) instanceof EditText) ((EditText) row.getChildAt(i)).setText(values[v++]);
    }

    /** An entered equation, built as the typed-equation input builds it: left, "=", right. */
    static ExpressionNode equation(String text) {
        // Without "=" there is one side and only the left term is inserted; with one "=" both
        // sides are joined by insertEquals, and any text after a second "=" is left out.
        String[] sides = text.split("=");
        EquationEditor editor = new EquationEditor();
        editor.insertTerm(ExpressionParser.parse(sides[0]));
        if (sides.length > 1) {
            editor.insertEquals();
            editor.insertTerm(ExpressionParser.parse(sides[1]));
        }
        editor.setCursorVisible(false);
        return editor.getRoot();
    }
}
