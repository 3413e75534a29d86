/*
 * Android fragment that shows the current function from the shared AppState, plus an optional
 * second function, as formula views and a plot, and launches the analysis screens. onStart runs
 * refreshDisplays, which reloads currentFunction and shows a short loading dialog, and then
 * refreshPlot. The derivative, integral and limit actions show a non-cancelable progress dialog
 * and start a worker thread. The open methods hand the function over through AppState or storage
 * before starting an activity. functionHistory and secondHistory hold earlier function pairs:
 * pushHistory adds one, and undoFunction writes the top pair back into AppState and refreshes.
 * setText, hideView and showView post their view changes with runOnUiThread, so they can be called
 * from threads other than the UI thread.
 */
package unnamed;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.brilefen.mathematics.R;

import de.brilefen.mathematics.gui.activity.ShareActivity;
import de.brilefen.mathematics.gui.activity.function.FunctionInputActivity;
import de.brilefen.mathematics.gui.activity.function.IntegralActivity;
import de.brilefen.mathematics.gui.activity.function.LimesActivity;
import de.brilefen.mathematics.gui.activity.function.TangentActivity;
import de.brilefen.mathematics.gui.activity.function.ValueTableActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import de.brilefen.mathlib.views.display.MathView;
import de.brilefen.mathlib.views.plot.PlotView;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Stack;

/**
 * Receives MathView callbacks for derivativeDisplay, which onCreateView registers it on; only
 * onMenuShow acts on them.
 */
public class FunctionOverviewFragment extends BaseFragment implements MathViewCallback2
{
    public TextView functionLabel;
    /**
     * expressionDisplay shows the function name with its prime marks and derivativeDisplay shows
     * the formula tree; secondaryDisplay and tangentDisplay show the same two things for the
     * second function.
     */
    public MathView  expressionDisplay, derivativeDisplay, secondaryDisplay, tangentDisplay;
    public PlotView  plotView;

    /**
     * Reloaded from AppState by every refreshDisplays call; the compute and open methods read it
     * directly, without reloading.
     */
    public Polynomial currentFunction;
    public Polynomial secondFunction;

    public TextView lowerBoundLabel;
    public TextView upperBoundLabel;
    public TextView xValueLabel;
    public TextView yValueLabel;
    public TextView slopeLabel;
    public TextView areaLabel;
    public TextView resultLabel;

    public LinearLayout leftPanel;
    public LinearLayout rightPanel;
    public LinearLayout bottomPanel;

    public TextView   secondaryLabel;
    /**
     * Stays null when the layout has no function2View, and refreshDisplays then skips the second
     * function entirely.
     */
    public LinearLayout secondaryPanel = null;
    public LinearLayout tertiaryPanel  = null;

    public LinearLayout menuPanel;
    public LinearLayout toolbarPanel;
    public LinearLayout keypadPanel;

    /**
     * Replaced by showLoadingDialog and by each of the three compute methods, so this field holds
     * only the most recently created dialog.
     */
    public ProgressDialog progressDialog = null;

    /**
     * Parallel raw stacks: pushHistory pushes onto both and undoFunction pops from both. Entries
     * at the same depth therefore form one earlier pair of function and second function.
     */
    public Stack functionHistory;
    public Stack secondHistory;

    public FunctionOverviewFragment()
    {
        functionHistory = new Stack();
        secondHistory = new Stack();
    }

    /**
     * Null and NaN both give the not-a-number string. compact picks buildDecimalPattern(3)
     * instead of pattern(5).
     */
    public final String formatNumber(Double d, boolean compact)
    {
        if(d == null || d.isNaN()) return getResources().getString(R.string.not_a_number);
        DecimalFormat formatter;
        formatter = new DecimalFormat(DecimalPatternBuilder.buildDecimalPattern(compact ? 3 : 5));
        // Adding 0.0 turns -0.0 (a root found as -(0/a)) into 0, which DecimalFormat would show as "-0".
        return formatter.format(d + 0.0);
    }

    /**
     * Builds a point label of the form f(x;y). Both coordinates go through formatNumber, so a null
     * or NaN coordinate shows the not-a-number string.
     */
    public final String formatCall(String f, Double x, Double y, boolean compact)
    {
        String result = f + "(";
        result += formatNumber(x, compact) + ";" + formatNumber(y, compact) + ")";
        return result + "";
    }

    public final void hideView(final View view)
    {
        // Posting to the UI thread lets worker threads call this without touching views directly.
        activity.runOnUiThread(new HideViewRunnable(this, view));
    }

