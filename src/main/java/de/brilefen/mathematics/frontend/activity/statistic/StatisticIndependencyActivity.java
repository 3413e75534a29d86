/*
 * Hosts an IndependencyFragment that is created anew on each onStart with this activity as its
 * callback. onFinish closes the activity, and title changes are not handled.
 */
package de.brilefen.mathematics.frontend.activity.statistic;

import android.view.View;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;

import unnamed.ActivityCallback;
import unnamed.IndependencyFragment;

public class StatisticIndependencyActivity extends SimpleFragmentActivity implements ActivityCallback {

	IndependencyFragment independencyFragment;
	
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
		independencyFragment = new IndependencyFragment();
		independencyFragment.setCallback(this);
		setFragment(independencyFragment);
		setActionBarIcon(R.drawable.ico_independency);
	}
	
	/**
	 * Its View parameter lets it serve as a click handler; it needs the fragment that onStart
	 * created.
	 */
	public void var(View v) {
		independencyFragment.calculate();
	}
}
