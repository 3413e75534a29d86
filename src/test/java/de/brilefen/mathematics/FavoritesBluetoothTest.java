/*
 * Exercises Bluetooth sharing on Robolectric's adapter, device and socket shadows.
 * DeviceListActivity picks a device, and BluetoothShareFragment on BluetoothActivity connects or
 * listens through its BluetoothService. The fragment writes the SavedItems queue as one ShareMath
 * XML document and turns received documents back into workspace items. The service runs its own
 * threads, so each check that depends on them polls through waitFor, which also drains the main
 * looper where UI updates land. SavedItems and MathWorkspace are shared singletons, so each test
 * fills the queue and builds or clears the document before it opens the screen.
 */
package de.brilefen.mathematics;

import static de.brilefen.mathematics.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;
import org.xml.sax.InputSource;

import de.brilefen.mathematics.gui.activity.bluetooth.BluetoothActivity;
import de.brilefen.mathematics.gui.activity.bluetooth.DeviceListActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import unnamed.BluetoothMessageHandler;
import unnamed.BluetoothService;
import unnamed.BluetoothShareFragment;
import unnamed.Calculation;
import unnamed.ConnectThread;
import unnamed.ConnectedThread;
import unnamed.DataSeries;
import unnamed.LabeledFunction;
import unnamed.MathWorkspace;
import unnamed.SavedItems;
import unnamed.Solution;
import unnamed.StatisticSeries;

