/*
 * Handles Bluetooth discovery broadcasts for a DeviceListActivity. Each found device that is not
 * already bonded is added to the activity's newDevicesAdapter. When discovery finishes it hides
 * the progress indicator and sets the select-device title. If the adapter is still empty at that
 * point, it adds the none-found text. Broadcasts with any other action are ignored.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.brilefen.mathematics.R;

import de.brilefen.mathematics.gui.activity.bluetooth.DeviceListActivity;

public class DeviceDiscoveryReceiver extends BroadcastReceiver {
    public final DeviceListActivity activity;

    public DeviceDiscoveryReceiver(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // When discovery finds a device
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            // Get the BluetoothDevice object from the Intent
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Skip devices that are already paired
            if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                // Name and address are joined by a newline, so each entry shows as two lines.
                this.activity.newDevicesAdapter.add(device.getName() + "\n" + device.getAddress());
            }
            // When discovery is finished, change the Activity title
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            this.activity.setProgressBarIndeterminateVisibility(false);
            this.activity.setTitle(R.string.select_device);
            // The placeholder is added only when the adapter has no entries at all, so it never
            // sits beside a real device.
            if (this.activity.newDevicesAdapter.getCount() == 0) {
                String noDevices = activity.getResources().getText(R.string.none_found).toString();
                this.activity.newDevicesAdapter.add(noDevices);
            }
        }
    }
}
