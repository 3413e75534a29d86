/*
 * On click, resets the static session shared through FunctionEditorFragment, then asks the bound
 * fragment to update its view after the reset.
 */
package unnamed;

import android.view.View;

public class ResetClickListener16 implements View.OnClickListener {
	public final FunctionEditorFragment fragment;

	public ResetClickListener16(FunctionEditorFragment aViewCalcCalculation) {
		fragment = aViewCalcCalculation;
	}

	@Override
	public void onClick(View v) {
		FunctionEditorFragment.session.reset();
		fragment.updateView();
	}
}
