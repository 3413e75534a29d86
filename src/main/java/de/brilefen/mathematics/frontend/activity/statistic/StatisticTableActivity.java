/*
 * Hosts a TableFragment that is built anew in each onStart with this activity as its callback. It
 * uses the same icon as the other table screens, and only onFinish has an effect.
 */
package de.brilefen.mathematics.frontend.activity.statistic;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;

import unnamed.ActivityCallback;
import unnamed.TableFragment;

public class StatisticTableActivity extends SimpleFragmentActivity implements ActivityCallback {

	TableFragment tableFragment;
	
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
		tableFragment = new TableFragment();
		tableFragment.setCallback(this);
		setFragment(tableFragment);
		setActionBarIcon(R.drawable.ico_alltables);
	}
}
