/*
 * Click handler for the 5 key. While the owner is editing, it saves the expression first; it then
 * appends "5" to the shared static equation stack and redraws.
 */
package unnamed;

import android.view.View;

public class Key5ClickListener implements View.OnClickListener {

	public final EquationFragment owner;

	public Key5ClickListener(EquationFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		if (owner.editing)
			owner.saveExpression();

		EquationFragment.equationStack.append("5");
		owner.refreshDisplay();

	}
}
