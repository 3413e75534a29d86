/*
 * Shows a LinearRegressionFragment that onStart recreates each time and wires back to this
 * activity. Through that callback the fragment can close the activity, while title updates are
 * dropped.
 */
package de.brilefen.mathematics.frontend.activity.statistic;

import android.view.View;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;

import unnamed.ActivityCallback;
import unnamed.LinearRegressionFragment;

public class StatisticLinearRegressionActivity extends SimpleFragmentActivity implements ActivityCallback {

	LinearRegressionFragment linearRegressionFragment;
	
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
		linearRegressionFragment = new LinearRegressionFragment();
		linearRegressionFragment.setCallback(this);
		setFragment(linearRegressionFragment);
		setActionBarIcon(R.drawable.ico_linearregression);
	}
	
	/**
	 * Click-style handler that only forwards to the fragment's calculate, so it works only after
	 * onStart has created the fragment.
	 */
	public void var(View v) {
		linearRegressionFragment.calculate();
	}
}
