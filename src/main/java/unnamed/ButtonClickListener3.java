package unnamed;

import android.view.View;

public class ButtonClickListener3 implements View.OnClickListener {

	public final CalculatorFragment2 owner;

	public ButtonClickListener3(CalculatorFragment2 owner) {
		this.owner = owner;
	}

	/**
	 * Auto evaluation is turned off first. If the input is empty, the owner appends pendingText;
	 * then the input is replaced by "10" and evaluated explicitly.
	 */
	public void onClick(View arg0) {
		CalculatorFragment2.engine.setAutoEval(false);

		if (CalculatorFragment2.engine.getInput().tokens.size() == 0) {
			if (this.owner.pendingText != null) {
				this.owner.appendInput(this.owner.pendingText);
			}
		}

		CalculatorFragment2.engine.clearInput();
		CalculatorFragment2.engine.appendText("10");
		CalculatorFragment2.engine.evaluate();

		this.owner.refreshDisplay();
	}

}
