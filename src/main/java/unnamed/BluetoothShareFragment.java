/*
 * Android fragment that runs a Bluetooth connection and converts the saved math items to and from
 * a ShareMath XML document. buildShareXml writes the SavedItems singleton as XML. parseDocument
 * reads such a document into a fresh store, and applySession lists that store's items in the
 * shared NavigationAdapter and, unless forced, stores them in the workspace. The lifecycle drives
 * the connection: onCreate gets the default adapter, onStart asks to enable Bluetooth or calls
 * setupConnection, onResume restarts an idle BluetoothService, and onDestroy stops it. The static
 * fields are shared by every instance, so the static helpers work without a fragment reference.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;
import de.brilefen.mathematics.gui.activity.bluetooth.DeviceListActivity;

import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BluetoothShareFragment extends BaseFragment {
    /**
     * Fetched once in onCreate and kept in a static field for later instances; it stays null when
     * the device has no Bluetooth, and onStart then returns early.
     */
    public static BluetoothAdapter bluetoothAdapter;
    /**
     * Replaced by a new adapter on each setupConnection; applySession, clearAll and
     * populateAdapter all write into whichever adapter is current, so they need it to be set.
     */
    public static NavigationAdapter deviceAdapter;
    /**
     * Set by obtainHandler, not by a constructor; applySession reads its activity to reach the
     * workspace.
     */
    public static BluetoothShareFragment instance;
    /**
     * Created lazily by obtainHandler and then handed to every later fragment instance.
     */
    public static Handler handler;
    public ListView deviceList;
    public Button scanButton;
    public TextView deviceInfoText;
    public TextView logText;
    public LinearLayout connectionPanel;
    public TextView emptyText;
    public String lastText = null;
    /**
     * Null until setupConnection creates it empty; writeText empties it after each write, so
     * writeText needs setupConnection to have run.
     */
    public StringBuffer outputBuffer;
    /**
     * Null until setupConnection; onStart, onResume and onDestroy check for null, while
     * connectToDevice and writeText assume it is set.
     */
    public BluetoothService connection = null;

    /**
     * Returns the same inherited listener field as getListener.
     */
    public static OptionWriter getController(BluetoothShareFragment fragment) {
        return fragment.listener;
    }

    /**
     * Delegates to parseDocument with the same document.
     */
    public static SavedItems parseShare(Document doc) {
        return parseDocument(doc);
    }

    public static void showStatus(BluetoothShareFragment fragment, int status) {
        fragment.handleStatus(status);
    }

    public static void showMessage(BluetoothShareFragment fragment, CharSequence message) {
        fragment.handleMessage(message);
    }

    public static void sendText(BluetoothShareFragment fragment, String text) {
        fragment.writeText(text);
    }

    /**
     * Delegates to applySession with the same arguments.
     */
    public static void restoreSession(SavedItems session, String name, boolean force) {
        applySession(session, name, force);
    }

    public static OptionWriter getListener(BluetoothShareFragment fragment) {
        return fragment.listener;
    }

    /**
     * Stores the text on the fragment and returns it unchanged, so a caller can use the assignment
     * as a value.
     */
    public static String setLastText(BluetoothShareFragment fragment, String text) {
        fragment.lastText = text;
        return text;
    }

    public static String getLastText(BluetoothShareFragment fragment) {
        return fragment.lastText;
    }

    public static void refreshDeviceInfo(BluetoothShareFragment fragment) {
        fragment.updateDeviceInfo();
    }

    /**
     * Adds every item of a received store to the device list as a HistoryEntry labelled with name.
     * Formulas go to CalculatorFragment2.addToHistory and the other kinds to MathWorkspace lists.
     * Single calculations are not stored one by one but as terms of a Calculation titled name,
     * which is reused if the workspace already has one with that title. Needs deviceAdapter and
     * instance set, that is, setupConnection and obtainHandler have run.
     */
    public static void applySession(SavedItems session, final String name, boolean force) {
        // with force set, the received items are only listed and not stored again
        Iterator iterator = session.formulas.iterator();

        while(iterator.hasNext()) {
            ExpressionNode formula = (ExpressionNode)iterator.next();
            if(!force) {
                CalculatorFragment2.addToHistory(formula);
            }

            deviceAdapter.addEntry(new HistoryEntry(name, formula, NavigationType.formula, formula));
        }

        // The workspace is reached through the fragment recorded by obtainHandler, so instance
        // must not be null here.
        MathWorkspace workspace = MathWorkspace.getInstance(instance.activity);
        iterator = session.calculationLists.iterator();

        while(iterator.hasNext()) {
            Calculation calculationList = (Calculation)iterator.next();

            if(!force)
                workspace.getCalcs().add(calculationList);

            // Calculation lists have no formula of their own, so their title wrapped in a
            // ValueNode serves as the entry's node; statistic lists and tables below do the same
            // with their names.
            deviceAdapter.addEntry(new HistoryEntry(name, new ValueNode(calculationList.getTitle()), NavigationType.calculationList, calculationList));
        }

        Calculation calculation = null;
        iterator = workspace.getCalcs().iterator();

        // The loop has no break, so the last calculation whose title equals name wins; if two
        // share the title, terms go into the later one in workspace order.
        while(iterator.hasNext()) {
            Calculation existing = (Calculation)iterator.next();

            if(existing.getTitle().equals(name)) {
                calculation = existing;
            }
        }

        // A new Calculation is not in the workspace yet; it is added below only if it ends up with
        // terms.
        if(calculation == null) {
            calculation = new Calculation(name);
        }

        iterator = session.calculations.iterator();

        while(iterator.hasNext()) {
            NamedExpression expression = (NamedExpression)iterator.next();

            if(!force)
                calculation.addTerm(expression);

            deviceAdapter.addEntry(new HistoryEntry(name, expression.getExpression(), NavigationType.calculation, expression));
        }

        // Worked cases: a new calculation that received 2 terms with force false is added. With
        // force true it stays empty and is dropped. An existing one already in the list is never
        // added twice.
        if(calculation.getTerms().size() > 0 && !workspace.getCalcs().contains(calculation))
            workspace.getCalcs().add(calculation);

        iterator = session.functions.iterator();

        while(iterator.hasNext()) {
            Polynomial polynomial = (Polynomial)iterator.next();

            if(!force)
                workspace.addFunction(polynomial);

            // If toFunction throws, the polynomial has still been stored when force is false, but
            // it gets no list entry.
            try {
                deviceAdapter.addEntry(new HistoryEntry(name, polynomial.toFunction(), NavigationType.functionPolynom, polynomial));
            } catch (MathException ignored) {
            }
        }

        iterator = session.labeledFunctions.iterator();

        while(iterator.hasNext()) {
            LabeledFunction labeledFunction = (LabeledFunction)iterator.next();
            if(!force) {
                workspace.addNamedFunction(labeledFunction);
            }

            deviceAdapter.addEntry(new HistoryEntry(name, labeledFunction.node, NavigationType.functionLimited, labeledFunction));
        }

        iterator = session.linearEquations.iterator();

        while(iterator.hasNext()) {
            Solution linearEquation = (Solution)iterator.next();
            if(!force)
                workspace.getLinearEquations().add(linearEquation);

            // The first term is the displayed node, so each linear equation needs at least one
            // term.
            deviceAdapter.addEntry(new HistoryEntry(name, (ExpressionNode)linearEquation.getTerms().get(0), NavigationType.equationLinear, linearEquation));
        }

        iterator = session.equations.iterator();

        while(iterator.hasNext()) {
            Solution equation = (Solution)iterator.next();

            if(!force)
                workspace.getNonlinearEquations().add(equation);

            // The same first-term rule holds for nonlinear equations.
            deviceAdapter.addEntry(new HistoryEntry(name, (ExpressionNode)equation.getTerms().get(0), NavigationType.equationApprox, equation));
        }

        iterator = session.transforms.iterator();

        while(iterator.hasNext()) {
            EquationTransform transform = (EquationTransform)iterator.next();

            if(!force)
                workspace.getTraEquations().add(transform);

            deviceAdapter.addEntry(new HistoryEntry(name, transform.toFormula(), NavigationType.equationTransform, transform));
        }

        iterator = session.statisticLists.iterator();

        while(iterator.hasNext()) {
            StatisticSeries series = (StatisticSeries)iterator.next();

            if(!force)
                workspace.getLists().add(series);

            deviceAdapter.addEntry(new HistoryEntry(name, new ValueNode(series.getName()), NavigationType.statisticList, series));
        }

        iterator = session.statisticTables.iterator();

        while(iterator.hasNext()) {
            DataSeries table = (DataSeries)iterator.next();
            if(!force)
                workspace.getTables().add(table);

            deviceAdapter.addEntry(new HistoryEntry(name, new ValueNode(table.getName()), NavigationType.statisticTable, table));
        }
    }

    public static BluetoothShareFragment getInstance() {
        return instance;
    }

    /**
     * Empties the saved store and sets the current session to a null store with an empty tag, so
     * setupConnection has nothing to replay. It then clears the list and rebuilds it from
     * SavedItems.getInstance() through populateAdapter.
     */
    public void clearAll() {
        SavedItems.getInstance().clearAll();
        SavedItems.setCurrent(null, "");
        deviceAdapter.clearAll();
        populateAdapter();
    }

    /**
     * Builds a new store from a ShareMath document, the layout buildShareXml writes. A root with
     * any other name yields just the store from createStore. Under the root, each section element
     * is matched by name, and elements with other names are skipped.
     */
    public static SavedItems parseDocument(Document doc) {
        SavedItems result = SavedItems.createStore();
        Element root = doc.getDocumentElement();

        if(root.getNodeName().equals("ShareMath")) {
            int i;

            for(i = 0; i < root.getChildNodes().getLength(); ++i) {
                Node node = root.getChildNodes().item(i);
                // Formulas differ from the other sections: the form wrapper itself goes to
                // parseFormula, while elsewhere each child node inside a wrapper is parsed on its
                // own.
                if(node.getNodeName().equals("formulas")) {
                    for(int j = 0; j < node.getChildNodes().getLength(); ++j) {
                        Node child = node.getChildNodes().item(j);
                        if(child.getNodeName().equals("form")) {
                            ExpressionNode formula = FormulaXmlParser.parseFormula(child);

                            if(formula != null)
                                result.formulas.add(formula);
                        }
                    }
                } else if(node.getNodeName().equals("calculations")) {
                    for(int j = 0; j < node.getChildNodes().getLength(); ++j) {
                        Node child = node.getChildNodes().item(j);
                        if(child.getNodeName().equals("calc")) {
                            for(int k = 0; k < child.getChildNodes().getLength(); ++k) {
                                // Every child node is tried, text nodes between elements included;
                                // a null result is dropped, so one wrapper can add zero, one or
                                // more items.
                                NamedExpression formula = FormXmlParser.parseForm(child.getChildNodes().item(k));

                                if(formula != null)
                                    result.calculations.add(formula);
                            }
                        }
                    }
                } else if(node.getNodeName().equals("calculationlists")) {
                    for(int j = 0; j < node.getChildNodes().getLength(); ++j) {
                        Node child = node.getChildNodes().item(j);
                        if(child.getNodeName().equals("cl")) {
                            for(int k = 0; k < child.getChildNodes().getLength(); ++k) {
                                Calculation formula = FormXmlParser.parseCalc(child.getChildNodes().item(k));

                                if(formula != null)
                                    result.calculationLists.add(formula);
                            }
                        }
                    }
                } else if(node.getNodeName().equals("functions")) {
                    for(int j = 0; j < node.getChildNodes().getLength(); ++j) {
                        Node child = node.getChildNodes().item(j);
                        if(child.getNodeName().equals("func")) {
                            for(int k = 0; k < child.getChildNodes().getLength(); ++k) {
                                Polynomial formula = ExpressionXmlParser2.parseElement(child.getChildNodes().item(k));

                                if(formula != null)
                                    result.functions.add(formula);
                            }
                        }
                    }
                } else if(node.getNodeName().equals("lfunctions")) {
                    for(int j = 0; j < node.getChildNodes().getLength(); ++j) {
                        Node child = node.getChildNodes().item(j);
                        if(child.getNodeName().equals("lf")) {
                            for(int k = 0; k < child.getChildNodes().getLength(); ++k) {
                                LabeledFunction formula = ExpressionXmlParser2.parseNamedList(child.getChildNodes().item(k));

                                if(formula != null)
                                    result.labeledFunctions.add(formula);
                            }
                        }
                    }
                } else if(node.getNodeName().equals("lequation")) {
                    // lequation and equation both use ElementXmlParser.parseList; only the section
                    // name decides whether a result lands in linearEquations or equations.
                    for(int j = 0; j < node.getChildNodes().getLength(); ++j) {
                        Node child = node.getChildNodes().item(j);
                        if(child.getNodeName().equals("le")) {
                            for(int k = 0; k < child.getChildNodes().getLength(); ++k) {
                                Solution formula = ElementXmlParser.parseList(child.getChildNodes().item(k));

                                if(formula != null)
                                    result.linearEquations.add(formula);
                            }
                        }
                    }
                } else if(node.getNodeName().equals("equation")) {
                    for(int j = 0; j < node.getChildNodes().getLength(); ++j) {
                        Node child = node.getChildNodes().item(j);
                        if(child.getNodeName().equals("equ")) {
                            for(int k = 0; k < child.getChildNodes().getLength(); ++k) {
                                Solution formula = ElementXmlParser.parseList(child.getChildNodes().item(k));

                                if(formula != null)
                                    result.equations.add(formula);
                            }
                        }
                    }
                } else if(node.getNodeName().equals("transform")) {
                    for(int j = 0; j < node.getChildNodes().getLength(); ++j) {
                        Node child = node.getChildNodes().item(j);
                        if(child.getNodeName().equals("tr")) {
                            for(int k = 0; k < child.getChildNodes().getLength(); ++k) {
                                EquationTransform formula = ExpressionXmlParser.parseExpression(child.getChildNodes().item(k));

                                if(formula != null)
                                    result.transforms.add(formula);
                            }
                        }
                    }
                } else if(node.getNodeName().equals("slist")) {
                    for(int j = 0; j < node.getChildNodes().getLength(); ++j) {
                        Node child = node.getChildNodes().item(j);
                        if(child.getNodeName().equals("list")) {
                            for(int k = 0; k < child.getChildNodes().getLength(); ++k) {
                                StatisticSeries formula = StatisticXmlParser.parseSeries(child.getChildNodes().item(k));

                                if(formula != null)
                                    result.statisticLists.add(formula);
                            }
                        }
                    }
                } else if(node.getNodeName().equals("stable")) {
                    for(int j = 0; j < node.getChildNodes().getLength(); ++j) {
                        Node child = node.getChildNodes().item(j);
                        if(child.getNodeName().equals("table")) {
                            for(int k = 0; k < child.getChildNodes().getLength(); ++k) {
                                DataSeries formula = StatisticXmlParser.parseText(child.getChildNodes().item(k));

                                if(formula != null)
                                    result.statisticTables.add(formula);
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Serializes SavedItems.getInstance() into one string: an XML declaration, then a ShareMath
     * root with ten sections always present in a fixed order, even when empty. Each item's own XML
     * is wrapped in its section's tag, so one formula serializing to X gives
     * <formulas><form>X</form></formulas>. The item strings are inserted as they are, with no
     * escaping here.
     */
    public static String buildShareXml() {
        StringBuilder result = new StringBuilder();
        SavedItems saved = SavedItems.getInstance();
        result.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?>\n");
        // parseDocument checks only the root name and never reads this v attribute.
        result.append("<ShareMath v=\"1\">");
        result.append("<formulas>");
        Iterator iterator = saved.formulas.iterator();

        String xml;
        while(iterator.hasNext()) {
            ExpressionNode formula = (ExpressionNode)iterator.next();
            xml = formula.serialize();
            result.append("<form>" + xml + "</form>");
        }

        result.append("</formulas>");
        result.append("<calculations>");
        iterator = saved.calculations.iterator();

        while(iterator.hasNext()) {
            NamedExpression expression = (NamedExpression)iterator.next();
            xml = expression.toXml();
            result.append("<calc>" + xml + "</calc>");
        }

        result.append("</calculations>");
        result.append("<calculationlists>");
        iterator = saved.calculationLists.iterator();

        while(iterator.hasNext()) {
            Calculation calculation = (Calculation)iterator.next();
            xml = calculation.toXml();
            result.append("<cl>" + xml + "</cl>");
        }

        result.append("</calculationlists>");
        result.append("<functions>");
        iterator = saved.functions.iterator();

        while(iterator.hasNext()) {
            Polynomial polynomial = (Polynomial)iterator.next();
            xml = polynomial.toXml();
            result.append("<func>" + xml + "</func>");
        }

        result.append("</functions>");
        result.append("<lfunctions>");
        iterator = saved.labeledFunctions.iterator();

        while(iterator.hasNext()) {
            LabeledFunction labeledFunction = (LabeledFunction)iterator.next();
            xml = labeledFunction.toXml();
            result.append("<lf>" + xml + "</lf>");
        }

        result.append("</lfunctions>");
        result.append("<lequation>");
        iterator = saved.linearEquations.iterator();

        while(iterator.hasNext()) {
            Solution linearEquation = (Solution)iterator.next();
            xml = linearEquation.toXml();
            result.append("<le>" + xml + "</le>");
        }

        result.append("</lequation>");
        result.append("<equation>");
        iterator = saved.equations.iterator();

        while(iterator.hasNext()) {
            Solution equation = (Solution)iterator.next();
            xml = equation.toXml();
            result.append("<equ>" + xml + "</equ>");
        }

        result.append("</equation>");
        result.append("<transform>");
        iterator = saved.transforms.iterator();

        while(iterator.hasNext()) {
            EquationTransform transform = (EquationTransform)iterator.next();
            xml = transform.toXmlString();
            result.append("<tr>" + xml + "</tr>");
        }

        result.append("</transform>");
        result.append("<slist>");
        iterator = saved.statisticLists.iterator();

        while(iterator.hasNext()) {
            StatisticSeries series = (StatisticSeries)iterator.next();
            xml = series.toXml();
            result.append("<list>" + xml + "</list>");
        }

        result.append("</slist>");
        result.append("<stable>");
        iterator = saved.statisticTables.iterator();

        while(iterator.hasNext()) {
            DataSeries table = (DataSeries)iterator.next();
            xml = table.toXml();
            result.append("<table>" + xml + "</table>");
        }

        result.append("</stable>");
        result.append("</ShareMath>");
        return result.toString();
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        // Binds the views and the add-device and clear buttons. The send button (scanButton) gets
        // its listener in setupConnection, once a connection is set up.
        this.deviceList = (ListView)view.findViewById(R.id.new_devices);
        this.scanButton = (Button)view.findViewById(R.id.button_send);
        this.deviceInfoText = (TextView)view.findViewById(R.id.title_device_info);
        this.logText = (TextView)view.findViewById(R.id.logDevice);
        this.connectionPanel = (LinearLayout)view.findViewById(R.id.ConnectionPanel);
        this.emptyText = (TextView)view.findViewById(R.id.empty);
        Button button = (Button)view.findViewById(R.id.add_device);
        button.setOnClickListener(new OpenDeviceListClickListener(this));
        Button sendButton = (Button)view.findViewById(R.id.button_clear);
        sendButton.setOnClickListener(new ControllerClickListener(this));
    }

    /**
     * Reads the address extra set under DeviceListActivity.EXTRA_DEVICE_ADDRESS, resolves it to a
     * BluetoothDevice and passes secure through to the service's connect; connection must already
     * exist.
     */
    public final void connectToDevice(Intent data, boolean secure) {
        String deviceAddress = data.getExtras().getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceAddress);
        this.connection.connect(device, secure);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.bluetooth_message_options, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_bluetooth, container, false);
    }

    public static String getShareXml() {
        return buildShareXml();
    }

    public final void handleMessage(CharSequence target) {
        this.getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1 and 2 carry a chosen device and connect with secure true or false, and 3
        // is the enable request from onStart. -1 is Activity.RESULT_OK; for 3 any other result
        // shows a toast and finishes the host activity. Other codes are ignored.
        switch(requestCode) {
            case 1:
                if (resultCode == -1) {
                    this.connectToDevice(data, true);
                }

                return;
            case 2:
                if (resultCode == -1) {
                    this.connectToDevice(data, false);
                }

                return;
            case 3:
                if (resultCode == -1) {
                    this.setupConnection();
                } else {
                    Toast.makeText(this.getActivity(), R.string.bt_not_enabled_leaving, 0).show();
                    this.getActivity().finish();
                }

                return;
            default:
        }
    }

    public final void handleStatus(int status) {
        this.getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the framework would not call onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        this.setHasOptionsMenu(true);
        // The adapter is fetched only when no earlier instance has stored one; if the device has
        // none it stays null, a long toast is shown and the activity is finished.
        if(bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if(bluetoothAdapter == null) {
            Activity activity = this.getActivity();
            Toast.makeText(activity, this.getResources().getString(R.string.bt_not_available_leaving), Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // Only the discoverable action is handled; other items return false so the host can still
        // process them.
        switch(item.getItemId()) {
            case R.id.action_discoverable:
                this.requestDiscoverable();
                result = true;
                break;

            default:
                result = false;
        }

        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(this.connection != null) {
            this.connection.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a service that reports state 0 is started again; a null connection, before
        // setupConnection, is skipped.
        if(this.connection != null && this.connection.getState() == 0) {
            this.connection.start();
        }
    }

    /**
     * Sends target as bytes in the platform default charset, but only when the service reports
     * state 3; otherwise a short toast says it is not connected. An empty string sends nothing and
     * leaves outputBuffer as it is.
     */
    public final void writeText(String target) {
        if(this.connection.getState() != 3) {
            Toast.makeText(this.getActivity(), R.string.bt_not_connected, 0).show();
        } else if((target).length() > 0) {
            byte[] bytes = target.getBytes();
            this.connection.write(bytes);
            this.outputBuffer.setLength(0);
        }
    }

    public static SimpleFragmentActivity getHostActivity(BluetoothShareFragment fragment) {
        return fragment.activity;
    }

    public final void requestDiscoverable() {
        // Asks the system to make the device discoverable for 300 seconds, skipped when the
        // adapter already reports scan mode 23; startActivity is used, so no result comes back.
        if(bluetoothAdapter.getScanMode() != 23) {
            Intent discoverableIntent = new Intent("android.bluetooth.adapter.action.REQUEST_DISCOVERABLE");
            discoverableIntent.putExtra("android.bluetooth.adapter.extra.DISCOVERABLE_DURATION", 300);
            this.startActivity(discoverableIntent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // When there is no adapter, onCreate has already finished the activity, so nothing more is
        // done.
        if(bluetoothAdapter == null) {
            return;
        }

        // Three cases: with Bluetooth off the system is asked to enable it under request code 3,
        // handled in onActivityResult; with it on and no connection yet setupConnection runs;
        // otherwise only the status text is refreshed.
        if(!bluetoothAdapter.isEnabled()) {
            Intent enableIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
            this.startActivityForResult(enableIntent, 3);
        } else if(this.connection == null) {
            this.setupConnection();
        } else {
            this.updateDeviceInfo();
        }
    }

    /**
     * Sets up the list and the service in an order the steps rely on. The new deviceAdapter must
     * exist before applySession and populateAdapter write into it. A current received session, if
     * any, is replayed with force true, so its items are listed without being stored again, and
     * the local saved items follow. The connected-device list is static, so clearing it drops
     * entries from any earlier connection before updateDeviceInfo shows the state.
     */
    public final void setupConnection() {
        deviceAdapter = new NavigationAdapter(this.getActivity());
        this.deviceList.setAdapter(deviceAdapter);
        if(SavedItems.getCurrentStore() != null) {
            applySession(SavedItems.getCurrentStore(), SavedItems.getCurrentTag(), true);
        }

        populateAdapter();
        this.scanButton.setOnClickListener(new ShowViewClickListener(this));
        // obtainHandler also records this fragment as the static instance, so static code that
        // reads instance sees this fragment from here on.
        this.connection = new BluetoothService(this.getActivity(), obtainHandler(this));
        this.outputBuffer = new StringBuffer("");
        BluetoothService.connectedDevices.clear();
        this.updateDeviceInfo();
    }

    /**
     * Adds one display node per item of the saved store, in the order formulas, calculation lists,
     * calculations, functions, labelled functions, linear equations, equations, transforms,
     * statistic lists and tables. Calculation lists, statistic lists and tables appear as their
     * title or name in a ValueNode. Unlike applySession, it uses addFormula and attaches no source
     * name.
     */
    public final void populateAdapter() {
        SavedItems input = SavedItems.getInstance();
        Iterator iterator = input.formulas.iterator();

        ExpressionNode node;

        while(iterator.hasNext()) {
            node = (ExpressionNode)iterator.next();
            deviceAdapter.addFormula(node);
        }

        iterator = input.calculationLists.iterator();

        while(iterator.hasNext()) {
            Calculation calculation = (Calculation)iterator.next();
            deviceAdapter.addFormula(new ValueNode(calculation.getTitle()));
        }

        iterator = input.calculations.iterator();

        while(iterator.hasNext()) {
            NamedExpression expression = (NamedExpression)iterator.next();
            deviceAdapter.addFormula(expression.getExpression());
        }

        iterator = input.functions.iterator();

        while(iterator.hasNext()) {
            Polynomial polynomial = (Polynomial)iterator.next();

            try {
                // A polynomial whose toFunction throws is left out of the list.
                deviceAdapter.addFormula(polynomial.toFunction());
            } catch (MathException ignored) {
            }
        }

        iterator = input.labeledFunctions.iterator();

        while(iterator.hasNext()) {
            LabeledFunction labeledFunction = (LabeledFunction)iterator.next();
            deviceAdapter.addFormula(labeledFunction.node);
        }

        iterator = input.linearEquations.iterator();

        while(iterator.hasNext()) {
            Solution linearEquation = (Solution)iterator.next();
            // Equations are shown by their first term, so each needs at least one.
            deviceAdapter.addFormula((ExpressionNode) linearEquation.getTerms().get(0));
        }

        iterator = input.equations.iterator();

        while(iterator.hasNext()) {
            Solution equation = (Solution)iterator.next();
            deviceAdapter.addFormula((ExpressionNode) equation.getTerms().get(0));
        }

        iterator = input.transforms.iterator();

        while(iterator.hasNext()) {
            EquationTransform transform = (EquationTransform)iterator.next();
            deviceAdapter.addFormula(transform.toFormula());
        }

        iterator = input.statisticLists.iterator();

        while(iterator.hasNext()) {
            StatisticSeries series = (StatisticSeries)iterator.next();
            deviceAdapter.addFormula(new ValueNode(series.getName()));
        }

        iterator = input.statisticTables.iterator();

        while(iterator.hasNext()) {
            DataSeries table = (DataSeries)iterator.next();
            deviceAdapter.addFormula(new ValueNode(table.getName()));
        }
    }

    public final void updateDeviceInfo() {
        try {
            // The connected or disconnected note depends only on whether the static
            // connectedDevices list has entries, not on the service state.
            this.deviceInfoText.setText(bluetoothAdapter.getName() + "\n" + bluetoothAdapter.getAddress() + "\n(" + (BluetoothService.connectedDevices.size() > 0 ? this.getResources().getString(R.string.bt_connected) : this.getResources().getString(R.string.bt_disconnected)) + ")");
            StringBuilder dest = new StringBuilder();

            // Joins the device strings with newlines and no trailing one: two entries A and B give
            // "A\nB", and an empty list gives an empty log.
            for(int index = 0; index < BluetoothService.connectedDevices.size(); ++index) {
                dest.append((String)BluetoothService.connectedDevices.get(index));
                if(index + 1 < BluetoothService.connectedDevices.size()) {
                    dest.append("\n");
                }
            }

            this.logText.setText((dest).toString());
            // The panel shows when the service is in state 3 or any device is listed. The empty
            // hint is hidden only when the state is 3 and no device is listed, so state 3 with one
            // device shows both.
            this.connectionPanel.setVisibility(this.connection.getState() == 3 || BluetoothService.connectedDevices.size() > 0 ? LinearLayout.VISIBLE : LinearLayout.GONE);
            this.emptyText.setVisibility(this.connection.getState() == 3 && BluetoothService.connectedDevices.size() <= 0 ? TextView.GONE : TextView.VISIBLE);
        } catch (Exception resp) {
            OptionWriter listener = this.listener;

            if(listener != null) {
                listener.clear2();
            }
        }

    }

    /**
     * Records the fragment as the static instance on every call but creates the
     * BluetoothMessageHandler only on the first, so every fragment gets the same handler object.
     */
    public static Handler obtainHandler(BluetoothShareFragment p) {
        instance = p;

        if(handler == null) {
            handler = new BluetoothMessageHandler();
        }

        return handler;
    }
}
