/*
 * Click handler that appends the text "2" to the conversion fragment's input on each click,
 * whatever view was clicked.
 */
package unnamed;

import android.view.View;

public class DigitButtonClickListener implements View.OnClickListener {
    public final ConversionFragment calculator;

    public DigitButtonClickListener(ConversionFragment calc) {
        this.calculator = calc;
    }

    @Override
	public void onClick(View v) {
		calculator.appendInput("2");
	}
}
