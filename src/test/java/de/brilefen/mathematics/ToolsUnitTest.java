/*
 * Converts values on UnitActivity, started either from the Intent that a page 13 category button
 * fires or from one built directly with a "unit" extra. Each conversion sets the from and to
 * wheels by position, clears with "C", types the keys and presses "=", then reads the result text.
 * The positions are indexes into each category's unit list, so the expected numbers depend on that
 * order.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.brilefen.mathematics.gui.activity.calculator.UnitActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;

/** The unit converter as the unit menu (drawer page 13) opens it on a phone. */
@RunWith(RobolectricTestRunner.class)
public class ToolsUnitTest {

    /** The converter that a category button of page 13 starts. */
    private static Intent fromMenu(String category) {
        SideNavigationActivity app = Screens.page(13);
        Screens.press(app, category);
        // Robolectric records the started Intent instead of launching it. It is returned here so
        // convert can start the activity itself.
        return shadowOf(app).getNextStartedActivity();
    }

    private static Intent direct(String unit) {
        return new Intent(RuntimeEnvironment.getApplication(), UnitActivity.class).putExtra("unit", unit);
    }

    /** Picks the units on the wheels (positions in the category), types the keys and presses "=". */
    private static String convert(Intent intent, int from, int to, String... keys) {
        UnitActivity screen = Screens.start(UnitActivity.class, intent);
        screen.converter.fromWheel.setCurrentItem(from);
        screen.converter.toWheel.setCurrentItem(to);
        // C comes after the wheels are set, so the typed keys start from a cleared input.
        Screens.press(screen, "C");
        Screens.press(screen, keys);
        Screens.press(screen, "=");
        return screen.converter.resultView.getText();
    }

    @Test
    public void kilometreAndCelsius() {
        // Position 4 of Length to position 0 turns 1 into 1000. Temperature 0 to 1 turns 100 into
        // 100·9/5 + 32 = 212.
        assertEquals("1000", convert(fromMenu("Length"), 4, 0, "1"));
        assertEquals("212", convert(fromMenu("Temperature"), 0, 1, "1", "0", "0"));
    }

    /** Units of one category agree with each other: 1 yd³ = 27 ft³, 1 gal = 8 pt, 1 ft² = 144 in². */
    @Test
    public void factorsAgree() {
        assertEquals("27", convert(direct("volume"), 8, 9, "1"));
        assertEquals("8", convert(direct("volume"), 6, 7, "1"));
        assertEquals("144", convert(direct("area"), 8, 9, "1"));
    }

    /** -40 °F is -40 °C; a lone minus gives "---". */
    @Test
    public void signs() {
        // ± before the digits makes −40, and (−40 − 32)·5/9 = −40.
        assertEquals("-40", convert(direct("temp"), 1, 0, "±", "4", "0"));
        assertEquals("---", convert(direct("temp"), 1, 0, "⌫", "±"));
    }
}
