/*
 * Hosts a TablesFragment recreated on each onStart and wired to this activity. The fragment can
 * end the activity through onFinish, and title changes are ignored.
 */
package de.brilefen.mathematics.frontend.activity.statistic;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;

import unnamed.ActivityCallback;
import unnamed.TablesFragment;

public class StatisticTablesActivity extends SimpleFragmentActivity implements ActivityCallback {

	TablesFragment tablesFragment;
	
	@Override
	public void onFinish() {
		this.finish();
	}
	
	@Override
	public void onTitleChanged(String title, Integer icon) { }
	
	@Override
	public void onTitleChanged(String title, String subtitle) { }
	
	/**
	 * Back first clears a selected table and finishes only when no table is selected.
	 */
	@Override
	public void onBackPressed() {
		if (tablesFragment.selectedTable != null) {
			tablesFragment.cancelSelection();
		}
		else {
			finish();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		tablesFragment = new TablesFragment();
		tablesFragment.setCallback(this);
		setFragment(tablesFragment);
		setActionBarIcon(R.drawable.ico_alltables);
	}
}
