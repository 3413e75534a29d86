/*
 * Re-runs ProbabilityFragment's static update for the owner on every checked-state change,
 * ignoring the new state.
 */
package unnamed;

import android.widget.CompoundButton;

public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	public final ProbabilityFragment owner;

	public CheckedChangeListener(ProbabilityFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		ProbabilityFragment.update(owner);
	}
}
