/*
 * Clears all content of the BluetoothShareFragment it was built with, by calling clearAll on each
 * click.
 */
package unnamed;

import android.view.View;

public class ControllerClickListener implements View.OnClickListener {
    public final BluetoothShareFragment controller;

    public ControllerClickListener(BluetoothShareFragment controller) {
        this.controller = controller;
    }

    public void onClick(View v) {
        controller.clearAll();
    }
}
