/*
 * Editing screen that sends a vector, matrix or determinant back to its caller. onStart creates an
 * editor fragment, makes this activity its listener and sets editor flags from the launch extras,
 * and the button handlers pass their clicks to that editor. When the editor reports the "insert"
 * key through put, the current function's sizes and flat values go into the result intent and the
 * screen closes.
 */
package de.brilefen.mathematics.gui.activity.matrix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.MathException;
import unnamed.OptionWriter;
import unnamed.FunctionEditorFragment2;

public class MatrixActivity extends SimpleFragmentActivity implements OptionWriter
{
	public FunctionEditorFragment2 editor;
	
	@Override
	public void onStart()
	{
		super.onStart();
		
		editor = new FunctionEditorFragment2();
		editor.setListener(this);
		
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null)
		{
			// Vector is checked first, so a bundle with both flags set only hides options and does
			// not turn on label mode.
			if (bundle.getBoolean("vector", false))
			{
				editor.hideOptions = true;
			}
			else if (bundle.getBoolean("det", false))
			{
				editor.labelMode = true;
			}
		}
		
		replaceDetailFragment(editor);
		onCountChanged(Integer.valueOf(2131165450));
	}

	public void clear(View view)
	{
		editor.refresh();
	}
	
	public void backspace(View view)
	{
		editor.resetView();
	}
	
	public void inputNumber(View view)
	{
		editor.inputNumber(view);
	}
	
	public void inputMinus(View view)
	{
		editor.recalculateAll();
	}
	
	public void left(View view)
	{
		editor.zoomIn();
	}
	
	public void up(View view)
	{
		editor.panRight();
	}

	public void right(View view)
	{
		editor.zoomOut();
	}
	
	public void down(View view)
	{
		editor.panLeft();
	}

	@Override
	public void clear2()
	{}

	@Override
	public void put(String key, Integer parameter)
	{
		// Only the "insert" key acts here, and its Integer parameter is not used.
		if ("insert".equals(key))
		{
			try
			{
				// A MathException from any of these getters skips setResult and finish, so no
				// partial result is sent.
				Intent result = new Intent();
				result.putExtra("cols", editor.getFunction().rows);
				result.putExtra("rows", editor.getFunction().cols);
				result.putExtra("values", editor.getFunction().toArray());
				setResult(RESULT_OK, result);
				finish();
			}
			catch (MathException e)
			{
				// invalid matrix input: stay on this screen
			}
		}
	}

	/**
	 * This screen ignores options that carry a String value.
	 */
	@Override
	public void put(String key, String parameter)
	{}
}
