/*
 * Calls refresh on the owning ConverterFragment whenever the watched button's checked state
 * changes, ignoring which button it was and its new state.
 */
package unnamed;

import android.widget.CompoundButton;

public class CheckedChangeListener2 implements CompoundButton.OnCheckedChangeListener {

    public final ConverterFragment owner;

    public CheckedChangeListener2(ConverterFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        owner.refresh();
    }
}