    public final void setTextResource(final TextView textView, final int id)
    {
        // The string is resolved on the calling thread; only the view update itself is posted to
        // the UI thread.
        final String o = activity.getResources().getString(id);
        setText(textView,o);
    }

    public final void setText(final TextView textView, final String e)
    {
        activity.runOnUiThread(new SetTextRunnable(this, textView, e));
    }

    @Override
    public void onMenuShow(MathView view)
    {
        try {
            // The label is copied into the shared editor before toFunction runs. If toFunction
            // throws an EvaluationException, the editor text is already set, but the input screen
            // does not open.
            AppState.getInstance().getEditor().setText(currentFunction.label);
            AppState.getInstance().getEditor().setRoot(currentFunction.toFunction());
            openActivity(FunctionInputActivity.class);
        } catch (EvaluationException ey) {}
    }

    @Override
    public void onMenuHide(MathView view) {}

    @Override
    public void onMenuItem(ExpressionNode expression2, MathView view) {}

    // Checks whether the expression and its direct parts contain no node types the plot cannot draw
    public final boolean isPlottable(Polynomial expando)
    {
        // Classes are compared exactly, so subclasses of ElementaryFunction are not rejected by
        // this test.
        if(expando.getClass() == ElementaryFunction.class) return false;

        if(expando.getClass() == SumTerm.class)
        {
            SumTerm cursor = (SumTerm)expando;
            // Sums are checked recursively through every term, to any depth.
            for(Polynomial term : (List<Polynomial>) cursor.terms2)
                if(!isPlottable(term)) return false;
        }

        if(expando.getClass() == ProductFunction2.class)
        {
            ProductFunction2 cNode = (ProductFunction2)expando;
            // Products look only one level down: a left, right or middle child that is an
            // ElementaryFunction or RationalFunction rejects the whole expression. Nodes below
            // those children are not examined.
            if(cNode.left != null)
                if(cNode.left.getClass() == ElementaryFunction.class || cNode.left.getClass() == RationalFunction.class) return false;
            if(cNode.right != null)
                if(cNode.right.getClass() == ElementaryFunction.class || cNode.right.getClass() == RationalFunction.class) return false;
            if(cNode.middle != null)
                if(cNode.middle.getClass() == ElementaryFunction.class || cNode.middle.getClass() == RationalFunction.class) return false;
        }

        // Any other node type counts as plottable, including a RationalFunction at the top level.
        return true;
    }

    public final String formatValue(Double x, boolean compact) {
        String result = formatNumber(x, compact);
        DecimalFormat df = new DecimalFormat(DecimalPatternBuilder.buildDecimalPattern(3));
        // When the formatted result contains a slash, the value is also given as a three-place
        // decimal in front of it, in the form "decimal = result".
        if(result.contains("/")) return df.format(x) + " = " + result;
        return result;
    }

    /**
     * Saves the current pair so that undoFunction can restore it; both values are pushed as they
     * are, including null.
     */
    public final void pushHistory() {
        functionHistory.push(currentFunction);
        secondHistory.push(secondFunction);
    }

    public final void showView(View v)
    {
        activity.runOnUiThread(new DelayedShowRunnable(this, v));
    }

    public final void showLoadingDialog()
    {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.setTitle(getResources().getString(R.string.computing_title));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // new Handler() binds to the calling thread's looper, so this method needs a thread with a
        // Looper. HideViewRunnable2 receives this fragment and runs 100 ms later.
        new Handler().postDelayed(new HideViewRunnable2(this), 100);
    }

    /**
     * Only a RationalFunction starts SaveThread, after the non-cancelable dialog is shown. Null or any
     * other node type only shows the error toast.
     */
    public void computeDerivative()
    {
        // This is an exact class test, so subclasses of RationalFunction also get the error toast.
        if(currentFunction != null && currentFunction.getClass()== RationalFunction.class)
        {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.setTitle(getResources().getString(R.string.derivative));
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The thread is started after show(), so the dialog is already visible when the worker
            // begins.
            new SaveThread(this).start();
        } else
            Toast.makeText(activity, getResources().getString(R.string.derivative_error),
                    Toast.LENGTH_SHORT).show();
    }

    public void computeIntegral()
    {
        // Expects currentFunction to be non-null. A normalized function steps back to the previous
        // history entry instead of integrating; with an empty history, undoFunction only clears
        // the second function.
        if(currentFunction.normalized) undoFunction();
        else
        {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.setTitle(getResources().getString(R.string.indefinite_integral));
            progressDialog.setCancelable(false);
            progressDialog.show();
            new SolveThread(this).start();
        }
    }

