/*
 * Checks that a variable entered on VariableActivity reaches the AppState singleton, which
 * CalculatorActivity reads when it evaluates the shared equation editor. Each test fills the name
 * and value fields and calls insert, then reads the stored value back through another screen or
 * directly.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.brilefen.mathematics.gui.activity.formula.CalculatorActivity;
import de.brilefen.mathematics.gui.activity.formula.VariableActivity;
import unnamed.AppState;
import unnamed.EquationEditor;

/** A variable typed on the variable screen is the value the result screen evaluates with. */
@RunWith(RobolectricTestRunner.class)
public class StateVariablesTest {

    @Test
    public void variableSetOnVariableScreenIsUsedByResultScreen() {
        Screens.fresh();
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), VariableActivity.class);
        edit.putExtra("edit", true);
        VariableActivity variables = Screens.start(VariableActivity.class, edit);
        variables.nameField.setText("a");
        variables.valueField.setText("7");
        // insert is called with a new View as its argument, as a button's click handler would be.
        variables.insert(new View(variables));

        EquationEditor editor = AppState.getInstance().getEditor();
        // The editor is shared through AppState, so it is reset before typing; "2" followed by the
        // variable a gives 2·7 = 14.
        editor.reset();
        editor.typeText("2");
        editor.insertNumber("a");
        // The result screen evaluates the editor as it finds it when started.
        CalculatorActivity result = Screens.start(CalculatorActivity.class);

        assertEquals("14", result.presenter.resultValueView.getText());
    }

    /** A name typed with a trailing space is stored under the trimmed name the screen returns. */
    @Test
    public void aNameTypedWithASpaceIsStoredUnderTheReturnedName() {
        Screens.fresh();
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), VariableActivity.class);
        edit.putExtra("edit", true);
        VariableActivity variables = Screens.start(VariableActivity.class, edit);
        variables.nameField.setText("a ");
        variables.valueField.setText("7");
        variables.insert(new View(variables));

        // The name comes from the result intent rather than being typed again, so the lookup only
        // succeeds if storage and result agree on the name.
        String name = shadowOf(variables).getResultIntent().getStringExtra("variable");
        assertEquals(7, AppState.getInstance().getVariable(name), 0);
    }
}
