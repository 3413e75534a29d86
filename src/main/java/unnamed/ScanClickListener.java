/*
 * Click handler that starts device discovery on the owning DeviceListActivity and then hides the
 * tapped view.
 */
package unnamed;

import android.view.View;

import de.brilefen.mathematics.gui.activity.bluetooth.DeviceListActivity;

public class ScanClickListener implements View.OnClickListener {
	public final DeviceListActivity activity;

	public ScanClickListener(DeviceListActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v) {
        this.activity.startDiscovery();
        // GONE also removes the view's layout space, and a hidden view receives no more taps.
        v.setVisibility(View.GONE);
    }
}
