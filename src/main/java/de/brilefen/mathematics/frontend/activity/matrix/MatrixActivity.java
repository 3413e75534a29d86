/*
 * Lets the user enter a matrix, vector or determinant in a MatrixFragment and returns the entry to
 * the activity that launched it. onStart builds the fragment, registers this activity as its
 * callback and sets its vector or determinant flag from the launch extras. The View handlers pass
 * button presses on to the fragment. An "insert" integer callback puts cols, rows and values into
 * the result intent and finishes the activity.
 */
package de.brilefen.mathematics.frontend.activity.matrix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;

import unnamed.ActivityCallback;
import unnamed.MatrixFragment;
import unnamed.MatrixException;

public class MatrixActivity extends SimpleFragmentActivity implements ActivityCallback
{

	MatrixFragment	matrixFragment;

	@Override
	public void closeActivity()
	{
	}

	@Override
	public void onIntegerSet(String type, Integer result)
	{
		// Only the "insert" type produces a result, and the integer value is ignored. If reading
		// the matrix throws MatrixException, no result is set and the activity stays open.
		if("insert".equals(type))
		{
			try
			{
				Intent i = new Intent();
				i.putExtra("cols", matrixFragment.getMatrix().cols);
				i.putExtra("rows", matrixFragment.getMatrix().rows);
				i.putExtra("values", matrixFragment.getMatrix().getValues());
				setResult(RESULT_OK, i);
				finish();
			}
			catch(MatrixException me)
			{
			}
		}
	}

	@Override
	public void onTextSet(String type, String value)
	{
		// not implemented
	}

	public void backspace(View v)
	{
		matrixFragment.backspace();
	}

	public void clear(View v)
	{
		matrixFragment.clear();
	}

	public void down(View v)
	{
		matrixFragment.down();
	}

	public void inputMinus(View v)
	{
		matrixFragment.inputMinus();
	}

	public void inputNumber(View v)
	{
		matrixFragment.inputNumber(v);
	}

	public void left(View v)
	{
		matrixFragment.left();
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		matrixFragment = new MatrixFragment();
		matrixFragment.setCallback(this);

		Bundle bundle = getIntent().getExtras();
		if(bundle != null)
		{
			// If both extras are true, vector wins. With neither extra, or no extras at all, the
			// fragment stays in plain matrix mode.
			if(bundle.getBoolean("vector", false))
			{
				matrixFragment.isVector = true;
			}
			else if(bundle.getBoolean("det", false))
			{
				matrixFragment.isDeterminant = true;
			}
		}

		setFragment(matrixFragment);
		setActionBarIcon(R.drawable.linear);
	}

	public void right(View v)
	{
		matrixFragment.right();
	}

	public void up(View v)
	{
		matrixFragment.up();
	}

}
