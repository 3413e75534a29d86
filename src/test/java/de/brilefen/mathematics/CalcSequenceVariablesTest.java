/*
 * Robolectric tests of the sequence table and the variables screen, each starting from fresh app
 * state. The sequence test puts a one-term calculation in the workspace and steps that term's
 * variable over a range. It reads the list, sum and product rows from the value table and checks
 * that the variable's earlier value is put back afterwards. The variables test fills AppState with
 * variables, then filters, deletes, edits and inserts through the screen and checks AppState and
 * the returned intent.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.brilefen.mathematics.gui.activity.formula.SequenceActivity;
import de.brilefen.mathematics.gui.activity.formula.VariableActivity;
import de.brilefen.mathlib.views.display.NumericSegmentView;
import unnamed.AppState;
import unnamed.Calculation;
import unnamed.ExpressionParser;
import unnamed.MathWorkspace;
import unnamed.NamedExpression;

/** The sequence table (SequenceActivity) and the variables screen (VariableActivity). */
@RunWith(RobolectricTestRunner.class)
public class CalcSequenceVariablesTest {

    /**
     * Application context from Robolectric, used to reach the workspace and build intents.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshState() {
        Screens.fresh();
    }

    /**
     * A row's total is the text of its last cell.
     */
    private static String total(ViewGroup table, int row) {
        TableRow r = (TableRow) table.getChildAt(row);
        return ((NumericSegmentView) r.getChildAt(r.getChildCount() - 1)).getText();
    }

    @Test
    public void sequenceTableListsSumsAndMultipliesAndRestoresTheVariable() {
        Calculation sheet = new Calculation("Squares");
        NamedExpression q = new NamedExpression();
        q.setName("q");
        q.setExpression(ExpressionParser.parse("n^2"));
        sheet.addTerm(q);
        MathWorkspace.getInstance(context).getCalcs().add(sheet);
        MathWorkspace.getInstance(context).setCurrentCalc(sheet);
        AppState.getInstance().setVariable("n", 7);
        SequenceActivity s = Screens.start(SequenceActivity.class);
        assertEquals("n", ((TextView) s.findViewById(R.id.variable)).getText().toString());
        ((EditText) s.findViewById(R.id.start)).setText("1");
        ((EditText) s.findViewById(R.id.end)).setText("3");
        ((EditText) s.findViewById(R.id.step)).setText("1");
        ViewGroup table = s.findViewById(R.id.value_table);
        // q = n² for n = 1, 2, 3 gives 1, 4 and 9.
        s.calc(null);
        // list mode: a header row with 1 2 3, then q's row with its three values
        assertEquals(2, table.getChildCount());
        // q's row holds one more cell than its three values.
        assertEquals(4, ((TableRow) table.getChildAt(1)).getChildCount());
        s.findViewById(R.id.sumMode).performClick();
        // Sum mode gives 1+4+9 = 14 in row 0, and product mode gives 1·4·9 = 36.
        assertEquals("14", total(table, 0));
        s.findViewById(R.id.productMode).performClick();
        assertEquals("36", total(table, 0));
        assertEquals(7.0, AppState.getInstance().getVariable("n"), 0);
    }

    @Test
    public void variablesFilterDeleteEditAndInsert() {
        AppState.getInstance().setVariable("alpha", 1);
        AppState.getInstance().setVariable("Alfred", 2);
        AppState.getInstance().setVariable("beta", 3);
        VariableActivity v = Screens.start(VariableActivity.class, new Intent(context, VariableActivity.class).putExtra("edit", true));
        ViewGroup table = v.findViewById(R.id.variableTable);
        // One row per variable in AppState.
        assertEquals(3, table.getChildCount());
        EditText name = v.findViewById(R.id.nameField);
        // The filter "al" keeps both alpha and Alfred, so matching ignores case.
        name.setText("al");
        assertEquals(2, table.getChildCount());
        assertEquals("alpha", ((TextView) table.getChildAt(1).findViewById(R.id.name)).getText().toString());
        // the row's delete icon removes the variable
        table.getChildAt(1).findViewById(R.id.delete).performClick();
        assertFalse(AppState.getInstance().getVariableNames().contains("alpha"));
        assertEquals(1, table.getChildCount());
        // edit: the value is saved on each key, insert returns the name
        name.setText("gamma");
        EditText value = v.findViewById(R.id.value);
        value.setText("4.5");
        // The value is saved on a key-up event, so 4.5 is stored under gamma, the name currently
        // in the name field.
        value.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_5));
        assertEquals(4.5, AppState.getInstance().getVariable("gamma"), 0);
        v.insert(null);
        // insert returns the name under the "variable" extra of the result intent.
        assertEquals("gamma", shadowOf(v).getResultIntent().getStringExtra("variable"));
        Screens.idle();
    }
}
