/*
 * Click handler that, on any click, calls deleteBackward on the wrapped list fragment; the clicked
 * view is not used.
 */
package unnamed;

import android.view.View;

public class ResetClickListener20 implements View.OnClickListener {
	public final ExpressionListFragment2 view;

	public ResetClickListener20(final ExpressionListFragment2 entryView) {
		super();
		view = entryView;
	}

	@Override
	public void onClick(final View v) {
		view.deleteBackward();
	}
}
