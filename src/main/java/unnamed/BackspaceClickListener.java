/*
 * Click handler that makes its owning expression list fragment show its digits dialog.
 */
package unnamed;

import android.view.View;

public class BackspaceClickListener implements View.OnClickListener {
    public final ExpressionListFragment2 owner;

    public BackspaceClickListener(ExpressionListFragment2 owner) {
        this.owner = owner;
    }

	@Override
	public void onClick(View v) {
		owner.showDigitsDialog();
	}
}
