/*
 * Each time the activity starts, it creates a new LinearAlgebraFragment, passes it to setFragment
 * and sets the linear algebra action bar icon.
 */
package de.brilefen.mathematics.frontend.activity.matrix;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;

import unnamed.LinearAlgebraFragment;

public class LinearAlgebraActivity extends SimpleFragmentActivity
{

	LinearAlgebraFragment	linearAlgebraFragment;

	@Override
	protected void onStart()
	{
		super.onStart();
		linearAlgebraFragment = new LinearAlgebraFragment();
		setFragment(linearAlgebraFragment);
		setActionBarIcon(R.drawable.linear);
	}

}
