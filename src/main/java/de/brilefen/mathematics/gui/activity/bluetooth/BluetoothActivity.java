/*
 * Hosts a BluetoothShareFragment in a themed activity and acts as the fragment's OptionWriter
 * listener. The fragment is added once, on first creation. clear2 removes it and closes the
 * activity, and a back press asks it to clear its state. Both put callbacks ignore their input.
 */
package de.brilefen.mathematics.gui.activity.bluetooth;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.OptionWriter;
import unnamed.BluetoothShareFragment;
import unnamed.Preferences;

public class BluetoothActivity extends SimpleFragmentActivity implements OptionWriter {

	/**
	 * Set only in onCreate when there is no saved state, so after a recreation it stays null.
	 */
	public BluetoothShareFragment contentFragment;

	@Override
	public void clear2() {
		// Any failure while removing the fragment, such as a null field, is swallowed so that
		// finish still runs.
		try {
			getSupportFragmentManager().beginTransaction()
					.remove(contentFragment).commit();
		} catch (Exception ex) {
		}
		finish();
	}

	@Override
	public void put(String key, Integer value) {

	}

	@Override
	public void put(String key, String value) {

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (contentFragment != null) {
			contentFragment.clearAll();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme has to be set before super.onCreate so the inflated views pick it up.
		if (Preferences.isDarkTheme(this)) {
			setTheme(R.style.AppTheme_Dark_Base);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blueshare);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		// If the toolbar cannot become the action bar, it is hidden, and the action bar checks
		// below then find null.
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

		if (savedInstanceState == null) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			contentFragment = new BluetoothShareFragment();
			contentFragment.setListener(this);
			transaction.replace(R.id.content, contentFragment);
			transaction.commit();
		}
	}
}
