/*
 * Opens an outgoing RFCOMM socket to one Bluetooth device on its own thread for BluetoothService.
 * The constructor builds the socket from the service's app UUID. run blocks in connect and, if
 * that throws, closes the socket and reports failure. On success it clears the service's
 * connect-thread reference under the service lock, then passes socket, device and security mode to
 * service.connected. cancel closes the socket, which aborts a blocking connect.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;

public class ConnectThread extends Thread {
    public String securityMode;
    public final BluetoothSocket socket;
    public final BluetoothDevice device;
    public final BluetoothService service;

    public ConnectThread(BluetoothService service, BluetoothDevice device) {
        this.service = service;
        this.device = device;
        securityMode = "Secure";
        BluetoothSocket tmp = null;

        try {
            tmp = device.createRfcommSocketToServiceRecord(BluetoothService.getAppUuid());
        } catch (IOException e) {
            System.out.println(e.getStackTrace());
        }
        socket = tmp;
    }

    public void run() {
        setName("ConnectThread" + securityMode);
        // Discovery is cancelled first because an active scan slows down a connection attempt.
        BluetoothService.getAdapter(service).cancelDiscovery();

        try {
            socket.connect();
        } catch (IOException e) {
            try {
                socket.close();
            } catch (IOException e2) {
                System.out.println(e2.getStackTrace());
            }
            BluetoothService.notifyConnectionFailed(service);
            return;
        }

        synchronized (service) {
            BluetoothService.setConnectThread(service, null);
        }
        service.connected(socket, device, securityMode);
    }

    public void cancel() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            System.out.println(e.getStackTrace());
        }
    }
}
