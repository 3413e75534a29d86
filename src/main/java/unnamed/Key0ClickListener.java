package unnamed;

import android.view.View;

public class Key0ClickListener implements View.OnClickListener {
	public final ExpressionListFragment fragment;

	public Key0ClickListener(ExpressionListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Appends the digit 0 to the fragment's input.
		fragment.addText("0");
	}
}
