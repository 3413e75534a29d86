/*
 * Wraps a TFragment that every onStart recreates, links to this activity and installs under its
 * own icon. The fragment may close the activity through onFinish, and title changes are discarded.
 */
package de.brilefen.mathematics.frontend.activity.statistic;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;

import unnamed.ActivityCallback;
import unnamed.TFragment;

public class StatisticTActivity extends SimpleFragmentActivity implements ActivityCallback {

	TFragment tFragment;
	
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
		tFragment = new TFragment();
		tFragment.setCallback(this);
		setFragment(tFragment);
		setActionBarIcon(R.drawable.ico_t);
	}
}
