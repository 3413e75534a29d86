/*
 * Plots functions held in AppState, or the workspace's current expression. onCreate reads the
 * "formula" and "mode" extras: in "history" or "interval" mode it builds one title row per stored
 * polynomial followed by one per labeled function, and interval mode also gives each entry an
 * Interval2 edited through start and end fields. In the other modes it adds rows for the first and
 * second function only when a second one exists. refreshPlot, run on every onStart, pushes either
 * the current expression or AppState's primary and secondary functions into the PlotView and
 * invalidates it. Row colors come from the dark or light palette indexed by entry position, and
 * the zoom buttons halve or double the zoom within [0.125, 16].
 */
package de.brilefen.mathematics.gui.activity.plot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.gui.activity.ShareActivity;
import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;
import de.brilefen.mathematics.gui.activity.function.FunctionInputActivity;
import de.brilefen.mathematics.gui.activity.function.FunctionMenuActivity;
import de.brilefen.mathematics.gui.activity.function.IntegralActivity;
import de.brilefen.mathematics.gui.activity.function.ValueTableActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import de.brilefen.mathlib.views.display.MathView;
import de.brilefen.mathlib.views.plot.PlotView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.MathViewCallback2;
import unnamed.MaxHeightLayoutListener;
import unnamed.DoubleInputWatcher;
import unnamed.ValueTextWatcher;
import unnamed.MathException;
import unnamed.LifecycleCallback2;
import unnamed.AndroidUtils;
import unnamed.MathWorkspace;
import unnamed.Interval2;
import unnamed.LabeledFunction;
import unnamed.Preferences;
import unnamed.FunctionSimplifier;
import unnamed.Polynomial;
import unnamed.ExpressionNode;
import unnamed.ValueNode;

public class PlotterActivity extends SimpleFragmentActivity implements LifecycleCallback2, MathViewCallback2 {


    /**
     * Set from the "formula" extra; when true, refreshPlot shows the workspace's current
     * expression instead of AppState's functions, and the table item does not copy the editor into
     * the workspace.
     */
    public boolean formulaMode = false;
    /**
     * Not changed in this class; it gates every use of the second function, both in the title rows
     * and in the plot.
     */
    public boolean showSecondary = true;
    /**
     * True only when mode is exactly "interval".
     */
    public boolean intervalMode = false;
    public boolean editEnabled = false;
    /**
     * Stays null without extras or without the key; the comparisons are written as
     * "literal".equals(mode), so null simply matches no mode.
     */
    public String mode;
    /** Set by a subclass's worker (TangentCalculator) when its result is shown elsewhere: the screen then closes on resume. */
    public boolean pending = false;

