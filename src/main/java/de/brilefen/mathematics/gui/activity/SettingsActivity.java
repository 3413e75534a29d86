package de.brilefen.mathematics.gui.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Application settings activity allowing the user to change preferences.
 */
public class SettingsActivity extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Builds the preference list from an XML resource, and must come after super.onCreate.
		addPreferencesFromResource(2131755008);
	}
}
