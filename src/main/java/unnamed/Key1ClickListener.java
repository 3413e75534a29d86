package unnamed;

import android.view.View;

public class Key1ClickListener implements View.OnClickListener {
	public final CalculatorFragment2 fragment;

	public Key1ClickListener(CalculatorFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Appends the digit 1 to the fragment's input.
		fragment.appendInput("1");
	}
}
