/*
 * Evaluates key sequences on the home calculator, drawer page 6. It then reads the fraction line
 * of the newest history entry, which is treated as absent when hidden.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;

/** Decimal results shown as fractions on the home calculator (page 6). */
@RunWith(RobolectricTestRunner.class)
public class ToolsFractionTest {
    private SideNavigationActivity app;

    @Before
    public void open() {
        Screens.fresh();
        app = Screens.page(6);
    }

    /** The fraction line of the newest result, or null when it is hidden. */
    private String fraction(String... keys) {
        // The result is evaluated with "=" after the operand keys, so every call adds exactly one
        // history entry.
        Screens.press(app, keys);
        Screens.press(app, "=");
        ViewGroup history = app.findViewById(R.id.entries_container);
        // The newest entry is the last child of the history container.
        TextView line = history.getChildAt(history.getChildCount() - 1).findViewById(R.id.cell_fraction_text);
        return line.getVisibility() == View.VISIBLE ? line.getText().toString() : null;
    }

    @Test
    public void threeQuarters() {
        // 0.75 = 75/100 = 3/4.
        assertEquals("= 3/4 = ", fraction("0", ".", "7", "5"));
    }

    /** Repeating decimals and signs are found; whole numbers and tenths get no fraction line. */
    @Test
    public void whichResultsGetAFraction() {
        // 1÷7 has a repeating decimal, and the minus key makes the sign appear in the numerator.
        assertEquals("= 1/7 = ", fraction("1", "÷", "7"));
        assertEquals("= -2/3 = ", fraction("−", "2", "÷", "3"));
        assertEquals(null, fraction("6", "÷", "3"));
        // 6÷3 = 2 is whole, and 0.7 is a plain tenth, so neither shows a fraction line.
        assertEquals(null, fraction("0", ".", "7"));
    }
}
