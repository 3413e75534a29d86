/*
 * Whenever the attached compound button changes state, calls ShareActivity's static refresh for
 * the owning activity. The new checked value is not used.
 */
package unnamed;

import android.widget.CompoundButton;

import de.brilefen.mathematics.gui.activity.ShareActivity;

public class ShareCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ShareActivity activity;

    public ShareCheckChangeListener(ShareActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ShareActivity.refresh(activity);
    }
}
