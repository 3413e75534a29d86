/*
 * Drives the number-base calculator on drawer page 7 by pressing its keys. It checks the pending
 * result held by the fragment, along with the static radix and the static list of entries.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import unnamed.ExpressionListFragment2;

/** The number-base calculator, drawer page 7. */
@RunWith(RobolectricTestRunner.class)
public class ToolsBaseTest {
    private SideNavigationActivity screen;
    private ExpressionListFragment2 calculator;

    @Before
    public void open() {
        Screens.fresh();
        screen = Screens.page(7);
        // The body fragment is the calculator whose pending value and setDigits the tests use.
        calculator = (ExpressionListFragment2) screen.getSupportFragmentManager().findFragmentById(R.id.body);
    }

    @Test
    public void hexOf255() {
        // 255 = 15·16 + 15, which reads FF in base 16.
        Screens.press(screen, "2", "5", "5", "=", "HEX");
        assertEquals("(FF)16", calculator.pending.toString());
    }

    /** A digit that the radix does not have switches to base 10 first: 8 typed in base 8, 4 in base 4. */
    @Test
    public void digitRaisesRadix() {
        Screens.press(screen, "OCT", "8");
        // The radix is static, so the switch to 10 is visible without going through the fragment
        // instance.
        assertEquals(10, ExpressionListFragment2.digits);
        calculator.setDigits(4);
        Screens.press(screen, "4");
        assertEquals(10, ExpressionListFragment2.digits);
    }

    @Test
    public void arithmeticInHex() {
        // F + 1 = 15 + 1 = 16, which is written (10) in base 16.
        Screens.press(screen, "HEX", "F", "+", "1", "=");
        assertEquals("(10)16", calculator.pending.toString());
        // Enter commits the pending result into the static entries list.
        Screens.press(screen, "↵");
        assertEquals(1, ExpressionListFragment2.entries.size());
    }
}
