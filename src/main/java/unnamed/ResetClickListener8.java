package unnamed;

import android.view.View;

public class ResetClickListener8 implements View.OnClickListener {

	public final FunctionEditorFragment owner;

	public ResetClickListener8(FunctionEditorFragment owner) {
		this.owner = owner;
	}

	/**
	 * In an exponent the cursor leaves it first, which ends equation mode. Then "-" is typed and
	 * the view redrawn.
	 */
	public void onClick(View view) {
		if (this.owner.isEquation) {
			FunctionEditorFragment.session.exitGroup();
			this.owner.isEquation = false;
		}

		FunctionEditorFragment.session.applySubtract();
		this.owner.updateView();
	}
}
