package unnamed;

import android.view.View;

/**
 * Appends "." on every click; this class does not check for an existing point.
 */
public class DecimalPointListener implements View.OnClickListener
{
	public final KeypadPanel calculator;
	
	public DecimalPointListener(KeypadPanel calc) {
		calculator = calc;
	}
	
	@Override
	public void onClick(View v) {
		calculator.appendText(".");
	}
}