/** Bluetooth (page 17): pick a device, send the queued items, receive items, open a received one. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesBluetoothTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private BluetoothAdapter adapter;
    private BluetoothDevice tablet;

    @Before
    public void bluetoothOn() {
        Screens.fresh();
        adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter is switched on and the tablet paired before any screen starts, so both the
        // paired list and the device adapter can see it.
        shadowOf(adapter).setEnabled(true);
        tablet = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(tablet).setName("Tablet");
        shadowOf(tablet).setBondState(BluetoothDevice.BOND_BONDED);
        // The tablet is the only bonded device, which is why it fills row 0 of the paired list as
        // its name, a newline and its address.
        shadowOf(adapter).setBondedDevices(Collections.singleton(tablet));
    }

    /** Lets the service's threads and the main looper run until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 300 times with 10 ms sleeps, about three seconds, and runs the main looper
        // each round so that messages posted by the service threads reach their handlers. The
        // final assert turns a timeout into a failure instead of a silent pass.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static BluetoothShareFragment fragment(BluetoothActivity a) {
        // Runs pending main-looper work first, so the fragment transaction started by the activity
        // is committed before the fragment is looked up.
        idle();
        return (BluetoothShareFragment) a.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Lets the tablet connect to the screen's listening service; returns the screen's end of it. */
    private BluetoothSocket connectTablet(BluetoothShareFragment share) throws InterruptedException {
        // The accept thread is created on the service's own thread, so its server socket can only
        // be reached once it exists.
        waitFor(() -> share.connection.acceptThread != null);
        // The tablet dials in on the listening socket; the returned socket is the screen's end,
        // whose input feeder lets the test write what the tablet sends.
        BluetoothSocket incoming = shadowOf(share.connection.acceptThread.serverSocket).deviceConnected(tablet);
        // Waits for state 3, the same state the send test waits for after an outgoing connect.
        waitFor(() -> share.connection.getState() == 3);
        return incoming;
    }

    @Test
    public void pickAPairedOrFoundDevice() {
        DeviceListActivity a = Screens.start(DeviceListActivity.class);
        ListView paired = a.findViewById(R.id.paired_devices);
        assertEquals("Tablet\n00:11:22:33:44:55", paired.getAdapter().getItem(0));

        // scanning lists the devices found that are not paired yet
        a.findViewById(R.id.button_scan).performClick();
        assertTrue(adapter.isDiscovering());
        BluetoothDevice phone = ShadowBluetoothDevice.newInstance("66:77:88:99:AA:BB");
        shadowOf(phone).setName("Phone");
        // Found devices arrive as broadcasts; only the unpaired phone is expected in the
        // new-devices list.
        a.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, phone));
        a.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        // Delivers both broadcasts to the activity's receivers before the lists and the title are
        // read.
        idle();
        ListView found = a.findViewById(R.id.new_devices);
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("Phone\n66:77:88:99:AA:BB", found.getAdapter().getItem(0));
        assertEquals(a.getString(R.string.select_device), a.getTitle().toString());

        // picking a row returns its address
        paired.performItemClick(paired.getAdapter().getView(0, null, paired), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("00:11:22:33:44:55", shadowOf(a).getResultIntent().getStringExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS));
        assertTrue(a.isFinishing());
    }

    @Test
    public void sendTheQueuedItemsToAPickedDevice() throws Exception {
        // Queues one formula, the expression of the first term of the first stored calculation, so
        // the send has something to write.
        SavedItems.getInstance().formulas.add(MathWorkspace.getInstance(context).getCalcs().get(0).getTerms().get(0).getExpression());
        BluetoothActivity a = Screens.start(BluetoothActivity.class);
        BluetoothShareFragment share = fragment(a);
        assertEquals(2, BluetoothShareFragment.deviceAdapter.getCount());

        // "select device" opens the device list; its answer connects to that device
        a.findViewById(R.id.add_device).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(DeviceListActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Hands the chosen address back as DeviceListActivity's result; the fragment connects to
        // that device in response.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS, "00:11:22:33:44:55"));
        waitFor(() -> share.connection.getState() == 3);
        // Lets the connection state reach the title before the title is checked.
        idle();
        assertTrue(((TextView) a.findViewById(R.id.title_device_info)).getText().toString().endsWith("(connected)"));

        // "send" writes the queue as one <ShareMath> document
        String xml = BluetoothShareFragment.buildShareXml();
        a.findViewById(R.id.button_send).performClick();
        InputStream sent = shadowOf(share.connection.connectedThread.socket).getOutputStreamSink();
        // Reads exactly as many bytes as the expected document has, looping because one read may
        // return fewer bytes than asked for.
        byte[] bytes = new byte[xml.getBytes().length];
        int n = 0;
        while (n < bytes.length) n += sent.read(bytes, n, bytes.length - n);
        assertEquals(xml, new String(bytes));
        assertTrue(xml.contains("<ShareMath v=\"1\"><formulas><form>"));

        // "clear" empties the queue
        a.findViewById(R.id.button_clear).performClick();
        assertEquals(0, SavedItems.getInstance().formulas.size());
        assertEquals(0, BluetoothShareFragment.deviceAdapter.getCount());
        // Stops the service threads so they do not keep running into the next test.
        share.connection.stop();
    }

    @Test
    public void receivedItemsJoinTheWorkspaceAndOpen() throws Exception {
        MathWorkspace workspace = MathWorkspace.getInstance(context);
        Calculation sent = workspace.getCalcs().get(0);
        SavedItems.getInstance().calculationLists.add(sent);
        // The document comes from a queue holding only the first calculation; the queue is cleared
        // before the screen opens, so anything the screen shows must come from the received bytes.
        String xml = BluetoothShareFragment.buildShareXml();
        SavedItems.getInstance().clearAll();

        BluetoothActivity a = Screens.start(BluetoothActivity.class);
        BluetoothShareFragment share = fragment(a);
        BluetoothSocket incoming = connectTablet(share);
        idle();
        // The toast names the peer by the Bluetooth name set in the setup.
        assertEquals("Connected to Tablet", ShadowToast.getTextOfLatestToast());
        shadowOf(incoming).getInputStreamFeeder().write(xml.getBytes());
        // The received calculation is appended to the two already stored, which gives a count of 3
        // and puts it at index 2.
        waitFor(() -> workspace.getCalcs().size() == 3);

        Calculation received = workspace.getCalcs().get(2);
        assertEquals(sent.getTitle(), received.getTitle());
        assertEquals(sent.getTerms().size(), received.getTerms().size());
        // listed under a header, labelled with the sender
        ListView list = a.findViewById(R.id.new_devices);
        // The two rows are a header that counts the received entries and one entry row labelled
        // with the sender's name.
        assertEquals(2, BluetoothShareFragment.deviceAdapter.getCount());
        View header = BluetoothShareFragment.deviceAdapter.getView(0, null, list);
        assertEquals("1 entries", ((TextView) header.findViewById(R.id.received_header_text)).getText().toString());
        View row = BluetoothShareFragment.deviceAdapter.getView(1, null, list);
        assertEquals("Tablet", ((TextView) row.findViewById(R.id.received_entry_label)).getText().toString());

        // tapping it opens the calculations page with it current
        row.performClick();
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(SideNavigationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, SideNavigationActivity.currentPage);
        assertSame(received, workspace.getCurrentCalc());
        share.connection.stop();

        // opened again, the screen lists the received items without storing them twice
        BluetoothActivity again = Screens.start(BluetoothActivity.class);
        fragment(again).connection.stop();
        assertEquals(2, BluetoothShareFragment.deviceAdapter.getCount());
        assertEquals(3, workspace.getCalcs().size());
    }

    @Test
    public void everyKindOfItemSurvivesTheShareMathDocument() throws Exception {
        // Round-trips every kind of queued item through buildShareXml and parseDocument without
        // any socket.
        MathWorkspace w = MathWorkspace.getInstance(context);
        SavedItems queue = SavedItems.getInstance();
        Calculation calc = w.getCalcs().get(0);
        queue.formulas.add(calc.getTerms().get(0).getExpression());
        queue.calculations.add(calc.getTerms().get(1));
        queue.calculationLists.add(calc);
        queue.functions.add(w.getFunctions().get(0));
        queue.labeledFunctions.add(w.getNamedFunctions().get(0));
        queue.linearEquations.add(w.getLinearEquations().get(0));
        queue.equations.add(w.getNonlinearEquations().get(0));
        queue.transforms.add(w.getTraEquations().get(0));
        StatisticSeries heights = new StatisticSeries();
        heights.setName("heights");
        heights.addValue(1.5);
        queue.statisticLists.add(heights);
        queue.statisticTables.add(new DataSeries());
        String xml = BluetoothShareFragment.buildShareXml();
        // The document is parsed with the standard DOM parser, and parseDocument rebuilds a queue
        // from it.
        SavedItems got = BluetoothShareFragment.parseDocument(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml))));
        // Lists whose items print comparably are checked pairwise by toString; the remaining kinds
        // are checked by toXml, by node text, by a stored value or only by count.
        List[][] lists = {{queue.formulas, got.formulas}, {queue.calculations, got.calculations},
                {queue.calculationLists, got.calculationLists}, {queue.functions, got.functions},
                {queue.transforms, got.transforms}};
        for (List[] pair : lists) assertEquals(pair[0].toString(), pair[1].toString());
        assertEquals(((Solution) queue.linearEquations.get(0)).toXml(), ((Solution) got.linearEquations.get(0)).toXml());
        assertEquals(((Solution) queue.equations.get(0)).toXml(), ((Solution) got.equations.get(0)).toXml());
        assertEquals(((LabeledFunction) queue.labeledFunctions.get(0)).node.toString(),
                ((LabeledFunction) got.labeledFunctions.get(0)).node.toString());
        // The delta is 0 because 1.5 is expected to come back exactly.
        assertEquals(1.5, ((StatisticSeries) got.statisticLists.get(0)).getValue(0), 0);
        assertEquals(1, got.statisticTables.size());
    }

    @Test
    public void aFailedConnectAndALostConnectionAreToldApart() throws Exception {
        List<Integer> toasts = new ArrayList<>();
        // Takes the place of the screen's handler and keeps only the toast extra of messages whose
        // what is 5, the ones the assertion checks.
        Handler recorder = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 5) toasts.add(message.getData().getInt("toast"));
            }
        };
        BluetoothService service = new BluetoothService(context, recorder);
        ConnectThread connect = new ConnectThread(service, tablet);
        connect.socket.close();
        // run is called on the test thread with the socket already closed, so the connect fails at
        // once.
        connect.run();
        BluetoothSocket socket = shadowOf(adapter.listenUsingRfcommWithServiceRecord("test", BluetoothService.APP_UUID)).deviceConnected(tablet);
        ConnectedThread connected = new ConnectedThread(service, socket, "Secure");
        // Closing the input stream makes the first read fail, which is reported as a lost
        // connection and not as a failed connect.
        socket.getInputStream().close();
        connected.run();
        // Delivers the posted messages in order; connfail must come before connlost.
        idle();
        assertEquals(List.of(R.string.toast_connfail, R.string.toast_connlost), toasts);
        service.stop();
    }

    /** A character split across two reads arrives whole, and a received calculation is stored once. */
    @Test
    public void aSplitCharacterArrivesWholeAndAReceivedCalculationIsStoredOnce() throws Exception {
        MathWorkspace workspace = MathWorkspace.getInstance(context);
        SavedItems.getInstance().calculations.add(workspace.getCalcs().get(0).getTerms().get(0));
        // The list's title starts with Ü, a character that takes more than one byte.
        SavedItems.getInstance().calculationLists.add(new Calculation("Übung"));
        String xml = BluetoothShareFragment.buildShareXml();
        SavedItems.getInstance().clearAll();

        BluetoothActivity a = Screens.start(BluetoothActivity.class);
        BluetoothShareFragment share = fragment(a);
        BluetoothSocket incoming = connectTablet(share);
        byte[] bytes = xml.getBytes();
        // Example: if the text before the title encodes to N bytes, cut is N+1, so the first write
        // ends after the first byte of Ü and the second write starts with the rest of it.
        int cut = xml.substring(0, xml.indexOf("Übung")).getBytes().length + 1;   // inside the bytes of "Ü"
        shadowOf(incoming).getInputStreamFeeder().write(bytes, 0, cut);
        // Waits until the handler has buffered part of the first write, so the rest arrives as a
        // separate read.
        waitFor(() -> ((BluetoothMessageHandler) BluetoothShareFragment.handler).messageData.length() > 0);
        shadowOf(incoming).getInputStreamFeeder().write(bytes, cut, bytes.length - cut);
        // the list is stored, then the term joins a new calculation named after the sender
        waitFor(() -> workspace.getCalcs().size() == 4);
        // The title at index 2 shows that the list was stored before the joined calculation and
        // that the split character was put back together.
        assertEquals("Übung", workspace.getCalcs().get(2).getTitle());
        share.connection.stop();

        // opened again, the screen does not store the joined calculation a second time
        fragment(Screens.start(BluetoothActivity.class)).connection.stop();
        assertEquals(4, workspace.getCalcs().size());
    }
}
