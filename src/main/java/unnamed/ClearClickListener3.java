/*
 * Click handler that switches its owning calculator fragment over by calling its switchToCartesian
 * method.
 */
package unnamed;

import android.view.View;

public class ClearClickListener3 implements View.OnClickListener {
    public final CalculatorFragment5 owner;

    public ClearClickListener3(CalculatorFragment5 owner) {
        this.owner = owner;
    }

	@Override
	public void onClick(View v) {
		owner.switchToCartesian();
	}
}
