/*
 * Shows the stored formula twice, as rendered math and as a 3D plot, and maps button handlers onto
 * fields of the Plot3DView. Each handler changes one field of the view and then calls
 * startAnimation so that the change is drawn. The view reports back through the PlotListener
 * methods, and these are relayed to the UI thread through runnables. The range dialog and its
 * click callback share rangeSizes, so a list index picked in the dialog resolves to the same entry
 * in onClick.
 */
package de.brilefen.mathematics.frontend.activity.plot;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;
import de.brilefen.mathematics.frontend.views.display.MathView;
import de.brilefen.mathematics.frontend.views.plot.Plot3DView;

import unnamed.AppContainer;
import unnamed.PlotListener;
import unnamed.ResetPlotRunnable;
import unnamed.UpdatePlotRunnable;

public class Plotter3DActivity extends SimpleFragmentActivity implements DialogInterface.OnClickListener, PlotListener {

	MathView mathView;
	Plot3DView plotView;
	Button rangeButton;

	public ProgressDialog progressDialog = null;
	
	/**
	 * Half-widths offered in the range dialog; entry n is listed as [-n, n] and becomes the view's
	 * detail value.
	 */
	int[] rangeSizes = new int[] {1, 2, 3, 4, 5, 10, 25, 50, 100};

	/**
	 * runOnUiThread runs the runnable at once when already on the UI thread and posts it
	 * otherwise, so listener calls from any thread end up there.
	 */
	private void updatePlotOnUiThread() {
		runOnUiThread(new UpdatePlotRunnable(this));
    }
	
	private void resetPlotOnUiThread() {
		runOnUiThread(new ResetPlotRunnable(this));
    }
	
	@Override
	public void onPlotUpdated() {
		updatePlotOnUiThread();
	}

	@Override
	public void onPlotReset() {
		resetPlotOnUiThread();
	}
		
	public void changeAxis(View v) {
		plotView.showGrid = !plotView.showGrid;
		plotView.startAnimation();
	}

	public void changeDimension(View v) {
		plotView.showAxes = !plotView.showAxes;
		plotView.startAnimation();
	}

	public void changeGrid(View v) {
		plotView.autoRotate = !plotView.autoRotate;
		plotView.startAnimation();
	}	

	public void changeHD(View v) {
		plotView.showBox = !plotView.showBox;
		plotView.startAnimation();
	}	
	
	public void changeSize(View v) {
	
		CharSequence[] items = new CharSequence[rangeSizes.length];

		for (int i = 0; i < rangeSizes.length; i++) {
			items[i] = getResources().getString(R.string.value) + " [-" + rangeSizes[i] + ", " + rangeSizes[i] + "]";
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The -1 leaves every entry unchecked; tapping an entry calls onClick below with that
		// entry's index.
		builder.setSingleChoiceItems(items, -1, this);
		AlertDialog dialog = builder.create();
		dialog.show();
	}	
	
	public void onClick(DialogInterface dialog, int item) {
		
		// Only non-negative indexes are list entries; for example, index 5 sets detail to 10 and
		// the button text to [-10,10].
		if (item >= 0) {
			plotView.detail = rangeSizes[item];
			rangeButton.setText("[-" + rangeSizes[item] + "," + rangeSizes[item] + "]");
			plotView.startAnimation();
		}
		
		dialog.cancel();
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plotter_3d);
        
        mathView = (MathView) findViewById(R.id.formula_view);
        plotView = (Plot3DView) findViewById(R.id.plot_view);
        rangeButton = (Button) findViewById(R.id.range_button);
        
        // Registers this activity so that the view's plot events reach onPlotUpdated and
        // onPlotReset.
        plotView.setPlotListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		try {
			mathView.setFormula(AppContainer.from(this).getFormula());
			plotView.setFormula(AppContainer.from(this).getFormula());
			plotView.startAnimation();
		}
		catch (Exception ex) { }
	}

	public void selectColorMode0(View v) {
		plotView.angle = 0;
		plotView.startAnimation();
	}

	public void selectColorMode1(View v) {
		plotView.angle = 1;
		plotView.startAnimation();
	}

	public void selectColorMode2(View v) {
		plotView.angle = 2;
		plotView.startAnimation();
	}

	public void selectColorMode3(View v) {
		plotView.angle = 3;
		plotView.startAnimation();
	}

	public void swapAxis(View v) {
		plotView.showLegend = !plotView.showLegend;
		plotView.startAnimation();
	}
}
