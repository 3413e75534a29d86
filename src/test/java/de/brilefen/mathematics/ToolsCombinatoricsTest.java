/*
 * Sets n and k on drawer page 12 and sends Enter on the k field to recount. It then reads the
 * result text, toggling the order and repetition boxes between reads.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Drawer page 12: ways to pick k of n, with and without order and repetition. */
@RunWith(RobolectricTestRunner.class)
public class ToolsCombinatoricsTest {
    private Activity screen;

    @Before
    public void open() {
        screen = Screens.page(12);
    }

    /**
     * Both fields are set before Enter is sent, so the count always uses the new n and k together.
     */
    private String count(String n, String k) {
        ((EditText) screen.findViewById(R.id.combinatorics_n)).setText(n);
        ((EditText) screen.findViewById(R.id.combinatorics_k)).setText(k);
        // the Enter key on the second field hides the keyboard and recounts
        screen.findViewById(R.id.combinatorics_k).dispatchKeyEvent(
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        Screens.idle();
        return ((TextView) screen.findViewById(R.id.combinatorics_result)).getText().toString();
    }

    /**
     * A click, not setChecked, is used so the box's listener fires and the result is recounted at
     * once.
     */
    private void check(int id) {
        ((CheckBox) screen.findViewById(id)).performClick();
    }

    @Test
    public void fiveChooseTwo() {
        // Without order or repetition this is 5·4/2 = 10.
        assertEquals("10", count("5", "2"));
    }

    @Test
    public void orderAndRepetition() {
        count("5", "2");
        // With order: 5·4 = 20. With order and repetition: 5² = 25. With repetition alone:
        // C(5+2−1, 2) = C(6, 2) = 15.
        check(R.id.combinatorics_order);
        assertEquals("20", ((TextView) screen.findViewById(R.id.combinatorics_result)).getText().toString());
        check(R.id.combinatorics_repetition);
        assertEquals("25", ((TextView) screen.findViewById(R.id.combinatorics_result)).getText().toString());
        check(R.id.combinatorics_order);
        assertEquals("15", ((TextView) screen.findViewById(R.id.combinatorics_result)).getText().toString());
    }

    /** More picks than elements: none without repetition; an empty field shows "---". */
    @Test
    public void edges() {
        // Three picks from two elements without repetition leave C(2, 3) = 0 ways.
        assertEquals("0", count("2", "3"));
        assertEquals("---", count("", "3"));
    }
}
