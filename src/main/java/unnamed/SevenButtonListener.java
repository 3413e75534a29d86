/*
 * Click handler that types "7" into the controller of a CalculatorFragment6, then redraws that
 * fragment's display.
 */
package unnamed;

import android.view.View;

public class SevenButtonListener implements View.OnClickListener
{
	public final CalculatorFragment6 keypadHost;

	public SevenButtonListener (CalculatorFragment6 inputPanel)
	{
		keypadHost = inputPanel;
	}

	@Override
	public void onClick (View view)
	{
		keypadHost.controller.typeText("7");
		keypadHost.refreshDisplay();
	}
}
