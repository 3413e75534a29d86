/*
 * Key handler for FunctionEditorFragment: it inserts y into the static shared session unless the
 * owner's isEquation flag is set, and redraws either way.
 */
package unnamed;

import android.view.View;

/**
 * Term editor key (page 5). Inserts the variable y, except in an exponent.
 */
public class CalcButtonClickListener implements View.OnClickListener {
	public final FunctionEditorFragment owner;

	public CalcButtonClickListener(FunctionEditorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (!owner.isEquation) {
			FunctionEditorFragment.session.insertNumber("y");
		}
		owner.updateView();
	}
}
