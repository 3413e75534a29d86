/*
 * Runs ConverterFragment's static update on the stored owner whenever the watched compound button
 * toggles; which button changed and its new checked state are both ignored.
 */
package unnamed;

import android.widget.CompoundButton;

public class CheckedChangeListener3 implements CompoundButton.OnCheckedChangeListener {

    public final ConverterFragment owner;

    public CheckedChangeListener3(ConverterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ConverterFragment.update(owner);
    }
}
