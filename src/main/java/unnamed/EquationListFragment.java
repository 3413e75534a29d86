/*
 * Shows the items of the current favorites folder and lets the user open, remove or move them.
 * refreshList inflates one row per item, fills a formula view, an optional summary number and a
 * preview picked by the item's type, and gives each tappable view a listener bound to this
 * fragment and the item. openSelected saves the folder title and opens the activity matching the
 * item's type; removeItem takes the item out of the folder; the dialog onClick moves it into
 * another folder. The static item field holds the selection across instances, and isSaved tells
 * the next refreshList that a selection was just opened.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.gui.activity.equation.TransformEquationViewActivity;
import de.brilefen.mathematics.gui.activity.formula.CalculationsActivity;
import de.brilefen.mathematics.gui.activity.function.FunctionMenuActivity;
import de.brilefen.mathematics.gui.activity.plot.Plotter3DActivity;
import de.brilefen.mathematics.gui.activity.plot.PlotterActivity;
import de.brilefen.mathematics.gui.activity.statistic.StatisticListActivity;
import de.brilefen.mathlib.views.display.MathView;
import de.brilefen.mathlib.views.display.NumericSegmentView;
import de.brilefen.mathlib.views.plot.Plot3DView;
import de.brilefen.mathlib.views.plot.PlotView;
import de.brilefen.mathlib.views.plot.StatisticListPlotView;

import java.text.DecimalFormat;
import java.util.List;

public class EquationListFragment extends BaseFragment implements OptionWriter, DialogInterface.OnClickListener  {

    /**
     * Up to three decimals with no trailing zeros; formats the summary value in each row, e.g. 2.5
     * prints as 2.5 and 15.0 as 15.
     */
    public DecimalFormat format = new DecimalFormat("0.###");

    /**
     * Set by openSelected after saving and cleared by the next refreshList, which uses it to
     * decide whether to forget the static selection.
     */
    public boolean isSaved = false;

    public LinearLayout layout;
    public EditText editText;

    /**
     * Static, so the selection survives this screen being replaced by a new instance. openSelected
     * sets it, removeItem clears it, refreshList clears it on portrait phones, onStart checks it,
     * and the dialog onClick moves it between folders.
     */
    public static FavoriteItem item = null;

    @Override
    public void clear2() {
        // Replacing this screen with a fresh instance makes its onStart run refreshList again,
        // rebuilding the rows from storage.
        replaceFragment((Fragment) new EquationListFragment());
    }

    /**
     * Key/value callbacks from OptionWriter have no effect on this screen.
     */
    @Override
    public void put(String key, String value) {

    }

    @Override
    public void put(String key, Integer value) {

    }

    /**
     * Order matters: the selection is recorded, and the title typed in editText is stored on the
     * current folder and written to file, before any activity starts. Each type then looks up its
     * object by item.index in the matching storage list and hands it over through storage or
     * AppState.
     */
    public void openSelected(FavoriteItem item) {
        EquationListFragment.item = item;
        storage.getCurrentFavorite().name = editText.getText().toString();
        storage.saveToFile(activity);
        isSaved = true;
        Intent intent;
        if (item.type == FavoriteItem.TYPE_FUNCTION) {
            storage.setCurrentList((StatisticSeries) storage.getLists().get(item.index));
            openActivity(StatisticListActivity.class);
        }
        else if (item.type == FavoriteItem.TYPE_FORMULA) {
            storage.setCurrentCalc((Calculation) storage.getCalcs().get(item.index));
            intent = new Intent(activity, CalculationsActivity.class);
            // The calculation itself is handed over through setCurrentCalc; the extra only carries
            // the index value −1.
            intent.putExtra("index", -1);
            startActivity(intent);
        }
        else if (item.type == FavoriteItem.TYPE_EQUATION) {
            AppState.getInstance().setFunction((Polynomial) storage.getFunctions().get(item.index));
            // Clears any second function left in AppState, so the menu opens with just this
            // polynomial.
            AppState.getInstance().setSecondFunction(null);
            openActivity(FunctionMenuActivity.class);
        }
        else if (item.type == FavoriteItem.TYPE_STATISTIC) {
            LabeledFunction namedFunction = (LabeledFunction) storage.getNamedFunctions().get(item.index);
            storage.setCurrentExpression(namedFunction.node);
            // A function whose hasYVariableCheck is true opens the 3D plotter; otherwise y is set
            // to 0 in AppState and the 2D plotter opens with the formula extra set.
            if (namedFunction.hasYVariableCheck()) {
                intent = new Intent(activity, Plotter3DActivity.class);
            }
            else {
                AppState.getInstance().setVariable("y", 0.0);
                intent = new Intent(activity, PlotterActivity.class);
                intent.putExtra("formula", true);
            }
            startActivity(intent);
        }
        else if (item.type == FavoriteItem.TYPE_CALCULATION) {
            storage.setCurrentEquation((EquationTransform) storage.getTraEquations().get(item.index));
            openActivity(TransformEquationViewActivity.class);
        }
    }

    public void onDeleteClick(FavoriteItem item, View view)
    {
        removeItem(item, view);
    }

    public void openNestedScreen() {
        BaseFragment fragment = new FavoritesOrderFragment();
        fragment.setListener(this);
        replaceFragment(fragment);
    }

    /**
     * Updates the folder and hides the row in place instead of rebuilding the list, then clears
     * the static selection and shows a short toast.
     */
    public void removeItem(FavoriteItem item, View d) {
        storage.getCurrentFavorite().items.remove(item);
        EquationListFragment.item = null;
        d.setVisibility(View.GONE);
        Toast.makeText(activity, getResources().getString(R.string.item_removed), Toast.LENGTH_SHORT).show();
    }

    public final void refreshList() {
        // Right after openSelected, phones in portrait drop the selection while tablets and
        // landscape keep it; isSaved is reset either way, so this runs once per opening.
        if (item != null && isSaved == true) {
            if (!AndroidUtils.isTablet(activity) && !AndroidUtils.isLandscape(activity)) {
                item = null;
            }
            isSaved = false;
        }
        layout = (LinearLayout)activity.findViewById(R.id.equation_chooser_linearlayout);
        // Old rows are removed first so repeated calls don't stack duplicates; without a current
        // folder the list stays empty and the title is left unchanged.
        layout.removeAllViews();
        if (storage.getCurrentFavorite() == null) {
            return;
        }
        for (FavoriteItem item : (List<FavoriteItem>) storage.getCurrentFavorite().items) {
            LayoutInflater layoutInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layoutView = layoutInflater.inflate(R.layout.equation_chooser_list_item, null); // need to create a new view for each item
            StatisticListPlotView plotView;
            PlotView plot2DView;
            Plot3DView plot3DView;
            TextView textView;

            plotView = (StatisticListPlotView)layoutView.findViewById(R.id.equation_chooser_plotview);
            // Each of the four tappable views gets its own listener instance carrying this
            // fragment and the row's item.
            plotView.setOnClickListener(new OpenItemClickListener(this, item));
            plot2DView = (PlotView)layoutView.findViewById(R.id.equation_chooser_plot2dview);
            plot2DView.setOnClickListener(new ItemClickListener6(this, item));
            plot3DView = (Plot3DView)layoutView.findViewById(R.id.equation_chooser_plot3dview);
            plot3DView.setOnClickListener(new ItemSelectListener(this, item));
            textView = (TextView)layoutView.findViewById(R.id.equation_chooser_textview);
            textView.setOnClickListener(new ItemTapListener(this, item));
            // Fallback formula showing only the item's label; the type branches below replace it
            // where they can build a fuller one.
            ExpressionNode formula = new ExpressionNode();
            formula.appendChild(new ValueNode(item.getLabel(getActivity())));
            // Only the TYPE_FUNCTION branch sets this; it stays 0 for other types, and a 0 hides
            // the value view below.
            double value = 0.0;
            // Any exception in the type branches is swallowed, so the row still appears with
            // whatever formula and value were set before the failure.
            try {
                if (item.type == FavoriteItem.TYPE_FUNCTION) { // Statistic list
                    StatisticSeries list = (StatisticSeries) storage.getLists().get(item.index);
                    // The plot index picks the summary: 1 sum, 2 count, 3 last value, anything
                    // else the mean. For values 2, 4, 9, index 1 shows 15 and index 0 shows 5.
                    switch (list.getPlotIndex()) {
                        case 1:
                            value = list.sum();
                            break;
                        case 2:
                            value = list.size();
                            break;
                        case 3:
                            value = list.getLastValue();
                            break;
                        default:
                            value = list.mean();
                            break;
                    }
                    // Preview only for enabled items with values; style codes 0 to 7 map to plot
                    // styles, and any other code leaves the view's style as it is.
                    if (item.enabled && (plotView != null) && (list.size() > 0)) {
                        plotView.setData(list);
                        switch (list.getStyle()) {
                            case 0:
                                plotView.setPlotStyle(StatisticType.statisticDistribution);
                                break;
                            case 1:
                                plotView.setPlotStyle(StatisticType.statisticLines);
                                break;
                            case 2:
                                plotView.setPlotStyle(StatisticType.statisticCandleSticksRedGreen);
                                break;
                            case 3:
                                plotView.setPlotStyle(StatisticType.statisticFilledLines);
                                break;
                            case 4:
                                plotView.setPlotStyle(StatisticType.statisticCandleSticksBlackWhite);
                                break;
                            case 5:
                                plotView.setPlotStyle(StatisticType.statisticDotLines);
                                break;
                            case 6:
                                plotView.setPlotStyle(StatisticType.statisticColumns);
                                break;
                            case 7:
                                plotView.setPlotStyle(StatisticType.statisticColorColumns);
                                break;
                        }
                        plotView.setVisibility(View.VISIBLE);
                    }
                }
                else if (item.type == FavoriteItem.TYPE_FORMULA) { // Calculation
                    Calculation calc = (Calculation) storage.getCalcs().get(item.index);
                    // Builds one line per term as name = value, separated by newlines; a term
                    // whose evaluation throws MathException shows --- so the other terms still
                    // appear.
                    if (item.enabled && calc.getTerms().size() > 0) {
                        // add calculation text
                        StringBuilder buffer = new StringBuilder();
                        DecimalFormat decimalFormat = new DecimalFormat("0.###");
                        for (NamedExpression namedExpression : (List<NamedExpression>) calc.getTerms()) {
                            if (buffer.toString().length() > 0) {
                                buffer.append("\n");
                            }
                            buffer.append(namedExpression.getName() + " = ");
                            try {
                                buffer.append(decimalFormat.format(namedExpression.getExpression().normalize().evaluate()));
                            }
                            catch (MathException e) {
                                buffer.append("---");
                            }
                        }
                        textView.setText(buffer.toString());
                        textView.setVisibility(View.VISIBLE);
                    }
                }
                else if (item.type == FavoriteItem.TYPE_EQUATION) {
                    Polynomial polynomial = (Polynomial) storage.getFunctions().get(item.index);
                    // If conversion fails the label formula stays, while the 2D preview below
                    // still uses the polynomial.
                    try {
                        formula = polynomial.toFunction();
                    } catch (MathException ignoreMe) {
                    }

                    if (item.enabled) {
                        plot2DView.setPrimaryFunction(polynomial);
                        plot2DView.setVisibility(View.VISIBLE);
                    }

                }
                else if (item.type == FavoriteItem.TYPE_STATISTIC) {
                    LabeledFunction namedFunction = (LabeledFunction) storage.getNamedFunctions().get(item.index);
                    formula = namedFunction.node;

                    if (item.enabled) {
                        // Functions whose hasYVariableCheck is true get the 3D preview, others the
                        // 2D one.
                        if (namedFunction.hasYVariableCheck()) {
                            plot3DView.setExpression(namedFunction.node);
                            plot3DView.setVisibility(View.VISIBLE);
                        }
                        else {
                            plot2DView.setExpression(namedFunction.node);
                            plot2DView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                else if (item.type == FavoriteItem.TYPE_CALCULATION) {
                    EquationTransform algebra = (EquationTransform) storage.getTraEquations().get(item.index);
                    // Enabled items show the full formula from toFormula; disabled ones show only
                    // the left side's expression.
                    if (item.enabled) {
                        formula = algebra.toFormula();
                    }
                    else {
                        formula = algebra.left.toExpression();
                    }
                }
            } catch (Exception ignored) {
            }

            // add formula to layout
            ((MathView)layoutView.findViewById(R.id.equation_chooser_formulaview)).interactive = false;
            ((MathView)layoutView.findViewById(R.id.equation_chooser_formulaview)).setRootNode(formula);

            NumericSegmentView decomposedValueView = (NumericSegmentView)layoutView.findViewById(R.id.equation_chooser_valueview);
            // A zero summary hides the value view entirely, which includes series whose sum or
            // mean is exactly 0.
            if (value != 0.0) {
                decomposedValueView.setSegmentSize(14);
                decomposedValueView.setInset(1);
                decomposedValueView.setGrouping(true);
                // The renderer is used only when the calculator-font preference is off.
                decomposedValueView.setUseRenderer(!Preferences.isCalculatorFont(activity));
                decomposedValueView.setText(format.format(value));
            }
            else {
                decomposedValueView.setVisibility(View.GONE);
            }

            LinearLayout named = (LinearLayout)layoutView.findViewById(R.id.equation_chooser_nameview);
            named.setOnClickListener(new NameClickListener(this, item));

            final ImageButton imageButton7 = (ImageButton)layoutView.findViewById(R.id.list_button);
            imageButton7.setOnClickListener(new PopupMenuListener(this, item, layoutView));

            layout.addView(layoutView);
        }
        // Reached only when a folder exists, so the title field matches the folder whose rows were
        // just built.
        editText.setText(storage.getCurrentFavorite().name);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the chosen folder index; negative values, which the dialog uses for its
        // buttons, skip the move.
        if (which >= 0) {
            try {
                int oldIndex = storage.getFavorites().indexOf(storage.getCurrentFavorite());
                // Moves the static item only when a different folder was picked and the current
                // folder is in the list; then saves, makes the target the current folder and
                // rebuilds the rows. Any exception aborts silently, and the dialog is cancelled
                // regardless.
                if ((which != oldIndex) && (oldIndex >= 0)) {
                    storage.getCurrentFavorite().items.remove(item);
                    ((FormulaFolder) storage.getFavorites().get(which)).items.add(item);
                    storage.saveToFile(activity);
                    storage.setCurrentFavorite((FormulaFolder) storage.getFavorites().get(which));
                    refreshList();
                }
            }
            catch (Exception ignored) {
            }
        }
        dialog.cancel();
    }

    @Override
    public void onCreateOptionsMenu(Menu arg0, MenuInflater arg1) {
        arg1.inflate(R.menu.order_back, arg0);
        super.onCreateOptionsMenu(arg0, arg1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.equation_chooser_screen, container, false);
        editText = (EditText)view.findViewById(R.id.equation_chooser_title);
        // Title edits go through TitleKeyListener; enabling the options menu lets
        // onCreateOptionsMenu add the order action.
        editText.setOnKeyListener(new TitleKeyListener(this));
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The order action opens FavoritesOrderFragment with this fragment as its listener,
        // replacing the current screen.
        if (item.getItemId() == R.id.order_action) {
            openNestedScreen();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A pending selection marks the editor as not dirty before the rows are rebuilt.
        if (this.item != null) {
            AppState.getInstance().getEditor().dirty = false;
        }
        refreshList();
    }
}
