/*
 * Keeps a function in AppState's shared function list in step with a checkbox: checking adds the
 * function and unchecking removes it.
 */
package unnamed;

import android.widget.CompoundButton;

import java.util.List;

public class ItemCheckListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {
	public final LabeledFunction item;

	public ItemCheckListener(NameGenerator complexfragment, LabeledFunction function) {
		item = function;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		List list = AppState.getInstance().getFunctions();
		if (flag)
			list.add(item);
		else
			list.remove(item);
	}
}
