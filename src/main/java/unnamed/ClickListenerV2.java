package unnamed;

import android.view.View;

/**
 * Forwards every click to the list fragment's static applyDigits helper, always with the fixed
 * argument 2.
 */
public class ClickListenerV2 implements View.OnClickListener {
	public final ExpressionListFragment2 fragment;

	public ClickListenerV2(ExpressionListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ExpressionListFragment2.applyDigits(fragment, 2);
	}
}
