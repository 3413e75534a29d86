/*
 * Tangent screen built on the plotter, using its own layout with the inherited plot views bound to
 * it. calc shows a blocking progress dialog and starts a TangentCalculator thread that is given
 * this activity. onStart pins the function: the first start records AppState's function, and later
 * starts write that same function back to AppState before the plotter starts.
 */
package de.brilefen.mathematics.gui.activity.function;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.gui.activity.plot.PlotterActivity;
import de.brilefen.mathlib.views.display.MathView;
import de.brilefen.mathlib.views.plot.PlotView;

import unnamed.AppState;
import unnamed.Polynomial;
import unnamed.Preferences;
import unnamed.TangentCalculator;

public class TangentActivity extends PlotterActivity {

	public EditText pointInput;

	public ProgressDialog progressDialog = null;

	public Polynomial currentFunction;

	public Polynomial lastFunction = null;

	public void calc(View c) {
		progressDialog = new ProgressDialog(TangentActivity.this);
		progressDialog.setMessage(getResources().getString(
				2131558493));
		progressDialog.setTitle(getResources().getString(2131558781));
		// The dialog cannot be cancelled, so the user cannot dismiss it by tapping back.
		progressDialog.setCancelable(false);
		progressDialog.show();

		(new TangentCalculator(TangentActivity.this)).start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (Preferences.isDarkTheme(this))
			setTheme(2131623943);

		super.onCreate(savedInstanceState);
		setContentView(2131361853);

		setupActionBar(true);

		mathView = (MathView) findViewById(2131230927);
		plotView = (PlotView) findViewById(2131231045);
		pointInput = (EditText) findViewById(2131231057);
		// The plotter's other fields also point at this layout's views.
		titleView = (TextView) findViewById(R.id.title);
		colorBox = (TextView) findViewById(R.id.color);
		entryContainer = (LinearLayout) findViewById(R.id.formulaTitleList);
	}

	@Override
	public void onResume() {
		// When the inherited pending flag is set, the activity finishes while it resumes.
		if (pending)
			finish();

		super.onResume();
	}

	@Override
	public void onStart() {
		// Set before super.onStart so that the plotter's start sees it as false.
		showSecondary = false;

		// After the first start, AppState is reset to the recorded function, so a function swapped
		// in elsewhere is replaced on return.
		if (lastFunction != null) {
			AppState.getInstance().setFunction(lastFunction);
			currentFunction = lastFunction;
		} else {
			currentFunction = AppState.getInstance().getFunction();
			lastFunction = currentFunction;
		}

		super.onStart();
	}
}
