/*
 * Whenever the button's checked state changes, recomputes the ProbabilityFragment through its
 * static update method. The new state itself is not read.
 */
package unnamed;

import android.widget.CompoundButton;

public class ToggleCheckedAltListener implements CompoundButton.OnCheckedChangeListener {

    public final ProbabilityFragment owner;

    public ToggleCheckedAltListener(ProbabilityFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton cb, boolean state) {
        ProbabilityFragment.update(owner);
    }
}
