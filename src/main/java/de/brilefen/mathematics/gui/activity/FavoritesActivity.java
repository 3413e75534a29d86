/*
 * Sets up the favorites screen as a fragment activity, applying the dark theme before
 * super.onCreate when the preference asks for it. Each onStart builds a new EquationListFragment
 * and puts it in the detail area.
 */
package de.brilefen.mathematics.gui.activity;

import android.os.Bundle;

import unnamed.EquationListFragment;
import unnamed.Preferences;

public class FavoritesActivity extends SimpleFragmentActivity {

    public EquationListFragment favoritesFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
		if (Preferences.isDarkTheme(this))
			setTheme(2131623943);
        super.onCreate(savedInstanceState);

        if (getIntent() == null || getIntent().getExtras() == null)
            return;

        getIntent().getExtras().getInt("index", -1);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A new fragment is created on every start, so coming back to the screen always replaces
        // the list with a fresh instance.
        favoritesFragment = new EquationListFragment();
        replaceDetailFragment(favoritesFragment);
        onCountChanged(Integer.valueOf(2131165323));
    }
}
