/*
 * Click handler that passes every tap on its view to the editor fragment's addToHistory method.
 */
package unnamed;

import android.view.View;

public class ActionClickListener8 implements View.OnClickListener {
	public final FunctionEditorFragment owner;

	public ActionClickListener8(FunctionEditorFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		this.owner.addToHistory();
	}
}
