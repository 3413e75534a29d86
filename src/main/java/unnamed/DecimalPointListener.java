/*
 * Click listener that appends a decimal point to the calculator's expression text through
 * appendText.
 */
package unnamed;

import android.view.View;

public class DecimalPointListener implements View.OnClickListener
{
	public final ExpressionListFragment2 calculator;
	
	public DecimalPointListener(ExpressionListFragment2 calc) {
		calculator = calc;
	}
	
	@Override
	public void onClick(View v) {
		calculator.appendText(".");
	}
}
