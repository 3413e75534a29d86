/*
 * Moves the calculator to the end. If moveToEnd returns false, it calls moveCursorTo(null) and
 * tries once more, and the display is refreshed either way.
 */
package unnamed;

import android.view.View;

public class NextStepClickListener implements View.OnClickListener
{
	public final CalculatorFragment owner;

	public NextStepClickListener(CalculatorFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		if (owner.calculator.moveToEnd() == false)
		{
			owner.calculator.moveCursorTo(null);
			owner.calculator.moveToEnd();
		}
		owner.refreshDisplay();
	}
}
