/*
 * Hosts a list of expressions and fills it with vectors, matrices and determinants typed in on a
 * MatrixActivity screen. Each insert button starts that screen with its own request code, adding a
 * "vector" or "det" flag where needed. onActivityResult matches the code, rebuilds the object from
 * the returned sizes and flat value array, and hands it to the list fragment that onStart put in
 * place.
 */
package de.brilefen.mathematics.gui.activity.matrix;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.DeterminantMatrix;
import unnamed.ExpressionListFragment;
import unnamed.Matrix;
import unnamed.VectorMatrix;

public class LinearAlgebraActivity extends SimpleFragmentActivity
{
	public ExpressionListFragment fragment;
	
	@Override
	public void onStart()
	{
		super.onStart();
		
		// Each start builds a new fragment and swaps it in, so the field refers to the list that
		// is currently shown.
		fragment = new ExpressionListFragment();
		replaceDetailFragment(fragment);
		onCountChanged(Integer.valueOf(2131165450));
	}

	// The layout's insert buttons, as on the navigation page: request 1 vector, 2 matrix, 3 determinant.
	public void inputVector(View view) {
		Intent intent = new Intent(this, MatrixActivity.class);
		intent.putExtra("vector", true);
		startActivityForResult(intent, 1);
	}

	public void inputMatrix(View view) {
		startActivityForResult(new Intent(this, MatrixActivity.class), 2);
	}

	public void inputDeterminante(View view) {
		Intent intent = new Intent(this, MatrixActivity.class);
		intent.putExtra("det", true);
		startActivityForResult(intent, 3);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled screens and results without an intent stop here, before any extras are read.
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		double[] values = data.getDoubleArrayExtra("values");
		// Missing size extras fall back to a 3-row vector, a 2 by 2 matrix and a 3 by 3
		// determinant, and the values array is passed on as received. A request code other than 1,
		// 2 or 3 is ignored.
		if (requestCode == 1) {
			VectorMatrix vector = new VectorMatrix(data.getIntExtra("rows", 3));
			vector.setValues(values);
			fragment.addVector(vector);
		} else if (requestCode == 2) {
			Matrix matrix = new Matrix(data.getIntExtra("cols", 2), data.getIntExtra("rows", 2));
			matrix.setValues(values);
			fragment.addMatrix(matrix);
		} else if (requestCode == 3) {
			DeterminantMatrix det = new DeterminantMatrix(data.getIntExtra("rows", 3));
			det.setValues(values);
			fragment.addDeterminant(det);
		}
	}
}
