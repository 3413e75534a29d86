/*
 * Click handler that calls executeO on the owning calculator fragment each time its view is
 * tapped.
 */
package unnamed;

import android.view.View;

public class ExecuteClickListener2 implements View.OnClickListener {
	public final CalculatorFragment2 owner;

	public ExecuteClickListener2(CalculatorFragment2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		this.owner.executeO();
	}
}
