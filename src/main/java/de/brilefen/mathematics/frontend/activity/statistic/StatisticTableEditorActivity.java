/*
 * Shows a TableEditorFragment: onStart creates a fresh instance, registers this activity with it
 * and sets the shared table icon. onFinish lets the fragment close the activity, and both title
 * callbacks are empty.
 */
package de.brilefen.mathematics.frontend.activity.statistic;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;

import unnamed.ActivityCallback;
import unnamed.TableEditorFragment;

public class StatisticTableEditorActivity extends SimpleFragmentActivity implements ActivityCallback {

	TableEditorFragment tableEditorFragment;
	
	@Override
	public void onFinish() {
		this.finish();
	}
	
	@Override
	public void onTitleChanged(String title, Integer icon) { }
	
	@Override
	public void onTitleChanged(String title, String subtitle) { }
	
	@Override
	protected void onStart() {
		super.onStart();
		tableEditorFragment = new TableEditorFragment();
		tableEditorFragment.setCallback(this);
		setFragment(tableEditorFragment);
		setActionBarIcon(R.drawable.ico_alltables);
	}
}
