/*
 * Click handler that tells its owning calculator fragment to apply its pending operation.
 */
package unnamed;

import android.view.View;

public class PlayClickListener implements View.OnClickListener {
    public final CalculatorFragment2 owner;

    public PlayClickListener(CalculatorFragment2 owner) {
        this.owner = owner;
    }

	@Override
	public void onClick(View v) {
		owner.applyPendingOperation();
	}
}
