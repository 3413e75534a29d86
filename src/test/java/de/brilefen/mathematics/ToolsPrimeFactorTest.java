/*
 * Types numbers key by key on the prime factor activity, presses "add" and then reads the factor
 * row, the gcd and lcm texts and the equation view. The numbers live in the static
 * FactorizationFragment.model, so they can outlive one activity. Each test therefore starts from
 * Screens.fresh() and a new PrimeFactorActivity.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.brilefen.mathematics.gui.activity.calculator.PrimeFactorActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import de.brilefen.mathlib.views.display.MathView;
import unnamed.FactorizationFragment;

/** Prime factors, gcd, lcm and the Bézout line, typed on the prime factor screen. */
@RunWith(RobolectricTestRunner.class)
public class ToolsPrimeFactorTest {
    private PrimeFactorActivity screen;

    @Before
    public void open() {
        Screens.fresh();
        screen = Screens.start(PrimeFactorActivity.class);
    }

    private void add(String number) {
        // Each digit is sent as its own key, so add("360") presses 3, 6 and 0, then add.
        for (char c : number.toCharArray()) {
            Screens.press(screen, String.valueOf(c));
        }
        Screens.press(screen, "add");
    }

    @Test
    public void factorsOf360() {
        add("360");
        // The first child of the list is the row for the first number added.
        View row = ((TableLayout) screen.findViewById(R.id.factorization_list)).getChildAt(0);
        assertEquals("360 =", ((TextView) row.findViewById(R.id.fff_text)).getText().toString());
        // The MathView tree prints with spaces and the word cross for the product sign. Stripping
        // and mapping them leaves 2³*3²*5, which is 8·9·5 = 360.
        assertEquals("2³*3²*5", ((MathView) row.findViewById(R.id.fff_math)).getRootNode().toString()
                .replace(" ", "").replace("cross", "*"));
        // Euler's totient: 360·(1/2)·(2/3)·(4/5) = 96.
        assertEquals("φ(360)=96", ((TextView) row.findViewById(R.id.fff_value)).getText().toString());
    }

    /** Drawer page 9 has its own key handlers on the navigation activity. */
    @Test
    public void onPage9() {
        SideNavigationActivity app = Screens.page(9);
        // press takes several keys in one call, here 4, 9 and add.
        Screens.press(app, "4", "9", "add");
        assertEquals("49 =", ((TextView) app.findViewById(R.id.fff_text)).getText().toString());
    }

    /** gcd, lcm and x·a + y·b = gcd for two numbers; clear on an empty field forgets all numbers. */
    @Test
    public void twoNumbers() {
        add("12");
        add("18");
        // gcd(12, 18) = 6 shows in the summary view, and lcm = 12·18/6 = 36 in the detail view.
        assertEquals("6", screen.factorizer.summaryView.getText());
        assertEquals("36", screen.factorizer.detailView.getText());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.equation_row).getVisibility());
        // The Bézout equation evaluates to the gcd, 6, whatever coefficients it shows, for example
        // (−1)·12 + 1·18.
        assertEquals(6.0, screen.factorizer.equationView.getRootNode().evaluate(), 1e-9);
        Screens.press(screen, "C");
        assertEquals(0, FactorizationFragment.model.getNumbers().size());
    }

    /** An lcm beyond the int range (30732800000) shows "---". */
    @Test
    public void lcmBeyondIntShowsDashes() {
        add("4096");
        add("3125");
        add("2401");
        // 4096 = 2^12, 3125 = 5^5 and 2401 = 7^4 share no factor, so their lcm is the product
        // 30732800000. That is above the int maximum 2147483647.
        assertEquals("---", screen.factorizer.detailView.getText());
    }
}
