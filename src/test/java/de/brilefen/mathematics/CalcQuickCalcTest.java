/*
 * Robolectric tests of the QuickCalc home page (page 6) of the navigation activity. Before each
 * test, the app state is reset, the navigation activity is launched, and the CalculatorFragment2
 * in R.id.body is taken. The tests press keys by label and read results from the last history row,
 * or from the static entries list and engine of CalculatorFragment2. Function picks go through
 * InsertFunctionActivity, and the test passes its result back with request code 6.
 */
package de.brilefen.mathematics;

import static de.brilefen.mathematics.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import de.brilefen.mathematics.gui.activity.calculator.InsertFunctionActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import de.brilefen.mathlib.views.display.NumericSegmentView;
import unnamed.AngleUnit;
import unnamed.AppState;
import unnamed.CalculatorFragment2;
import unnamed.ExpressionNode;

/** Home page 6, QuickCalc: keypad, "=", history, function keys, degree mode. */
@RunWith(RobolectricTestRunner.class)
public class CalcQuickCalcTest {

    private SideNavigationActivity activity;
    private CalculatorFragment2 page;

    @Before
    public void openHomePage() {
        // Resetting before launch keeps static history and settings from an earlier test from
        // leaking into this one.
        Screens.fresh();
        activity = Screens.launch();
        page = (CalculatorFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.body);
    }

    /**
     * The newest result is the last row of entries_container, read from its segment display.
     */
    private String lastResult() {
        ViewGroup history = page.getView().findViewById(R.id.entries_container);
        View row = history.getChildAt(history.getChildCount() - 1);
        return ((NumericSegmentView) row.findViewById(R.id.cell_number_text)).getText();
    }

    @Test
    public void equalsShowsTheValueAndAddsItToTheHistory() {
        // 12+3×4 gives 12+12 = 24, not 60, so the keypad keeps operator precedence.
        press(page.getView(), "1", "2", "+", "3", "×", "4", "=");
        assertEquals(1, CalculatorFragment2.entries.size());
        assertEquals("24", lastResult());
        // the input starts afresh
        assertEquals(0, CalculatorFragment2.engine.getRoot().evaluate(), 0);
        // an operator on empty input takes the last result
        press(page.getView(), "÷", "8", "=");
        assertEquals("3", lastResult());
    }

    @Test
    public void functionKeysInsertFunctions() {
        // cos(0) = 1, 4! = 24 and |−2| = 2, so the sum is 1 + 24 + 2 = 27.
        press(page.getView(), "cos", "0", ")", "+", "4", "n!", "+", "|x|", "−", "2", "=");
        assertEquals("27", lastResult());
        // cosh(0) = 1, chosen through the f(x) picker rather than a key.
        choose(chooser -> chooser.insertCosh(null));
        press(page.getView(), "0", "=");
        assertEquals("1", lastResult());
    }

    /** The f(x) key opens the chooser (rc 6); what pick chooses there comes back to the input. */
    private void choose(Consumer<InsertFunctionActivity> pick) {
        press(page.getView(), "f(x)");
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InsertFunctionActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(6, picker.requestCode);
        InsertFunctionActivity chooser = Screens.start(InsertFunctionActivity.class, picker.intent);
        pick.accept(chooser);
        // The test passes the chooser's result code and intent back itself, with request code 6.
        activity.onActivityResult(6, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    /** Picks Σ or Π over k from 1 to 4 in the f(x) chooser. */
    private void insertRange(boolean sum) {
        // The sum or product symbol, the variable k and the bounds 1 and 4 are set in the
        // chooser's fields, and insert returns them to the input.
        choose(chooser -> {
            if (sum) chooser.insertSum(null); else chooser.insertProduct(null);
            chooser.variableInput.setText("k");
            chooser.startInput.setText("1");
            chooser.endInput.setText("4");
            chooser.insert(null);
        });
    }

    @Test
    public void keysAfterTheInsertedVariableEditTheBody() {
        // The body starts as k, so x² makes it k² and the sum gives 1+4+9+16 = 30. The product
        // with "2" gives the body k·2, so 2·4·6·8 = 384.
        insertRange(true);
        press(page.getView(), "x²", "=");
        assertEquals("30", lastResult());
        insertRange(false);
        press(page.getView(), "2", "=");
        assertEquals("384", lastResult());
    }

    @Test
    public void degreeModeAppliesOnThisPageOnly() {
        // The degree toggle changes the global angle unit in AppState, so sin 30 gives 0.5.
        page.onOptionsItemSelected(new RoboMenuItem(R.id.quickcalc_degree_toggle));
        assertEquals(AngleUnit.Degree, AppState.getInstance().settings.angleUnit);
        press(page.getView(), "sin", "3", "0", "=");
        assertEquals("0.5", lastResult());
        // Leaving the page switches the unit back to Radian, and returning to page 6 restores
        // Degree.
        activity.onIndexChanged(1);
        assertEquals(AngleUnit.Radian, AppState.getInstance().settings.angleUnit);
        activity.onIndexChanged(6);
        assertEquals(AngleUnit.Degree, AppState.getInstance().settings.angleUnit);
    }

    @Test
    public void largeResultIsTakenBackInScientificNotation() {
        // 999999³ = 999997000002999999, shown as the mantissa 9.99997 and the exponent E17.
        press(page.getView(), "9", "9", "9", "9", "9", "9", "xʸ", "3", "=");
        assertEquals("9.99997 E17", lastResult());
        // "÷" on empty input types the shown result back: mantissa × 10^exponent
        press(page.getView(), "÷", "3", "=");
        // The reused value is the shown 9.99997e17, not the full power. The full power divided by
        // 3 would differ by about 1e6, which is outside the 1e3 tolerance.
        assertEquals(9.99997e17 / 3, ((ExpressionNode) CalculatorFragment2.entries.get(1)).evaluate(), 1e3);
    }

    @Test
    public void percentAndPowerOfTenKeys() {
        // 50% is 50/100 = 0.5, and "2 ×10ˣ 3" is 2·10³ = 2000.
        press(page.getView(), "5", "0", "%", "=");
        assertEquals("0.5", lastResult());
        press(page.getView(), "2", "×10ˣ", "3", "=");
        assertEquals("2000", lastResult());
    }

    @Test
    public void tappedHistoryRowReturnsToTheInputAndClearAllAsksFirst() {
        press(page.getView(), "7", "=", "8", "=");
        ViewGroup history = page.getView().findViewById(R.id.entries_container);
        View first = history.getChildAt(0).findViewById(R.id.cell_math_view);
        // A down and an up event a few pixels apart count as a tap on the first history row.
        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 6, 6, 0));
        Screens.idle();
        // Tapping the row takes it out of the history, dropping it from 2 entries to 1, and puts
        // its expression 7 back into the input.
        assertEquals(1, CalculatorFragment2.entries.size());
        assertEquals(7, CalculatorFragment2.engine.getRoot().evaluate(), 0);
        // with input, AC only clears the input; on empty input it asks before clearing the history
        press(page.getView(), "AC");
        assertEquals(1, history.getChildCount());
        // The second AC, on empty input, asks first; only the positive button clears entries and
        // rows.
        press(page.getView(), "AC");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals(0, CalculatorFragment2.entries.size());
        assertEquals(0, history.getChildCount());
    }
}
