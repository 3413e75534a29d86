/*
 * Wraps a GaussFragment: every onStart builds a fresh instance, registers this activity as its
 * callback, installs it and sets the icon. The onFinish callback ends the activity, and both title
 * callbacks are left empty.
 */
package de.brilefen.mathematics.frontend.activity.statistic;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;

import unnamed.ActivityCallback;
import unnamed.GaussFragment;

public class StatisticGaussActivity extends SimpleFragmentActivity implements ActivityCallback {

	GaussFragment gaussFragment;
	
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
		gaussFragment = new GaussFragment();
		gaussFragment.setCallback(this);
		setFragment(gaussFragment);
		setActionBarIcon(R.drawable.ico_gauss);
	}
}
