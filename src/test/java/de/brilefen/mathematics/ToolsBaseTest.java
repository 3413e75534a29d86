package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.brilefen.mathematics.gui.activity.calculator.BaseActivity;
import unnamed.ExpressionListFragment2;

/** The number-base calculator. */
@RunWith(RobolectricTestRunner.class)
public class ToolsBaseTest {
    private BaseActivity screen;
    private ExpressionListFragment2 calculator;

    @Before
    public void open() {
        ExpressionListFragment2.entries.clear();
        ExpressionListFragment2.editor.reset();
        ExpressionListFragment2.digits = 10;
        screen = ToolsScreens.start(BaseActivity.class, new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class));
        calculator = (ExpressionListFragment2) screen.getSupportFragmentManager().findFragmentById(R.id.detailFragment);
    }

    @Test
    public void hexOf255() {
        ToolsScreens.press(screen, "2", "5", "5", "=", "HEX");
        assertEquals("(FF)16", calculator.pending.toString());
    }

    /** A digit that the radix does not have switches to base 10 first: 8 typed in base 8, 4 in base 4. */
    @Test
    public void digitRaisesRadix() {
        ToolsScreens.press(screen, "OCT", "8");
        assertEquals(10, ExpressionListFragment2.digits);
        calculator.setDigits(4);
        ToolsScreens.press(screen, "4");
        assertEquals(10, ExpressionListFragment2.digits);
    }

    @Test
    public void arithmeticInHex() {
        ToolsScreens.press(screen, "HEX", "F", "+", "1", "=");
        assertEquals("(10)16", calculator.pending.toString());
        ToolsScreens.press(screen, "↵");
        assertEquals(1, ExpressionListFragment2.entries.size());
    }
}
