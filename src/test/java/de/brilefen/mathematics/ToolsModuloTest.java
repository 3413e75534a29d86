/*
 * Each test fills the value, exponent and modulus fields of drawer page 8, presses "=" and
 * compares the result text, so one helper carries every case. An empty exponent leaves the value
 * unpowered.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The modulo screen (drawer page 8): a mod m, p/q mod m through the inverse of q, and a^b mod m. */
@RunWith(RobolectricTestRunner.class)
public class ToolsModuloTest {

    private static String modulo(String value, String exponent, String modulus) {
        Activity screen = Screens.page(8);
        ((EditText) screen.findViewById(R.id.modulo_value)).setText(value);
        ((EditText) screen.findViewById(R.id.modulo_exponent)).setText(exponent);
        ((EditText) screen.findViewById(R.id.modulo_modulus)).setText(modulus);
        Screens.press(screen, "=");
        // The result text keeps its leading "= ", so the expected strings carry it too.
        return ((android.widget.TextView) screen.findViewById(R.id.modulo_result)).getText().toString();
    }

    @Test
    public void remainder() {
        // 17 = 3·5 + 2.
        assertEquals("= 2", modulo("17", "", "5"));
    }

    @Test
    public void fractionThroughInverse() {
        // 3·5 = 15 ≡ 1 mod 7, so 1/3 maps to 5, and 2/3 to 2·5 = 10 ≡ 3.
        assertEquals("= 5", modulo("1/3", "", "7"));
        assertEquals("= 3", modulo("2/3", "", "7"));
    }

    @Test
    public void powerAndInverse() {
        // 3^5 = 243 = 34·7 + 5, and the inverse of 3 is 5 because 3·5 = 15 ≡ 1 mod 7.
        assertEquals("= 5", modulo("3", "5", "7"));
        assertEquals("= 5", modulo("3", "-1", "7"));
    }

    @Test
    public void zeroModulusIsAnError() {
        assertEquals("---", modulo("3", "", "0"));
        // no inverse of 4 mod 8, and no negative power other than -1
        assertEquals("---", modulo("4", "-1", "8"));
        assertEquals("---", modulo("3", "-2", "7"));
    }
}
