/*
 * Each click appends "9" through appendInput of the CalculatorFragment3 supplied when the listener
 * is created.
 */
package unnamed;

import android.view.View;

public class Digit9ClickListener2
    implements android.view.View.OnClickListener
{

    public Digit9ClickListener2(CalculatorFragment3 fragment)
    {
        keypad = fragment;
    }

    public void onClick(View view)
    {
        keypad.appendInput("9");
    }

    public final CalculatorFragment3 keypad;
}
