/*
 * Listens for incoming Bluetooth RFCOMM connections on a background thread and passes accepted
 * sockets to the shared BluetoothService. The service state is read under the service's lock, and
 * it decides whether a socket goes on through connected() or is closed. The loop repeats until the
 * state reads 3. cancel() closes the listening socket, which makes a blocked accept throw and so
 * ends the loop.
 */
package unnamed;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;

public class AcceptThread extends Thread {

    public final BluetoothService service;
    public final BluetoothServerSocket serverSocket;
    public String mode = "Secure";

    public AcceptThread(BluetoothService vb) {
        service = vb;
        BluetoothServerSocket socket;
        try {
            // If listening fails, serverSocket stays null, and the accept call in run then throws
            // inside its try, so the loop exits at once.
            socket = BluetoothService.getAdapter(service).listenUsingRfcommWithServiceRecord("Mathematics", BluetoothService.getAppUuid());
        } catch (IOException e) {
            System.out.println(e.getStackTrace());
            socket = null;
        }
        serverSocket = socket;
    }

    public void run() {
        setName("AcceptThread" + mode);
        BluetoothSocket socket;

        // state 3 means a connection has been established
        while (BluetoothService.readState(service) != 3) {
            try {
                socket = serverSocket.accept();
            } catch (Exception e) {
                System.out.println(e.getStackTrace());
                break;
            }
            if (socket != null) {
                // Other code that locks on service cannot run between this state read and the
                // hand-off or close below.
                synchronized (service) {
                    int state = BluetoothService.readState(service);
                    if (state == 1 || state == 2) {
                        service.connected(socket, socket.getRemoteDevice(), mode);
                    } else if (state == 3 || state == 0) {
                        try {
                            socket.close();
                        } catch (Exception e) {
                            System.out.println(e.getStackTrace());
                        }
                    }
                }
            }
        }
    }

    public void cancel() {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException e) {
            System.out.println(e.getStackTrace());
        }
    }
}
