/*
 * Robolectric tests of the formula editor and the result view, which share the one EquationEditor
 * that AppState hands out. Before each test, the workspace title is cleared and the editor is
 * reset and its text emptied, so every test starts from an empty formula and name. The tests press
 * keypad keys or call activity methods, then read back the shared editor, the AppState variables
 * or the segment displays. Sub-screens opened for a result are built by the test, and their result
 * is passed back through onActivityResult.
 */
package de.brilefen.mathematics;

import static de.brilefen.mathematics.Screens.press;
import static de.brilefen.mathematics.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import de.brilefen.mathematics.gui.activity.calculator.InsertFunctionActivity;
import de.brilefen.mathematics.gui.activity.formula.CalculatorActivity;
import de.brilefen.mathematics.gui.activity.formula.FormulaActivity;
import de.brilefen.mathematics.gui.activity.formula.VariableActivity;
import de.brilefen.mathlib.views.display.NumericSegmentView;
import unnamed.AppState;
import unnamed.EquationEditor;
import unnamed.ExpressionParser;

/** The formula editor (FormulaActivity) and the result view (CalculatorActivity). */
@RunWith(RobolectricTestRunner.class)
public class CalcFormulaTest {

    /**
     * The same editor instance the activities use, so the tests can read what the keypad built
     * without going through the views.
     */
    private EquationEditor editor;

    @Before
    public void emptyEditor() {
        Screens.freshWorkspace().setTitle(null);
        editor = AppState.getInstance().getEditor();
        editor.reset();
        editor.setText("");
    }

    /**
     * Reads the text a NumericSegmentView shows, which is how results appear on these screens.
     */
    private static String segments(Activity a, int id) {
        return ((NumericSegmentView) a.findViewById(id)).getText();
    }

    @Test
    public void keypadEditsTheSharedEditorAndEqualsEvaluates() {
        FormulaActivity f = Screens.start(FormulaActivity.class);
        press(f.findViewById(R.id.keypad_table), "(", "2", "+", "3", ")", "x²", "÷", "5", "=");
        assertEquals("5", segments(f, R.id.showLabel));
        assertEquals(5.0, editor.getRoot().evaluate(), 0);
        assertTrue(f.isFinishing());
    }

    @Test
    public void chosenFunctionAndVariableComeBackIntoTheFormula() {
        FormulaActivity f = Screens.start(FormulaActivity.class);
        // the function picker returns "sin"
        press(f.findViewById(R.id.keypad_table), "f(x)");
        // The function key starts InsertFunctionActivity for a result. The test builds that
        // activity from the same intent and passes its result code and intent back itself.
        ShadowActivity.IntentForResult pick = shadowOf(f).getNextStartedActivityForResult();
        assertEquals(InsertFunctionActivity.class.getName(), pick.intent.getComponent().getClassName());
        InsertFunctionActivity picker = Robolectric.buildActivity(InsertFunctionActivity.class, pick.intent).setup().get();
        picker.insertSin(null);
        f.onActivityResult(pick.requestCode, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // inside sin( ): a variable from the variable screen
        press(f.findViewById(R.id.keypad_table), f.getString(R.string.variable));
        ShadowActivity.IntentForResult vars = shadowOf(f).getNextStartedActivityForResult();
        assertEquals(VariableActivity.class.getName(), vars.intent.getComponent().getClassName());
        VariableActivity v = Robolectric.buildActivity(VariableActivity.class, vars.intent).setup().get();
        ((EditText) v.findViewById(R.id.nameField)).setText("w");
        ((EditText) v.findViewById(R.id.value)).setText("3");
        v.insert(null);
        f.onActivityResult(vars.requestCode, shadowOf(v).getResultCode(), shadowOf(v).getResultIntent());
        // The formula's string form is compared with every "|" and space removed, so only the
        // function and its argument are checked.
        assertEquals("sin(w)", editor.getRoot().toString().replace("|", "").replace(" ", ""));
        assertEquals(3.0, AppState.getInstance().getVariable("w"), 0);
    }

    @Test
    public void resultViewShowsFormulaValueAndOneRowPerVariable() {
        // r = 2 and the formula is 3·r+1, so the result view should show 7.
        AppState.getInstance().setVariable("r", 2);
        editor.setRoot(ExpressionParser.parse("3*r+1"));
        editor.setText("y");
        CalculatorActivity c = Screens.start(CalculatorActivity.class);
        assertEquals("7", segments(c, R.id.result_value_segment_display));
        ViewGroup rows = c.findViewById(R.id.variables_table);
        // There is one row per variable used in the formula; 3*r+1 uses only r.
        assertEquals(1, rows.getChildCount());
        assertEquals("2", ((NumericSegmentView) rows.getChildAt(0).findViewById(R.id.result_value_seg_view)).getText());
        // "edit" opens the formula editor
        c.editFormula(null);
        assertEquals(FormulaActivity.class.getName(), started(c));
    }

    @Test
    public void aVariableRowEditsTheValueAndTheFormulaComesBack() {
        AppState.getInstance().setVariable("r", 2);
        editor.setRoot(ExpressionParser.parse("3*r+1"));
        editor.setText("y");
        ActivityController<CalculatorActivity> c = Screens.controller(CalculatorActivity.class);
        ((ViewGroup) c.get().findViewById(R.id.variables_table)).getChildAt(0).performClick();
        Intent edit = shadowOf(c.get()).getNextStartedActivity();
        c.pause().stop();
        FormulaActivity f = Screens.start(FormulaActivity.class, edit);
        // The editor opens with the variable's name as its text and its current value 2 as the
        // formula.
        assertEquals("r", ((EditText) f.findViewById(R.id.focused_input)).getText().toString());
        assertEquals(2.0, editor.getRoot().evaluate(), 0);
        // "C" clears the formula, and "5 =" stores 5 as r's new value.
        press(f.findViewById(R.id.keypad_table), "C", "5", "=");
        c.restart().resume();
        Screens.idle();
        assertEquals(5.0, AppState.getInstance().getVariable("r"), 0);
        // After editing r, the shared editor again holds the result view's formula name "y", and
        // the value is recomputed as 3·5+1 = 16.
        assertEquals("y", editor.getText());
        assertEquals("16", segments(c.get(), R.id.result_value_segment_display));
    }
}
