/*
 * Opens the Bluetooth device list screen for a result with request code 1, so the fragment's
 * onActivityResult gets the outcome under that code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import de.brilefen.mathematics.gui.activity.bluetooth.DeviceListActivity;

public class OpenDeviceListClickListener implements View.OnClickListener {

    public final BluetoothShareFragment fragment;

    public OpenDeviceListClickListener(BluetoothShareFragment x) {
        fragment = x;
    }

    @Override
    public void onClick(View view) {
        Intent serverIntent = new Intent(fragment.getActivity(), DeviceListActivity.class);
        fragment.startActivityForResult(serverIntent, 1);
    }
}
