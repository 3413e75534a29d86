package de.brilefen.mathematics.gui.activity.matrix;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.ExpressionListFragment;

public class LinearAlgebraActivity extends SimpleFragmentActivity
{
	public ExpressionListFragment fragment;
	
	@Override
	public void onStart()
	{
		super.onStart();
		
		// A fresh fragment is built on every start and replaces the detail fragment shown before.
		fragment = new ExpressionListFragment();
		replaceDetailFragment(fragment);
		onCountChanged(Integer.valueOf(2131165450));
	}
}
