/*
 * Hosts a ListFragment created fresh in each onStart, with this activity as its callback. The
 * fragment can close the activity through onFinish, and addNumber forwards a click to the
 * fragment.
 */
package de.brilefen.mathematics.frontend.activity.statistic;

import android.view.View;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;

import unnamed.ActivityCallback;
import unnamed.ListFragment;

public class StatisticListActivity extends SimpleFragmentActivity implements ActivityCallback {

	ListFragment listFragment;
	
	@Override
	public void onFinish() {
		this.finish();
	}
	
	@Override
	public void onTitleChanged(String title, Integer icon) { }
	
	@Override
	public void onTitleChanged(String title, String subtitle) { }
	
	public void addNumber(View v) {
		listFragment.addNumber();
	}
	
	/**
	 * Back first cancels an edit in progress, shown by a non-null activeItem, and finishes only
	 * when nothing is being edited.
	 */
	@Override
	public void onBackPressed() {
		if (listFragment.activeItem != null) {
			listFragment.cancelEdit();
		}
		else {
			finish();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		listFragment = new ListFragment();
		listFragment.setCallback(this);
		setFragment(listFragment);
		setActionBarIcon(R.drawable.ico_lists);
	}
}
