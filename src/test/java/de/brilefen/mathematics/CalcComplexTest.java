/*
 * Robolectric tests of the complex-number calculator on navigation page 11. Keys are pressed by
 * their labels. The re and im labels come from string resources and select which part of the
 * number the following digits go into. After "=", the fragment's result field holds a
 * ComplexNumberNode, whose Complex value the tests read directly. In polar form, the real field
 * holds r and the imag field holds φ.
 */
package de.brilefen.mathematics;

import static de.brilefen.mathematics.Screens.press;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import unnamed.CalculatorFragment5;
import unnamed.Complex;
import unnamed.ComplexNumberNode;

/** Page 11, the complex-number calculator. */
@RunWith(RobolectricTestRunner.class)
public class CalcComplexTest {

    @Test
    public void multipliesComplexNumbersShowsPolarAndKeepsTheHistory() {
        SideNavigationActivity a = Screens.page(11);
        CalculatorFragment5 page = (CalculatorFragment5) a.getSupportFragmentManager().findFragmentById(R.id.body);
        View keys = page.getView();
        String re = a.getString(R.string.complex_first), im = a.getString(R.string.complex_second);
        // (3+4i)·(1+2i) = -5+10i
        press(keys, re, "3", im, "4", "×", re, "1", im, "2", "=");
        // The key sequence is (3+4i)·(1+2i) = 3 + 6i + 4i + 8i² = -5+10i.
        Complex product = ((ComplexNumberNode) page.result).getComplex();
        assertEquals(-5, product.real, 1e-9);
        assertEquals(10, product.imag, 1e-9);
        // the same result in polar form: r = |-5+10i|
        press(keys, "r∠φ");
        // In polar form, the real field holds the magnitude, √(25+100) ≈ 11.18.
        assertEquals(Math.hypot(5, 10), ((ComplexNumberNode) page.result).getComplex().real, 1e-9);
        // "C" keeps the calculation in the history and starts a new one
        press(keys, "C");
        // "C" moves the finished calculation into the static historyItems list and adds one row to
        // history_container.
        assertEquals(1, CalculatorFragment5.historyItems.size());
        assertEquals(1, ((ViewGroup) keys.findViewById(R.id.history_container)).getChildCount());
        // a division by zero shows that it failed, not the previous result
        press(keys, re, "4", "÷", re, "0", "=");
        // 4÷0 sets a result whose text is "---" rather than keeping -5+10i.
        assertEquals("---", page.result.toString());
    }

    /** A purely imaginary result has the polar angle π/2. */
    @Test
    public void polarAngleOfAPurelyImaginaryResult() {
        SideNavigationActivity a = Screens.page(11);
        CalculatorFragment5 page = (CalculatorFragment5) a.getSupportFragmentManager().findFragmentById(R.id.body);
        String re = a.getString(R.string.complex_first), im = a.getString(R.string.complex_second);
        // (1+i)·(1+i) = 2i, typed in the a+bi form
        press(page.getView(), "a+bi", re, "1", im, "1", "×", re, "1", im, "1", "=", "r∠φ");
        // In polar form, imag holds the angle; 2i lies on the positive imaginary axis, so φ = π/2.
        assertEquals(Math.PI / 2, ((ComplexNumberNode) page.result).getComplex().imag, 1e-9);
    }
}
