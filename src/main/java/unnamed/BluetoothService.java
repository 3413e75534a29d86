package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import de.brilefen.mathematics.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BluetoothService
{
    // Unique UUID for this application
    public static final UUID APP_UUID = UUID.fromString("7c3ee5e5-e83f-4677-8cd7-b702b66ab5d7");

    // Member fields
    public final BluetoothAdapter adapter;
    public final Handler handler;
    public AcceptThread acceptThread;
    public ConnectThread connectThread;
    public ConnectedThread connectedThread;
    /**
     * State codes: 0 none, 1 listening, 2 connecting, 3 connected.
     */
    public int state;
    /**
     * Static and shared by all instances; a name is added on every connect, so duplicates can
     * occur, and the list is cleared only in stop().
     */
    public static List connectedDevices = new ArrayList();

    /**
     * Constructor. Prepares a new Bluetooth session.
     * @param context  Unused
     * @param handler  A Handler to send messages back to the UI
     */
    public BluetoothService(Context context, Handler handler) {
        adapter = BluetoothAdapter.getDefaultAdapter();
        state = 0;
        this.handler = handler;
    }

    /**
     * Static accessors used by the connection thread classes.
     */
    public static ConnectThread setConnectThread(BluetoothService service, ConnectThread thread) {
        service.connectThread = thread;
        return thread;
    }

    public static BluetoothAdapter getAdapter(BluetoothService service) {
        return service.adapter;
    }

    public static int readState(BluetoothService service) {
        return service.state;
    }

    public static void notifyConnectionFailed(BluetoothService service) {
        service.connectionFailed();
    }

    public static Handler getHandler(BluetoothService service) {
        return service.handler;
    }

    public static void notifyConnectionLost(BluetoothService service) {
        service.connectionLost();
    }

    public static UUID getAppUuid() {
        return APP_UUID;
    }

    /**
     * Set the current state of the connection
     * @param state  An integer defining the current connection state
     */
    public final synchronized void setState(int state) {
        // A state message is sent on every call, even when the value is unchanged.
        this.state = state;

        // Give the new state to the Handler so the UI can update (1 = state changed)
        handler.obtainMessage(1, state, -1).sendToTarget();
    }

    /**
     * @return the current connection state.
     */
    public synchronized int getState() {
        return state;
    }
    
    /**
     * Start the service. Specifically start AcceptThread to begin a
     * session in listening (server) mode. */
    public synchronized void start() {

        // Cancel any thread attempting to make a connection
        if (connectThread != null) {connectThread.cancel(); connectThread = null;}

        // Cancel any thread currently running a connection
        if (connectedThread != null) {connectedThread.cancel(); connectedThread = null;}

        // listening
        setState(1);

        // Start the thread to listen on a BluetoothServerSocket
        if (acceptThread == null) {
            acceptThread = new AcceptThread(this);
            acceptThread.start();
        }
    }

    /**
     * Start the ConnectThread to initiate a connection to a remote device.
     * @param device  The BluetoothDevice to connect
     * @param secure  Unused
     */
    public synchronized void connect(BluetoothDevice device, boolean secure) {

        // Cancel any thread attempting to make a connection (2 = connecting)
        if (state == 2) {
            if (connectThread != null) {connectThread.cancel(); connectThread = null;}
        }

        // Cancel any thread currently running a connection
        if (connectedThread != null) {
        	connectedThread.cancel();
        	connectedThread = null;
        }

        // Start the thread to connect with the given device
        connectThread = new ConnectThread(this, device);
        connectThread.start();

        // connecting
        setState(2);
    }

    /**
     * Start the ConnectedThread to begin managing a Bluetooth connection
     * @param socket  The BluetoothSocket on which the connection was made
     * @param device  The BluetoothDevice that has been connected
     */
    public synchronized void connected(BluetoothSocket socket, BluetoothDevice device, final String socketType) {

        // Cancel the thread that completed the connection
        if (connectThread != null) {connectThread.cancel(); connectThread = null;}

        // Cancel any thread currently running a connection
        if (connectedThread != null) {connectedThread.cancel(); connectedThread = null;}

        // Cancel the accept thread
        if (acceptThread != null) {acceptThread.cancel(); acceptThread = null;}

        // Start the thread to manage the connection and perform transmissions
        connectedThread = new ConnectedThread(this, socket, socketType);
        // Started before state becomes 3, so write() returns without sending until setState(3)
        // below.
        connectedThread.start();

        // Send the name of the connected device back to the UI (4 = device name)
        Message msg = handler.obtainMessage(4);
        Bundle bundle = new Bundle();
        // The key "device_name" must match the key the handler reads for message 4.
        bundle.putString("device_name", device.getName());
        msg.setData(bundle);
        handler.sendMessage(msg);

        connectedDevices.add(device.getName());
        // connected
        setState(3);
    }

    /**
     * Stop all threads
     */
    public synchronized void stop() {

        if (connectThread != null) {connectThread.cancel(); connectThread = null;}

        if (connectedThread != null) {connectedThread.cancel(); connectedThread = null;}

        if (acceptThread != null) {acceptThread.cancel(); acceptThread = null;}

        // none
        setState(0);
        connectedDevices.clear();
    }

    /**
     * Write to the ConnectedThread in an unsynchronized manner
     * @param out The bytes to write
     * @see ConnectedThread#write(byte[])
     */
    public void write(byte[] out) {
        // The thread is read under the lock, but the write runs outside it, so a blocking write
        // does not hold the service lock.
        ConnectedThread r;
        // Synchronize a copy of the ConnectedThread
        synchronized (this) {
            // Silently drops the bytes unless connected.
            if (state != 3) return;
            r = connectedThread;
        }
        // Perform the write unsynchronized
        r.write(out);
    }

    /**
     * Indicate that the connection attempt failed and notify the UI.
     */
    public final void connectionFailed() {
        // Send a failure message back to the UI (5 = toast)
        Message msg = handler.obtainMessage(5);
        Bundle bundle = new Bundle();
        bundle.putInt("toast", R.string.toast_connfail);
        msg.setData(bundle);
        handler.sendMessage(msg);

        // Restart listening mode
        start();
    }

    /**
     * Indicate that the connection was lost and notify the UI.
     */
    public final void connectionLost() {
        // Send a failure message back to the UI (5 = toast)
        Message msg = handler.obtainMessage(5);
        Bundle bundle = new Bundle();
        bundle.putInt("toast", R.string.toast_connlost);
        msg.setData(bundle);
        handler.sendMessage(msg);

        // Restart listening mode
        start();
    }
}
