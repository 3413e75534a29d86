/*
 * Sends the share XML through BluetoothShareFragment's static sendText, only while the fragment
 * has a view; otherwise the click does nothing.
 */
package unnamed;

import android.view.View;

public class ShowViewClickListener implements View.OnClickListener {
    public final BluetoothShareFragment controller;

    public ShowViewClickListener(BluetoothShareFragment controller) {
        this.controller = controller;
    }

    public void onClick(View v) {
        if (controller.getView() != null) {
            BluetoothShareFragment.sendText(controller, BluetoothShareFragment.getShareXml());
        }
    }
}
