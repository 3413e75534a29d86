/*
 * Shows a ConversionFragment loaded with the unit group named by the unit extra, and closes itself
 * straight after creation in landscape.
 */
package de.brilefen.mathematics.gui.activity.calculator;

import android.os.Bundle;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.ConversionFragment;
import unnamed.AndroidUtils;
import unnamed.Preferences;

public class UnitActivity extends SimpleFragmentActivity {

	public ConversionFragment converter;
	public String unitName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (Preferences.isDarkTheme(this)) {
			setTheme(R.style.AppTheme_Dark_Base);
		}
		super.onCreate(savedInstanceState);
		// Expects the launching intent to carry extras with a unit entry.
		unitName = getIntent().getExtras().getString("unit");

		if (AndroidUtils.isLandscape(this)) {
			finish();
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// A fresh fragment is built on every start.
		converter = new ConversionFragment();

		// Names map to groups 0 to 5, e.g. "temp" loads group 3; any other name loads no group,
		// but the fragment is still shown.
		if ("length".equals(unitName)) {
			converter.loadGroup(0, this);
		} else if ("area".equals(unitName)) {
			converter.loadGroup(1, this);
		} else if ("volume".equals(unitName)) {
			converter.loadGroup(2, this);
		} else if ("temp".equals(unitName)) {
			converter.loadGroup(3, this);
		} else if ("speed".equals(unitName)) {
			converter.loadGroup(4, this);
		} else if ("mass".equals(unitName)) {
			converter.loadGroup(5, this);
		}

		replaceDetailFragment(converter);
		onCountChanged(Integer.valueOf(2131165446));
	}
}
