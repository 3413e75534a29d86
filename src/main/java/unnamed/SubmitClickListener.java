/*
 * On click, saves a current result while in editing mode and pushes it onto equationStack, then
 * clears the stack and refreshes the display.
 */
package unnamed;

import android.view.View;

public class SubmitClickListener implements View.OnClickListener {

	public final EquationFragment owner;

	public SubmitClickListener(EquationFragment owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		if (this.owner.currentResult != null && this.owner.editing) {
			this.owner.saveExpression();
			owner.equationStack.push(this.owner.currentResult);
		}

		this.owner.equationStack.clear();
		this.owner.refreshDisplay();
	}

}
