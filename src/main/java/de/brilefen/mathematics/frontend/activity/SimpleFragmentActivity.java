/*
 * Hosts one fragment at a time inside main_content_panel of activity_main, under an action bar
 * whose home button is shown as up navigation. onCreate must run before setFragment, because
 * setContentView creates the panel that replace targets. Subclasses call setFragment from onStart.
 */
package de.brilefen.mathematics.frontend.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;

import de.brilefen.mathematics.R;

public class SimpleFragmentActivity extends ActionBarActivity {

    protected void setFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes whatever fragment is in the panel, so repeated calls swap the content
        // instead of stacking it.
        ft.replace(R.id.main_content_panel, fragment);
        ft.commit();
    }

    protected void setActionBarIcon(Integer iconRes) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setIcon(iconRes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }
}
