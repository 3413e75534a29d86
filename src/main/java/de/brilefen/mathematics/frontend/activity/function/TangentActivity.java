/*
 * A plotter screen for tangents. calc shows a progress dialog and starts a TangentThread that is
 * given this activity, whose public fields it can reach. On each start, the function taken on the
 * first start is put back as the app's current expression. A pending change closes the screen on
 * resume.
 */
package de.brilefen.mathematics.frontend.activity.function;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.plot.PlotterActivity;
import de.brilefen.mathematics.frontend.views.display.MathView;
import de.brilefen.mathematics.frontend.views.plot.PlotView;

import unnamed.AppContainer;
import unnamed.ExpressionHolder;
import unnamed.TangentThread;

public class TangentActivity extends PlotterActivity {
	public EditText functionInput;

	/**
	 * The dialog cannot be cancelled, so it stays open until other code holding this activity
	 * dismisses it.
	 */
	public ProgressDialog progressDialog = null;
	public ExpressionHolder plottedFunction;
	/**
	 * Remembers the expression from the first start so later starts put back the same function
	 * instead of asking for a new one.
	 */
	ExpressionHolder savedFunction = null;

	public void calc(View view) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.calculating_has_started));
		progressDialog.setTitle(getResources().getString(R.string.calculating));
		progressDialog.setCancelable(false);
		progressDialog.show();

		new TangentThread(this).start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_function_tangent);

		mathView = (MathView) findViewById(R.id.functionView);
		plotView = (PlotView) findViewById(R.id.plotView);
		functionInput = (EditText) findViewById(R.id.tangentInput);
	}

	@Override
	protected void onResume() {
		// With a pending change the activity finishes, but super.onResume still runs afterwards.
		if (hasPendingChange) {
			finish();
		}
		super.onResume();
	}

	@Override
	protected void onStart() {
		// Set before super.onStart so it is already false while the superclass start runs.
		showSecondFunction = false;

		if (savedFunction != null) {
			AppContainer.of(this).setExpression(savedFunction);
			plottedFunction = savedFunction;
		} else {
			plottedFunction = AppContainer.of(this).newExpression();
			savedFunction = plottedFunction;
		}
		super.onStart();
	}

}
