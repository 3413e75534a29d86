/*
 * Hosts a NormalFragment: onStart makes a new one each time, registers this activity for its
 * callbacks, installs it and sets the icon. onFinish closes the activity, and title updates are
 * ignored.
 */
package de.brilefen.mathematics.frontend.activity.statistic;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;

import unnamed.ActivityCallback;
import unnamed.NormalFragment;

public class StatisticNormalActivity extends SimpleFragmentActivity implements ActivityCallback {

	NormalFragment normalFragment;
	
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
		normalFragment = new NormalFragment();
		normalFragment.setCallback(this);
		setFragment(normalFragment);
		setActionBarIcon(R.drawable.ico_normal);
	}
}
