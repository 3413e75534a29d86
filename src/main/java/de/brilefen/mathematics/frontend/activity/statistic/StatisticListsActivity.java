/*
 * Hosts a ListsFragment that onStart recreates and links back to this activity. The fragment's
 * onFinish call closes the screen, and title callbacks do nothing.
 */
package de.brilefen.mathematics.frontend.activity.statistic;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;

import unnamed.ActivityCallback;
import unnamed.ListsFragment;

public class StatisticListsActivity extends SimpleFragmentActivity implements ActivityCallback {

	ListsFragment listsFragment;
	
	@Override
	public void onFinish() {
		this.finish();
	}
	
	@Override
	public void onTitleChanged(String title, Integer icon) { }
	
	@Override
	public void onTitleChanged(String title, String subtitle) { }
	
	/**
	 * Back first clears a selected list; only a press with nothing selected finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		if (listsFragment.selectedList != null) {
			listsFragment.cancelSelection();
		}
		else {
			finish();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		listsFragment = new ListsFragment();
		listsFragment.setCallback(this);
		setFragment(listsFragment);
		setActionBarIcon(R.drawable.ico_lists);
	}
}
