/*
 * Sets the static panelVisible flag, shared by every FunctionEditorFragment, to false and hides
 * this owner's variables table.
 */
package unnamed;

import android.view.View;

/**
 * Hides variables list
 */
public class HideOnClickListener implements View.OnClickListener {
	public final FunctionEditorFragment owner;

	public HideOnClickListener(FunctionEditorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		FunctionEditorFragment.panelVisible = false;
		owner.variablesTable.setVisibility(View.GONE);
	}
}
