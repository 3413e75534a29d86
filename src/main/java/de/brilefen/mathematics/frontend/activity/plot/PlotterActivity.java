/*
 * Plots one or more functions in 2D and lists their formulas above the plot, taking all data from
 * AppContainer. onCreate reads the intent extras: the formula flag makes refreshPlot show the
 * container's formula, while mode history plots every stored expression and lists each one with a
 * palette colour. onStart calls refreshPlot each time the activity becomes visible, which pushes
 * the current expression and the optional second one into the views. The handlers change zoom and
 * quality directly on the PlotView.
 */
package de.brilefen.mathematics.frontend.activity.plot;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;
import de.brilefen.mathematics.frontend.activity.function.IntegralActivity;
import de.brilefen.mathematics.frontend.activity.function.ValueTableActivity;
import de.brilefen.mathematics.frontend.activity.navigation.SideNavigationActivity;
import de.brilefen.mathematics.frontend.views.display.MathView;
import de.brilefen.mathematics.frontend.views.plot.PlotView;

import unnamed.AppContainer;
import unnamed.ExpressionHolder;
import unnamed.Formula;
import unnamed.HelpDialog;
import unnamed.MatrixException;
import unnamed.PlotListener;

/**
 * Die Activity die für das Anzeigen des Funktionsplot zuständig ist.
 */
public class PlotterActivity extends SimpleFragmentActivity implements PlotListener {

	protected TextView titleView;
	protected MathView mathView;
	protected LinearLayout functionContainer;
	protected PlotView plotView;

	/**
	 * Value of the mode extra; only "history" is checked, and it turns on plotting of every stored
	 * expression.
	 */
	protected String mode;
	protected boolean formulaMode = false;
	/**
	 * When true, refreshPlot overlays the second expression and onCreate lists it, but only if one
	 * exists.
	 */
	protected boolean showSecondFunction = true;
	protected boolean hasPendingChange = false;

