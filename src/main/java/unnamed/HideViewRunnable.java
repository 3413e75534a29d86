package unnamed;

import android.view.View;

public class HideViewRunnable implements Runnable {
	public final View view;

	public HideViewRunnable(FunctionOverviewFragment fragment, View view) {
		this.view = view;
	}

	@Override
	public void run() {
		// GONE also frees the view's space in the layout.
		view.setVisibility(View.GONE);
	}
}
