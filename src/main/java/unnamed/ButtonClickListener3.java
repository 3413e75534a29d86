package unnamed;

import android.view.View;

public class ButtonClickListener3 implements View.OnClickListener {

	public final CalculatorFragment2 owner;

	public ButtonClickListener3(CalculatorFragment2 owner) {
		this.owner = owner;
	}

	/**
	 * The cursor is hidden first. If the input is empty, the owner appends pendingText; then
	 * the term is multiplied by 10 to a power whose exponent is typed next.
	 */
	public void onClick(View arg0) {
		CalculatorFragment2.engine.setCursorVisible(false);

		if (CalculatorFragment2.engine.getRoot().children.size() == 0) {
			if (this.owner.pendingText != null) {
				this.owner.appendInput(this.owner.pendingText);
			}
		}

		CalculatorFragment2.engine.wrapInProduct();
		CalculatorFragment2.engine.typeText("10");
		CalculatorFragment2.engine.insertGroup();

		this.owner.refreshDisplay();
	}

}
