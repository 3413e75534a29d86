/*
 * Click listener whose every click resets the owning calculator fragment's engine through
 * resetEngine.
 */
package unnamed;

import android.view.View;

public class OnClickDispatcher implements View.OnClickListener
{
	public final CalculatorFragment2 owner;

	public OnClickDispatcher(CalculatorFragment2 owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		owner.resetEngine();
	}
}
