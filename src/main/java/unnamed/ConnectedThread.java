/*
 * Owns an open Bluetooth socket for BluetoothService, reading in a loop on this thread and writing
 * on request. Each read goes to the service's handler as message 2, with the byte count in arg1
 * and the buffer as obj. Each write goes as message 3. When a read fails the service hears the
 * connection was lost, restarts, and drops the device name from connectedDevices, ending the loop.
 * cancel closes the socket.
 */
package unnamed;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ConnectedThread extends Thread {
    public final BluetoothSocket socket;
    public final InputStream inputStream;
    public final OutputStream outputStream;
    public final BluetoothService service;

    public ConnectedThread(BluetoothService service, BluetoothSocket socket, String socketType) {
        this.service = service;
        this.socket = socket;
        InputStream tmpIn = null;
        OutputStream tmpOut = null;

        try {
            tmpIn = socket.getInputStream();
            tmpOut = socket.getOutputStream();
        } catch (IOException e) {
            System.out.println(e.getStackTrace());
        }

        inputStream = tmpIn;
        outputStream = tmpOut;
    }

    public void run() {
        while (true) {
            // A new 16384-byte buffer per read keeps a buffer already handed to the handler from
            // being overwritten by the next read.
            byte[] value = new byte[16384];
            int bytes = 0;
            try {
                bytes = inputStream.read(value);
            } catch (IOException e) {
                BluetoothService.notifyConnectionLost(service);
                service.start();
                BluetoothService.connectedDevices.remove(socket.getRemoteDevice().getName());
                return;
            }
            // message 2: data read from the remote device
            BluetoothService.getHandler(service).obtainMessage(2, bytes, -1, value).sendToTarget();
        }
    }

    public void write(byte[] buffer) {
        try {
            outputStream.write(buffer);
            // message 3: data written to the remote device
            BluetoothService.getHandler(service).obtainMessage(3, -1, -1, buffer).sendToTarget();
        } catch (IOException ignore) {
        }
    }

    public void cancel() {
        try {
            socket.close();
        } catch (IOException e) {
            System.out.println(e.getStackTrace());
        }
    }
}
