/*
 * Click handler that clears the dirty flag of the current calculation and hides the owning
 * fragment's input panel.
 */
package unnamed;

import android.view.View;

public class HideOverlayClickListener implements View.OnClickListener {
    public final CalculatorFragment4 owner;

    public HideOverlayClickListener(CalculatorFragment4 owner) {
        this.owner = owner;
    }

	@Override
	public void onClick(View v) {
		CalculatorFragment4.currentCalculation().dirty = false;
		owner.inputPanel.setVisibility(View.GONE);
	}
}