    public TextView colorBox, titleView;
    public MathView mathView;
    public PlotView plotView;
    public LinearLayout entryContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (Preferences.isDarkTheme(this))
            setTheme(R.style.AppDarkTheme);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plotter);
        setupActionBar(true);

        colorBox = (TextView) findViewById(R.id.color);

        titleView = (TextView) findViewById(R.id.title);
        mathView = (MathView) findViewById(R.id.mathView);
        mathView.setListener(this);

        plotView = (PlotView) findViewById(R.id.plot);

        entryContainer = (LinearLayout) findViewById(R.id.formulaTitleList);

        // read task and set views accordingly
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            formulaMode = extras.getBoolean("formula");
            mode = extras.getString("mode");
        }

        // Without a plot view in the layout the navigation screen is started instead, and none of
        // the setup below runs.
        if (plotView == null) {
            this.startActivity(new Intent(this, SideNavigationActivity.class));
        } else {
            intervalMode = "interval".equals(mode);

            // Both "history" and "interval" draw several functions at once; any other mode,
            // including null, plots a single function.
            plotView.multipleFunctions = "history".equals(mode) || intervalMode;
            // Both lists are refilled from scratch so their positions match the entries added
            // below: intervals gets one item per polynomial and per labeled function, while flags
            // gets one per polynomial only.
            plotView.intervals.clear();
            plotView.flags.clear();

            try {
                if (plotView.multipleFunctions) {
                    entryContainer.removeAllViews();

                    // i indexes the current list; f survives both loops so short names continue
                    // their numbering across polynomials and labeled functions.
                    int i = 0;
                    // number for the next short "f" name, shared by both lists
                    int f = 1;
                    while (i < AppState.getInstance().getPolynomials().size()) {
                        String name = "";
                        ExpressionNode content;
                        Polynomial fun = (Polynomial) AppState.getInstance().getPolynomials().get(i);
                        // An entry with a cached expression shows that expression and keeps name
                        // empty, so its row gets no name label.
                        if (fun.cache != null) {
                            content = fun.cache;
                        } else {
                            content = fun.toFunction();
                            // short names like "f1" are renumbered in display order
                            if (fun.label.length() > 1 && fun.label.substring(0, 1).equals("f") && fun.label.length() <= 2)
                                name = "f" + f;
                            else
                                name = fun.label;

                            // The counter only advances when the assigned name used the current
                            // number, also when a longer label happens to equal it. Labels "f3",
                            // "g", "f7" become "f1", "g", "f2".
                            if (name.equals("f" + f))
                                f++;
                        }

                        if (intervalMode) {
                            // Polynomial i starts with the interval [i, i+1], for example [0, 1]
                            // for the first and [1, 2] for the second.
                            Interval2 interval = new Interval2((double) i, (double) i + 1.0);
                            plotView.intervals.add(interval);
                            // The palette index wraps with the modulo, so colors repeat once there
                            // are more entries than palette colors.
                            addIntervalRow(name, AppState.getInstance().settings.darkTheme ? PlotView.darkPalette[i % PlotView.darkPalette.length] : PlotView.lightPalette[i % PlotView.lightPalette.length], content, interval);
                        } else
                            addFunctionRow(name, AppState.getInstance().settings.darkTheme ? PlotView.darkPalette[i % PlotView.darkPalette.length] : PlotView.lightPalette[i % PlotView.lightPalette.length], content);

                        // flag functions that have their own plot expression:
                        plotView.flags.add(fun.cache != null);

                        ++i;
                    }

                    i = 0;
                    while (i < AppState.getInstance().getFunctions().size()) {
                        String name = "";
                        ExpressionNode content;
                        LabeledFunction fun = (LabeledFunction) AppState.getInstance().getFunctions().get(i);
                        // As with polynomials, a cached expression is shown without a name and
                        // leaves the counter unchanged.
                        if (fun.cachedExpression != null) {
                            content = fun.cachedExpression;
                        } else {
                            if (fun.label.length() > 1 && fun.label.substring(0, 1).equals("f") && fun.label.length() <= 2)
                                name = "f" + f;
                            else
                                name = fun.label;

                            if (name.equals("f" + f))
                                f++;

                            content = fun.node;
                        }

                        if (intervalMode) {
                            // Labeled functions continue after the polynomials: with two
                            // polynomials, function 0 gets the interval [2, 3] and palette index
                            // 2.
                            Interval2 interval = new Interval2((double) (i + AppState.getInstance().getPolynomials().size()), (double) (i + AppState.getInstance().getPolynomials().size()) + 1.0);
                            plotView.intervals.add(interval);
                            addIntervalRow(name, AppState.getInstance().settings.darkTheme ? PlotView.darkPalette[(i + AppState.getInstance().getPolynomials().size()) % PlotView.darkPalette.length]
                                    : PlotView.lightPalette[(i + AppState.getInstance().getPolynomials().size()) % PlotView.lightPalette.length], content, interval);
                        } else
                            addFunctionRow(name, AppState.getInstance().settings.darkTheme ? PlotView.darkPalette[(i + AppState.getInstance().getPolynomials().size()) % PlotView.darkPalette.length]
                                    : PlotView.lightPalette[(i + AppState.getInstance().getPolynomials().size()) % PlotView.lightPalette.length], content);

                        ++i;
                    }

                } else {

                    // In single mode, rows are only rebuilt when a second function exists;
                    // otherwise the container keeps whatever the layout put there.
                    if (AppState.getInstance().getSecondFunction() != null && showSecondary) {

                        entryContainer.removeAllViews();
                        // main view is from the first function:
                        Polynomial fun = AppState.getInstance().getFunction();

                        // add a title row for it:
                        addFunctionRow(fun.label, AppState.getInstance().settings.darkTheme ? PlotView.darkPalette[0] : PlotView.lightPalette[0], fun.toFunction());

                        // The first and second functions take palette entries 0 and 1.
                        fun = AppState.getInstance().getSecondFunction();

                        // add a title row for it:
                        addFunctionRow(fun.label, AppState.getInstance().settings.darkTheme ? PlotView.darkPalette[1] : PlotView.lightPalette[1], fun.toFunction());
                    }
                }
            } catch (MathException ex) {
            }
            ScrollView scroll = (ScrollView) findViewById(R.id.scroll);
            if (scroll != null) {
                // 250 dp are converted to pixels for this screen's density, and the listener is
                // registered for every global layout pass of the scroll view.
                int maxHeight = AndroidUtils.dpToPx(this, 250.0f);
                scroll.getViewTreeObserver().addOnGlobalLayoutListener(new MaxHeightLayoutListener(this, scroll, maxHeight));
            }
        }
    }

    /**
     * Inflates a title row without a parent, colors its strip, labels it "name(x) =" only when the
     * name is non-empty, shows the expression, and appends the row to entryContainer.
     */
    public final void addFunctionRow(String name, int color, ExpressionNode content) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View plotTitle = inflater.inflate(R.layout.plot_title, null);

        // set color
        TextView title = (TextView) plotTitle.findViewById(R.id.color);
        title.setBackgroundColor(color);

        // set name
        if (name.length() > 0) {
            MathView nameView = (MathView) plotTitle.findViewById(R.id.name);
            // The label is built from two value nodes, for example "f1" followed by "(x) =".
            ExpressionNode nameNode = new ExpressionNode();
            nameNode.appendChild(new ValueNode(name));
            nameNode.appendChild(new ValueNode("(x) ="));
            nameView.setRootNode(nameNode);
        }

        // set formula
        MathView mathField = (MathView) plotTitle.findViewById(R.id.formula);
        mathField.setRootNode(content);

        entryContainer.addView(plotTitle);
    }

    public final void addIntervalRow(String name, int color, ExpressionNode content, Interval2 interval) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View plotTitle = inflater.inflate(R.layout.interval_title, null);

        // set color
        TextView title = (TextView) plotTitle.findViewById(R.id.color);
        title.setBackgroundColor(color);

        // set formula
        MathView mathField = (MathView) plotTitle.findViewById(R.id.formula);
        mathField.setRootNode(content);

        // "0.##" keeps at most two decimals and drops trailing zeros, so 1.0 is shown as "1" and
        // 2.5 as "2.5".
        DecimalFormat format = new DecimalFormat("0.##");

        // set interval start value
        EditText startField = (EditText) plotTitle.findViewById(R.id.start);
        startField.setText(format.format(interval.x));
        // Both watchers receive the same Interval2 object that was added to plotView.intervals, so
        // the row and the plot refer to one shared interval.
        startField.addTextChangedListener(new DoubleInputWatcher(this, interval, startField));

        // set interval end value
        EditText endField = (EditText) plotTitle.findViewById(R.id.end);
        endField.setText(format.format(interval.y));
        endField.addTextChangedListener(new ValueTextWatcher(this, interval, endField));

        entryContainer.addView(plotTitle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.plotter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = null;

        switch (item.getItemId()) {
            case R.id.action_function:
                intent = new Intent(this, FunctionMenuActivity.class);
                // simplifyPair runs before the function menu starts.
                FunctionSimplifier.simplifyPair(this);
                this.startActivity(intent);
                break;

            case R.id.action_integral:
                // Integral and table screens only open for a single plotted function; in
                // multi-function modes the item does nothing here.
                if (!plotView.multipleFunctions) {
                    intent = new Intent(this, IntegralActivity.class);
                    this.startActivity(intent);
                }
                break;

            case R.id.action_copy_all:
                List<Object> functions = new ArrayList<Object>();

                for (int i = 0; i < AppState.getInstance().getPolynomials().size(); ++i)
                    functions.add(AppState.getInstance().getPolynomials().get(i));

                for (int i = 0; i < AppState.getInstance().getFunctions().size(); ++i)
                    functions.add(AppState.getInstance().getFunctions().get(i));


                // More than one entry is shared as a list. Exactly one is shared on its own, by
                // its type. With none, AppState's function is used, or else the current expression
                // wrapped as a LabeledFunction; one polynomial and no labeled functions ends in
                // setFunction.
                if (functions.size() > 1) {
                    ShareActivity.setFunctionList(functions);
                } else {
                    if (functions.size() == 0)
                        functions.add(AppState.getInstance().getFunction() != null ? AppState.getInstance().getFunction() : new LabeledFunction(MathWorkspace.getInstance(this).getCurrentExpression()));

                    if (functions.get(0) instanceof LabeledFunction)
                        ShareActivity.setLFunction((LabeledFunction) functions.get(0));
                    else
                        ShareActivity.setFunction((Polynomial) functions.get(0));
                }

                intent = new Intent(this, ShareActivity.class);
                this.startActivity(intent);
                break;

            case R.id.action_picture:
                Bitmap bitmap = AndroidUtils.captureView(plotView);
                ShareActivity.setImage(bitmap);
                intent = new Intent(this, ShareActivity.class);
                this.startActivity(intent);
                break;

            case R.id.action_table:
                // The editor is copied into the workspace before the mode check, so this also
                // happens when the table does not open.
                if (!formulaMode)
                    MathWorkspace.getInstance(this).setCurrentExpression(AppState.getInstance().getEditor().copyRoot());

                if (!plotView.multipleFunctions) {
                    intent = new Intent(this, ValueTableActivity.class);
                    this.startActivity(intent);
                }
                break;

            case R.id.action_pimode:
                if (plotView != null) {
                    // Toggles the plot view's loading state, the same as the piMode button.
                    plotView.setLoading(!plotView.isLoading());
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Refreshing on every start lets the plot reflect edits made on screens opened from here.
        refreshPlot();
    }


    // LifecycleCallback2: ///////////////////////////////////
    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    /**
     * Fills the title, the header formula and the color box, then hands the data to the plot. Any
     * exception is swallowed: if AppState has no function, the null access is caught and
     * invalidate is skipped, so the plot is not redrawn.
     */
    public final void refreshPlot() {
        try {
            if (plotView != null) {
                // Formula mode takes precedence over multipleFunctions and plots only the
                // workspace's current expression.
                if (formulaMode) {
                    // set the title into the title view:

                    titleView.setText("");
                    mathView.setRootNode(MathWorkspace.getInstance(this).getCurrentExpression());

                    plotView.setExpression(MathWorkspace.getInstance(this).getCurrentExpression());
                    colorBox.setBackgroundColor(AppState.getInstance().settings.darkTheme ? PlotView.darkPalette[0] : PlotView.lightPalette[0]);
                } else {
                    // set title header
                    if (titleView != null) {
                        titleView.setText(AppState.getInstance().getFunction().getFullName() + " = ");
                    }

                    // set header with mathview
                    if (mathView != null) {
                        mathView.setRootNode(AppState.getInstance().getFunction().toFunction());
                    }

                    // set color of the color field in the title
                    if (colorBox != null)
                        colorBox.setBackgroundColor(AppState.getInstance().settings.darkTheme ? PlotView.darkPalette[0] : PlotView.lightPalette[0]);

                    plotView.setPrimaryFunction(AppState.getInstance().getFunction());
                    // A secondary function is only set when one exists; a previously set one is
                    // not cleared here.
                    if (showSecondary && AppState.getInstance().getSecondFunction() != null)
                        plotView.setSecondaryFunction(AppState.getInstance().getSecondFunction());

                }

                // update view:
                plotView.invalidate();
            }
        } catch (Exception ex) {
        }
    }

    public void piMode(View view) {
        if (plotView != null) {
            plotView.setLoading(!plotView.isLoading());
        }
    }

    public void defaultView(View view) {
        if (plotView != null) {
            // Resets to zoom 1 and offset (0, 0).
            plotView.setZoom(1);
            plotView.setOffset(0, 0);
        }
    }

    public void zoomIn(View view) {
        if (plotView != null) {
            // Halving the value zooms in; it is clamped at 0.125, reached after three presses from
            // 1 (1, 0.5, 0.25, 0.125).
            plotView.setZoom(plotView.getZoom() * 0.5f);

            if (plotView.getZoom() < 0.125f)
                plotView.setZoom(0.125f);
        }
    }

    public void zoomOut(View view) {
        if (plotView != null) {
            // Doubling zooms out, up to 16, reached after four presses from 1.
            plotView.setZoom(plotView.getZoom() * 2);

            if (plotView.getZoom() > 16f)
                plotView.setZoom(16f);
        }
    }

    // menu stuff: edit, so the displayed formula becomes the current input function
    @Override
    public void onMenuShow(MathView source) {
        // The shown expression becomes the editor's root before the input screen opens, so editing
        // starts from it.
        AppState.getInstance().getEditor().setRoot(mathView.getRootNode());

        Intent intent = new Intent(this, FunctionInputActivity.class);
        this.startActivity(intent);
    }

    @Override
    public void onMenuHide(MathView source) {
    }

    @Override
    public void onMenuItem(ExpressionNode item, MathView source) {
    }
}
