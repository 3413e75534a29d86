package unnamed;

import android.view.View;

public class SaveClickListener2 implements View.OnClickListener {
    public final CalculatorFragment2 owner;

    public SaveClickListener2(CalculatorFragment2 owner) {
        this.owner = owner;
    }

	@Override
	public void onClick(View v) {
		// The engine is deactivated before any input changes and before calculating.
		CalculatorFragment2.engine.setCursorVisible(false);

		// With no terms yet, the pending text becomes the input, so "+" has something to
		// add to.
		if(CalculatorFragment2.engine.getRoot().children.size() == 0 && owner.pendingText != null && owner.pendingText.length()>0){
			owner.appendInput(owner.pendingText);
		}

		owner.executeL();
	}
}
