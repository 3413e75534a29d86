/*
 * Handles a tap on a listed Bluetooth device: it stops discovery, takes the device address from
 * the end of the row's text, returns it as an OK result from DeviceListActivity, and closes that
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import de.brilefen.mathematics.gui.activity.bluetooth.DeviceListActivity;

public class DeviceSelectedListener implements AdapterView.OnItemClickListener {
    public DeviceSelectedListener(DeviceListActivity deviceListAct) {
        activity = deviceListAct;
    }

    public final DeviceListActivity activity;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int arg2, long arg3) {
        activity.bluetoothAdapter.cancelDiscovery();
        String info = ((TextView) v).getText().toString();
        // The row text must end with the 17-character colon form of a Bluetooth address; a text
        // shorter than 17 characters throws.
        String address = info.substring(info.length() - 17);

        Intent intent = new Intent();
        intent.putExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS, address);

        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
