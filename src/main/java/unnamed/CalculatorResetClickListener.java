/*
 * Handles a click by resetting the editor fragment's shared static session, then redrawing that
 * fragment's view.
 */
package unnamed;

import android.view.View;

public class CalculatorResetClickListener implements View.OnClickListener {
	public final FunctionEditorFragment fragment;

	public CalculatorResetClickListener(FunctionEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FunctionEditorFragment.session.reset();
		fragment.updateView();
	}
}