	/**
	 * Appends a horizontal row to functionContainer: a label "name(x) = " in the given colour,
	 * followed by a MathView of the formula; for example, the name g gives the label g(x) =.
	 */
	private void addFunctionRow(String name, int color, Formula formula) {
		final LinearLayout functionLayout = new LinearLayout(this);
		functionLayout.setOrientation(LinearLayout.HORIZONTAL);
		functionLayout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

		TextView textview1 = new TextView(this);
		textview1.setText(name + "(x) = ");
		textview1.setTextColor(color);

		TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		textview1.setLayoutParams(params);

		functionLayout.addView(textview1);

		MathView mathView1 = new MathView(this);
		mathView1.setFormula(formula);
		mathView1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));

		functionLayout.addView(mathView1);

		functionContainer.addView(functionLayout);
	}

	@Override
	public void onPlotUpdated() {
	}

	@Override
	public void onPlotReset() {
	}

	/**
	 * Does nothing until plotView exists; the final invalidate asks the view to redraw with the
	 * sources just set. Any exception silently skips the remaining steps.
	 */
	private void refreshPlot() {

		try {
			if (plotView != null) {

				if (formulaMode) {
					titleView.setText("");
					mathView.setFormula(AppContainer.from(this).getFormula());
					plotView.setExpression(AppContainer.from(this).getFormula());

				} else {
					if (titleView != null) {
						titleView.setText(AppContainer.from(this).getCurrentExpression().getTitle() + " = ");
					}

					if (mathView != null) {
						mathView.setFormula(AppContainer.from(this).getCurrentExpression().getFormula());
					}

					plotView.setExpressionSource(AppContainer.from(this).getCurrentExpression());

					// The overlay is set only when a second expression exists; this method never
					// clears an overlay that was set earlier.
					if (showSecondFunction && AppContainer.from(this).getSecondExpression() != null) {
						plotView.setOverlaySource(AppContainer.from(this).getSecondExpression());
					}
				}

				plotView.invalidate();
			}
		}
		catch (Exception ex) { }
	}
	
	public void defaultView(View v) {
		if (plotView != null) {
			plotView.setZoom(1);	
			plotView.setCenter(0,0);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plotter_main);

		titleView = (TextView) findViewById(R.id.title);
		mathView = (MathView) findViewById(R.id.formula_view);
		plotView = (PlotView) findViewById(R.id.plot_view);
		functionContainer = (LinearLayout) findViewById(R.id.function_container);

		Bundle extra = getIntent().getExtras();

		if (extra != null) {
			formulaMode = extra.getBoolean("formula");
			mode = extra.getString("mode");
		}

		// A layout without plot_view sends the user to SideNavigationActivity; this activity is
		// not finished.
		if (plotView == null) {
			startActivity(new Intent(this, SideNavigationActivity.class));
		}
		else {
			// Calling equals on the literal keeps this false when there were no extras and mode is
			// null.
			plotView.plotAll = "history".equals(mode);
			
			// A MatrixException stops adding rows; the rows already added stay in place.
			try {
				if (plotView.plotAll) {
					functionContainer.removeAllViews();
					
					// position counts the default names handed out so far; with the rule below,
					// the names f, g, f3 become f1, g, f2.
					int position = 1;
					for (int i = 0; i < AppContainer.from(this).getExpressions().size(); i++) {
						ExpressionHolder holder = (ExpressionHolder) AppContainer.from(this).getExpressions().get(i);

						// Titel des Ausdrucks: Standard-Namen filtern
						String name = null;
						if (holder.name.substring(0,1).equals("f") && holder.name.length() <= 2) name = "f" + position;
						else name = holder.name;

						if (name.equals("f" + position)) position++;

						// Colours cycle through the palette, so expression i gets the same colour
						// as the expression one palette length earlier.
						addFunctionRow(name, PlotView.palette[i % PlotView.palette.length], holder.getFormula());
					}
				}
				else if (AppContainer.from(this).getSecondExpression() != null && showSecondFunction) {
					functionContainer.removeAllViews();
					
					ExpressionHolder holder = AppContainer.from(this).getCurrentExpression();
					addFunctionRow(holder.name, PlotView.palette[0], holder.getFormula());
					
					ExpressionHolder holder2 = AppContainer.from(this).getSecondExpression();
					addFunctionRow(holder2.name, PlotView.palette[1], holder2.getFormula());
				}
			}
			catch (MatrixException e) { }
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.plotter_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.show_all_button:
			// Outside formula mode, the function from the function holder is copied into the
			// container first; while plotAll is set, no screen is opened.
			if (!formulaMode) AppContainer.from(this).setFunction(AppContainer.from(this).getFunctionHolder().getFunction());
			
			if (!plotView.plotAll) {
				startActivity(new Intent(this, ValueTableActivity.class));
			}
			break;
			
		case R.id.show_integral_button:
			if (!plotView.plotAll) startActivity(new Intent(this, IntegralActivity.class));
			break;
		
		case R.id.hq_button:
			if (plotView != null) {
				plotView.setHighQuality(!plotView.isHighQuality());
			}
			break;

		case R.id.help_button:
			HelpDialog.show(this);
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Rereads the container on every start, so changes made on other screens appear when the
		// user returns here.
		refreshPlot();
	}

	public void piMode(View v) {
		// Same toggle as the hq menu entry.
		if (plotView != null) plotView.setHighQuality(!plotView.isHighQuality());
	}

	public void zoomIn(View v) {
		if (plotView != null) {
			// Halves the zoom with a floor of 0.125: 0.25 becomes 0.125, and 0.125 gives 0.0625,
			// which is raised back to 0.125.
			plotView.setZoom(plotView.getZoom() * 0.5f);
			
			if (plotView.getZoom() < 0.125) { 
				plotView.setZoom(0.125f);
			}
		}
	}

	public void zoomOut(View v) {
		if (plotView != null) {
			// Doubles the zoom; any result above 16 is replaced by 64, so 8 becomes 16 while 16
			// becomes 64.
			plotView.setZoom(plotView.getZoom() * 2.0f);
			
			if (plotView.getZoom() > 16) {
				plotView.setZoom(64);
			}
		}
	}

}
