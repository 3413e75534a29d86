/*
 * Click handler that appends the string "9" to the owning conversion fragment's input on every
 * tap.
 */
package unnamed;

import android.view.View;

public class SendNineClickListener implements View.OnClickListener {
	public final ConversionFragment owner;

	public SendNineClickListener(ConversionFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.appendInput("9");
	}
}
