/*
 * Types into the static session shared by FunctionEditorFragment, not into an owner field, and
 * then has the owner redraw.
 */
package unnamed;

import android.view.View;

/**
 * Term editor key (page 5). Types the digit 1.
 */
public class OneClickListener implements View.OnClickListener {
	public final FunctionEditorFragment owner;

	public OneClickListener(FunctionEditorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		FunctionEditorFragment.session.typeText("1");
		owner.updateView();
	}
}
