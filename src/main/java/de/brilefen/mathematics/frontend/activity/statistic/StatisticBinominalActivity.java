/*
 * Hosts a BinominalFragment in a plain activity: each run of onStart creates a new fragment,
 * registers this activity as its callback and sets the action bar icon. The fragment's onFinish
 * call closes the activity, and title changes are ignored.
 */
package de.brilefen.mathematics.frontend.activity.statistic;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;

import unnamed.ActivityCallback;
import unnamed.BinominalFragment;

public class StatisticBinominalActivity extends SimpleFragmentActivity implements ActivityCallback {

	BinominalFragment binominalFragment;
	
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
		binominalFragment = new BinominalFragment();
		binominalFragment.setCallback(this);
		setFragment(binominalFragment);
		setActionBarIcon(R.drawable.ico_binominal);
	}
}
