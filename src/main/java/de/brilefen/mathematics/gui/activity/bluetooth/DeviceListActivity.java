/*
 * Lets the user pick a Bluetooth device from two lists: bonded devices, filled once in onCreate,
 * and newly found devices, filled while discovery runs. The scan button leads to startDiscovery.
 * One BroadcastReceiver is registered for found-device and discovery-finished broadcasts from
 * onCreate until onDestroy. Both lists share the same click listener, and the result stays
 * RESULT_CANCELED unless something else sets it.
 */
package de.brilefen.mathematics.gui.activity.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.Set;

import de.brilefen.mathematics.R;

import unnamed.Preferences;
import unnamed.ScanClickListener;
import unnamed.DeviceSelectedListener;
import unnamed.DeviceDiscoveryReceiver;

public class DeviceListActivity extends AppCompatActivity {

	/**
	 * Key for the chosen device's address in the result intent.
	 */
	public static String EXTRA_DEVICE_ADDRESS = "device_address";

	public BluetoothAdapter bluetoothAdapter;
	/**
	 * Adapter for devices found during discovery; it starts empty and nothing in this class adds
	 * to it.
	 */
	public ArrayAdapter newDevicesAdapter;

	// The on-click listener for all devices in the ListViews
	public AdapterView.OnItemClickListener deviceClickListener = new DeviceSelectedListener(
			this);

	// The BroadcastReceiver that listens for discovered devices and
	// for the end of discovery
	public final BroadcastReceiver discoveryReceiver = new DeviceDiscoveryReceiver(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (Preferences.isDarkTheme(this)) {
			setTheme(R.style.AppTheme_Dark_Base);
		}
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView; this one enables the
		// indeterminate spinner that startDiscovery shows.
		supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.activity_device_list);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		try {
			setSupportActionBar(toolbar);
		} catch (Throwable ex) {
			toolbar.setVisibility(View.GONE);
		}

		if (getSupportActionBar() != null) {
			getSupportActionBar().setHomeButtonEnabled(true);
		}

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// Preset so that leaving the screen without choosing a device returns RESULT_CANCELED to
		// the caller.
		setResult(Activity.RESULT_CANCELED);

		Button scanButton = (Button) findViewById(R.id.button_scan);
		scanButton.setOnClickListener(new ScanClickListener(this));

		ArrayAdapter pairedDevicesAdapter = new ArrayAdapter<String>(this,
				R.layout.device_name);
		newDevicesAdapter = new ArrayAdapter<String>(this, R.layout.device_name);

		ListView pairedListView = (ListView) findViewById(R.id.paired_devices);
		pairedListView.setAdapter(pairedDevicesAdapter);
		pairedListView.setOnItemClickListener(deviceClickListener);

		ListView newDevicesListView = (ListView) findViewById(R.id.new_devices);
		newDevicesListView.setAdapter(newDevicesAdapter);
		newDevicesListView.setOnItemClickListener(deviceClickListener);

		// The same receiver is registered twice, once per action, and the single
		// unregisterReceiver call in onDestroy removes both registrations.
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		this.registerReceiver(discoveryReceiver, filter);

		filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		this.registerReceiver(discoveryReceiver, filter);

		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		Set<BluetoothDevice> pairedDevices = bluetoothAdapter
				.getBondedDevices();

		if (pairedDevices.size() > 0) {
			findViewById(R.id.title_paired_devices).setVisibility(View.VISIBLE);
			for (BluetoothDevice device : pairedDevices) {
				// Each entry holds the name and the address on two lines, e.g. a device named
				// Phone becomes "Phone", a newline, then its address.
				pairedDevicesAdapter.add(device.getName() + "\n"
						+ device.getAddress());
			}
		} else {
			// With no bonded devices the list holds one placeholder text entry instead, so it
			// never appears empty.
			pairedDevicesAdapter.add(getResources().getText(R.string.none_paired)
					.toString());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Stops a running scan so discovery does not go on after the screen is gone.
		if (bluetoothAdapter != null) {
			bluetoothAdapter.cancelDiscovery();
		}

		this.unregisterReceiver(discoveryReceiver);
	}

	/**
	 * Start device discovery with the BluetoothAdapter
	 */
	public final void startDiscovery() {
		setProgressBarIndeterminateVisibility(true);
		setTitle(R.string.scanning);
		findViewById(R.id.title_new_devices).setVisibility(View.VISIBLE);

		// A scan already in progress is cancelled first so that a fresh one begins.
		if (bluetoothAdapter.isDiscovering()) {
			bluetoothAdapter.cancelDiscovery();
		}

		bluetoothAdapter.startDiscovery();
	}
}