    public void openIntegral()
    {
        try {
            // If toFunction throws an EvaluationException, nothing is stored and the integral
            // screen does not open.
            storage.setCurrentExpression(currentFunction.toFunction());
            openActivity(IntegralActivity.class);
        } catch (EvaluationException e) {}
    }

    public void computeLimit()
    {
        // degree is the number of prime marks that refreshDisplays draws; above zero, this steps
        // back through history instead of computing a limit.
        if(currentFunction.degree>0) undoFunction();
        else
        {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.setTitle(getResources().getString(R.string.limit));
            progressDialog.setCancelable(false);
            progressDialog.show();
            new CalcThread(this).start();
        }
    }

    public void openLimit()
    {
        // Hands over the Polynomial itself through AppState, whereas openIntegral and
        // openValueTable store an expression tree in storage.
        AppState.getInstance().setFunction(currentFunction);
        openActivity(LimesActivity.class);
    }

    public void openTangent()
    {
        // Reads secondFunction from AppState first, so the pushed pair matches the current state
        // and a later undoFunction restores exactly this pair.
        secondFunction = AppState.getInstance().getSecondFunction();
        pushHistory();
        AppState.getInstance().setFunction(currentFunction);
        openActivity(TangentActivity.class);
    }

    public void openValueTable()
    {
        try {
            storage.setCurrentExpression(currentFunction.toFunction());
            openActivity(ValueTableActivity.class);
        } catch (EvaluationException e) {}
    }

    public final void refreshDisplays()
    {
        // Reloading on every call lets changes made by undoFunction or by other screens appear
        // here.
        currentFunction = AppState.getInstance().getFunction();

        if(currentFunction != null)
        {
            try {
                ExpressionNode root = new ExpressionNode();
                // Prime marks and "(x)" are stripped from the name and then rebuilt from degree,
                // so the label has exactly degree primes. Example: the name f''(x) with degree 2
                // becomes f, then two prime nodes, then (x), which gives f''(x) without doubling
                // the primes.
                root.appendChild(new ValueNode(currentFunction.getName().replace("(x)", "").replace("'","")));
                for(int i = 0; i < currentFunction.degree; i++)
                    root.appendChild(new ValueNode("'"));
                root.appendChild(new ValueNode("(x)"));

                if(expressionDisplay != null) expressionDisplay.setRootNode(root);
                if(derivativeDisplay != null) derivativeDisplay.setRootNode(currentFunction.toFunction());
                // Uses the first entry of the dark or light plot palette, depending on the theme
                // setting.
                functionLabel.setBackgroundColor(AppState.getInstance().settings.darkTheme ? PlotView.darkPalette[0] : PlotView.lightPalette[0]);

                if(secondaryPanel !=null)
                {
                    if(AppState.getInstance().getSecondFunction() == null)
                    {
                        // When there is no second function, its whole panel is hidden.
                        secondaryPanel.setVisibility(View.GONE);
                    } else {
                        secondaryLabel.setBackgroundColor(Color.GRAY);

                        ExpressionNode secondRoot = new ExpressionNode();
                        secondRoot.appendChild(new ValueNode(AppState.getInstance().getSecondFunction().getName().replace("(x)", "").replace("'","")));
                        for(int i = 0; i < AppState.getInstance().getSecondFunction().degree; i++)
                            secondRoot.appendChild(new ValueNode("'"));
                        secondRoot.appendChild(new ValueNode("(x)"));

                        if(secondaryDisplay != null) secondaryDisplay.setRootNode(secondRoot);
                        if(tangentDisplay != null) tangentDisplay.setRootNode(AppState.getInstance().getSecondFunction().toFunction());
                        secondaryPanel.setVisibility(View.VISIBLE);
                    }
                }
            } catch(Exception ex) {}

            // Runs whenever a function is present, even when building the views above threw and
            // the exception was ignored.
            showLoadingDialog();

        } else
            if(listener != null) listener.clear2();
    }

    public final void refreshPlot()
    {
        try {
            if(AppState.getInstance().getFunction() != null) {
                plotView.setExpression(AppState.getInstance().getFunction().toFunction());
                plotView.setSecondaryFunction(AppState.getInstance().getSecondFunction());
            }
        } catch (EvaluationException e) {}

        // Runs even when no function is set or toFunction threw, so the plot redraws with whatever
        // expression it already had. postInvalidate may be called from a thread other than the UI
        // thread.
        plotView.postInvalidate();
    }

