/*
 * Any checked-state change triggers the static ProbabilityFragment.update for the owner. The
 * button and its new state are ignored.
 */
package unnamed;

import android.widget.CompoundButton;

public class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final ProbabilityFragment owner;

    public ToggleCheckedListener(ProbabilityFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton cb, boolean state) {
        ProbabilityFragment.update(owner);
    }
}
