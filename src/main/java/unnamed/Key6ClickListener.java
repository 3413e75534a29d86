package unnamed;

import android.view.View;

public class Key6ClickListener implements View.OnClickListener {
	public final ConversionFragment fragment;

	public Key6ClickListener(ConversionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Appends the digit 6 to the fragment's input.
		fragment.appendInput("6");
	}
}