    public boolean undoFunction()
    {
        // Empty history: only the second function is cleared, currentFunction and the displays
        // stay unchanged, and false tells the caller that nothing was undone.
        if(functionHistory.isEmpty())
        {
            AppState.getInstance().setSecondFunction(null);
            return false;
        } else {
            // Both AppState values are set before refreshDisplays, because it reads them back from
            // AppState.
            AppState.getInstance().setSecondFunction((Polynomial) secondHistory.pop());
            AppState.getInstance().setFunction((Polynomial) functionHistory.pop());
            refreshDisplays();
            return true;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_function_overview, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.function_overview_layout, container, false);

        functionLabel  = v.findViewById(R.id.functionLabel);
        expressionDisplay = v.findViewById(R.id.expressionDisplay);
        derivativeDisplay = v.findViewById(R.id.derivativeDisplay);
        // Registers this fragment for MathView callbacks, so tapping the formula reaches
        // onMenuShow.
        if(derivativeDisplay!=null) derivativeDisplay.setListener(this);
        secondaryPanel = v.findViewById(R.id.function2View);
        secondaryLabel = v.findViewById(R.id.function2Label);
        secondaryDisplay = v.findViewById(R.id.function2Name);
        tangentDisplay = v.findViewById(R.id.function2Formula);
        tertiaryPanel = v.findViewById(R.id.three_panel);
        toolbarPanel = v.findViewById(R.id.toolbar_panel);
        keypadPanel = v.findViewById(R.id.keypad_panel);
        menuPanel = v.findViewById(R.id.menu_panel);
        leftPanel = v.findViewById(R.id.left_panel);
        rightPanel = v.findViewById(R.id.right_panel);
        bottomPanel = v.findViewById(R.id.bottom_panel);

        lowerBoundLabel = v.findViewById(R.id.lowerBoundValue);
        upperBoundLabel = v.findViewById(R.id.upperBoundValue);
        xValueLabel = v.findViewById(R.id.xValue);
        yValueLabel = v.findViewById(R.id.yValue);
        slopeLabel  = v.findViewById(R.id.slopeValue);
        areaLabel   = v.findViewById(R.id.areaValue);
        resultLabel = v.findViewById(R.id.resultValue);

        plotView    = v.findViewById(R.id.plotView);

        // findViewById returns null for views that the inflated layout lacks. Each optional button
        // is checked before a listener is attached, so layouts without it still inflate.
        if(v.findViewById(R.id.backButton) != null)
            v.findViewById(R.id.backButton).setOnClickListener(new ClearClickListener12(this));

        ImageView imageView;
        if(v.findViewById(R.id.closeRightPanelButton) != null)
        {
            imageView = v.findViewById(R.id.closeRightPanelButton);
            imageView.setOnClickListener(new ToggleVisibilityListener2(this, imageView));
        }

        // With no function in AppState, the navigation screen is opened, but this view is still
        // built and returned.
        if(AppState.getInstance().getFunction() == null) openActivity(SideNavigationActivity.class);

        if(v.findViewById(R.id.editButton) != null)
            v.findViewById(R.id.editButton).setOnClickListener(new EditClickListener2(this));

        if(v.findViewById(R.id.refreshButton) != null)
            v.findViewById(R.id.refreshButton).setOnClickListener(new RefreshClickListener5(this));

        if(v.findViewById(R.id.openIcon) != null)
            v.findViewById(R.id.openIcon).setOnClickListener(new FinishClickListener(this));

        if(v.findViewById(R.id.closeKeypadIcon) != null)
            v.findViewById(R.id.closeKeypadIcon).setOnClickListener(new HideClickListener3(this));

        if(v.findViewById(R.id.editIcon) != null)
            v.findViewById(R.id.editIcon).setOnClickListener(new OperatorClickListener2(this));

        if(v.findViewById(R.id.calcIcon) != null)
            v.findViewById(R.id.calcIcon).setOnClickListener(new OperatorTapListener(this));

        if(v.findViewById(R.id.drawIcon) != null)
            v.findViewById(R.id.drawIcon).setOnClickListener(new DrawClickListener(this));

        if(v.findViewById(R.id.paletteButton) != null)
            v.findViewById(R.id.paletteButton).setOnClickListener(new PlotToggleClickListener2(this));

        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true);

        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            case R.id.optionsShare:
                // The plot is captured as an image and handed over through a static setter before
                // ShareActivity starts.
                ShareActivity.setImage(AndroidUtils.captureView(plotView));
                openActivity(ShareActivity.class);
                break;
            case R.id.optionsCopy:
                // Copy hands over the Polynomial itself instead of an image.
                ShareActivity.setFunction(currentFunction);
                openActivity(ShareActivity.class);
                break;
        }

        // The superclass result is returned even for the items handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // refreshDisplays reloads currentFunction and may show the loading dialog. refreshPlot
        // reads AppState itself, so it does not depend on that reload.
        refreshDisplays();
        refreshPlot();
    }
}
