/*
 * Runnable that puts the given string into the given TextView when run; the fragment passed to the
 * constructor is not stored.
 */
package unnamed;

import android.widget.TextView;

public class SetTextRunnable implements Runnable {


	public final TextView view;
	public final String rendered;

	public SetTextRunnable(FunctionOverviewFragment fragment, TextView title, String rendered) {
		this.view = title;
		this.rendered = rendered;
	}

	@Override
	public void run() {
		view.setText(rendered);
	}
}
