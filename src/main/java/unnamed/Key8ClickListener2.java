package unnamed;

import android.view.View;

public class Key8ClickListener2 implements View.OnClickListener {
	public final CalculatorFragment3 fragment;

	public Key8ClickListener2(CalculatorFragment3 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Appends the digit 8 to the fragment's input.
		fragment.appendInput("8");
	}
}
