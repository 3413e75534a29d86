/*
 * Loads the current series in onStart, creating and registering an empty one when the workspace
 * has none, and fills the views from it. Value edits go through addValue and selectItem, which use
 * selectedIndex to choose between replacing and appending. After each change, refresh rebuilds the
 * value rows, rewrites the statistics text, pushes the series to the plot and saves the workspace.
 * The static helpers take the fragment as an argument so the many small listeners can call them.
 * The name is written back in onStop.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import de.brilefen.mathematics.R;
import de.brilefen.mathlib.views.plot.StatisticListPlotView;

import java.text.DecimalFormat;

/**
 * Edits the current statistic list (MathWorkspace.getCurrentList): its name and values, shows its
 * descriptive statistics and draws it in the chosen chart style.
 */
public class StatisticsFragment extends BaseFragment {

    /** Saved style codes (StatisticSeries.style) to chart styles, as EquationListFragment reads them. */
    public static final StatisticType[] STYLES = {StatisticType.statisticDistribution, StatisticType.statisticLines,
            StatisticType.statisticCandleSticksRedGreen, StatisticType.statisticFilledLines,
            StatisticType.statisticCandleSticksBlackWhite, StatisticType.statisticDotLines,
            StatisticType.statisticColumns, StatisticType.statisticColorColumns};

    /**
     * Null until onStart sets it; the other methods assume it is set.
     */
    public StatisticSeries dataSeries;
    public StatisticListPlotView plotView;
    public EditText nameInput;
    public EditText valueInput;
    public ImageButton modeButton;
    public ImageButton settingsButton;
    public ScrollView scrollView;
    public View mainScroll;
    public View rootLayout;
    public LinearLayout valueList;
    public TextView summaryView;
    /** Which value the list overview shows (StatisticSeries.plotIndex: mean, sum, count, last). */
    public Spinner yValueLabel;
    /** The value being edited, or null when a new value is added. */
    public Integer selectedIndex;
    /**
     * Uses the default locale's separators, so a decimal comma may appear; 1/3 shows as 0.33333
     * and 2.0 as 2.
     */
    public DecimalFormat format = new DecimalFormat("0.#####");

    public static Context contextFor(StatisticsFragment fragment) {
        return fragment.activity;
    }

    /** Draws the series again and saves the workspace. */
    public static void refreshPlot(StatisticsFragment fragment) {
        // The plot is skipped while the view or the series is missing, but the workspace is saved
        // either way.
        if (fragment.plotView != null && fragment.dataSeries != null) {
            fragment.plotView.setData(fragment.dataSeries);
        }
        fragment.storage.saveToFile(fragment.activity);
    }

    /** Shows the statistics and the chart of the series. */
    public static void refresh(StatisticsFragment fragment) {
        updateDisplay(fragment);
        refreshPlot(fragment);
    }

    /** One row per value; a tap selects the value for editing. */
    public static void updateViews(StatisticsFragment fragment) {
        // Rows are rebuilt on every call, so row i always shows value i, and the index given to
        // each ViewClickListener matches it until the next rebuild.
        fragment.valueList.removeAllViews();
        for (int i = 0; i < fragment.dataSeries.size(); i++) {
            TextView row = new TextView(fragment.activity);
            // Shown numbers start at 1 while indices start at 0: value 4.0 at index 0 shows as "1:
            // 4".
            row.setText((i + 1) + ":  " + fragment.format.format(fragment.dataSeries.getValue(i)));
            row.setPadding(8, 8, 8, 8);
            row.setOnClickListener(new ViewClickListener(fragment, i, row));
            fragment.valueList.addView(row);
        }
    }

    /** Writes the statistics and marks the selected row. */
    public static void updateDisplay(StatisticsFragment fragment) {
        StatisticSeries s = fragment.dataSeries;
        StringBuilder text = new StringBuilder();
        // Each pair is a string resource id and a Double; the count is cast so every value is
        // formatted the same way.
        Object[][] lines = {
                {R.string.count, (double) s.size()}, {R.string.sum, s.sum()}, {R.string.mean, s.mean()},
                {R.string.min, s.getMinimum()}, {R.string.max, s.getMaximum()}, {R.string.median, s.getMedian()},
                {R.string.lower_quartile, s.getLowerQuartile()}, {R.string.upper_quartile, s.getUpperQuartile()},
                {R.string.population_variance, s.populationVariance()}, {R.string.sample_variance, s.sampleVariance()},
                {R.string.population_sd, s.getPopulationStdDev()}, {R.string.sample_sd, s.getSampleStdDev()},
                {R.string.lastval, s.getLastValue()}};
        for (Object[] line : lines) {
            text.append(fragment.getString((Integer) line[0])).append(" ")
                    .append(fragment.format.format(line[1])).append("\n");
        }
        fragment.summaryView.setText(text.toString().trim());
        for (int i = 0; i < fragment.valueList.getChildCount(); i++) {
            // selectedIndex is an Integer, so the null check must come first; == against int i
            // then compares values after unboxing.
            boolean selected = fragment.selectedIndex != null && fragment.selectedIndex == i;
            fragment.valueList.getChildAt(i).setBackgroundColor(selected ? Color.rgb(120, 170, 230) : Color.TRANSPARENT);
        }
    }

    /** Takes the value chosen in the dialog of ShowOptionsClickListener as the value the overview shows. */
    public static void refreshValues(StatisticsFragment fragment) {
        // The spinner position is stored as it is; onStart shows stored values outside 0 to 3 as
        // 0.
        fragment.dataSeries.setPlotIndex(fragment.yValueLabel.getSelectedItemPosition());
        fragment.storage.saveToFile(fragment.activity);
    }

    /** Adds the typed number, or puts it in place of the selected value. */
    public void addValue() {
        double value;
        try {
            // Commas become points, so "2,5" and "2.5" both give 2.5, including text that format
            // wrote with a decimal comma; text that is still no number returns with the series and
            // the field untouched.
            value = Double.parseDouble(valueInput.getText().toString().trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return;
        }
        // An index at or past the end appends instead of setting, so a stale selection cannot
        // throw here.
        if (selectedIndex != null && selectedIndex < dataSeries.size()) {
            dataSeries.setValue(selectedIndex, value);
        } else {
            dataSeries.addValue(value);
        }
        // Editing ends after every entry; the next number appends unless a row is tapped again.
        selectedIndex = null;
        valueInput.setText("");
        refresh();
        // Posted rather than run now, so it runs after the rows added by refresh have been handled
        // by the view.
        scrollView.post(new ScrollToEndRunnable2(this));
    }

    public void refresh() {
        updateViews(this);
        refresh(this);
    }

    /** Selects the value at index for editing; a second tap on it ends the selection. */
    public void selectItem(Integer index, View row) {
        // Calls equals on index, so index must not be null; a null selectedIndex counts as
        // different and selects the value.
        if (index.equals(selectedIndex)) {
            selectedIndex = null;
            valueInput.setText("");
        } else {
            selectedIndex = index;
            valueInput.setText(format.format(dataSeries.getValue(index)));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistic_list, container, false);
        plotView = view.findViewById(R.id.statistic_plot);
        nameInput = view.findViewById(R.id.statistic_name);
        valueInput = view.findViewById(R.id.statistic_value);
        modeButton = view.findViewById(R.id.statistic_average);
        settingsButton = view.findViewById(R.id.statistic_cumulative);
        scrollView = view.findViewById(R.id.statistic_scroll);
        mainScroll = scrollView;
        rootLayout = view.findViewById(R.id.statistic_input);
        valueList = view.findViewById(R.id.statistic_values);
        summaryView = view.findViewById(R.id.statistic_summary);
        yValueLabel = view.findViewById(R.id.statistic_shown_value);
        // Four entries, matching the plot index range 0 to 3 that onStart accepts.
        yValueLabel.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_spinner_item,
                new String[]{getString(R.string.parameter_label), getString(R.string.variable_label),
                        getString(R.string.hyperbolic_label), getString(R.string.delta_label)}));

        nameInput.setOnKeyListener(new KeyListenerImpl(this));
        valueInput.setOnEditorActionListener(new DoneActionListener(this));
        view.findViewById(R.id.statistic_style_distribution).setOnClickListener(new StatisticPlotClickListener(this));
        view.findViewById(R.id.statistic_style_lines).setOnClickListener(new StatisticStyleToggleListener(this));
        view.findViewById(R.id.statistic_style_candles).setOnClickListener(new CandleStyleClickListener(this));
        view.findViewById(R.id.statistic_style_columns).setOnClickListener(new PlotToggleClickListener(this));
        modeButton.setOnClickListener(new AverageNDialogListener(this));
        settingsButton.setOnClickListener(new HighlightToggleClickListener(this));
        view.findViewById(R.id.statistic_toggle_input).setOnClickListener(new ToggleVisibilityListener(this));
        view.findViewById(R.id.statistic_choose_value).setOnClickListener(new ShowOptionsClickListener(this));
        view.findViewById(R.id.statistic_clear).setOnClickListener(new ClearClick());
        setHasOptionsMenu(false);
        return view;
    }

    /** Asks before all values are deleted. */
    public class ClearClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The dialog only asks; what either button does is left to the listeners, which
            // receive the fragment.
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.statlist_clear_question)
                    .setPositiveButton(android.R.string.ok, new ConfirmDialogListener(StatisticsFragment.this))
                    .setNegativeButton(R.string.generic_cancel, new DismissDialogListener3(StatisticsFragment.this))
                    .show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs before the post at the end, so anything queued there sees dataSeries set.
        dataSeries = storage.getCurrentList();
        // With no current list, an empty series is created, added to the lists and made current,
        // so the screen always has one to edit.
        if (dataSeries == null) {
            dataSeries = new StatisticSeries();
            storage.getLists().add(dataSeries);
            storage.setCurrentList(dataSeries);
        }
        nameInput.setText(dataSeries.getName());
        int style = dataSeries.getStyle();
        // Style codes outside STYLES, such as -1 or 8, fall back to the distribution chart.
        plotView.setPlotStyle(style >= 0 && style < STYLES.length ? STYLES[style] : StatisticType.statisticDistribution);
        modeButton.setImageResource(dataSeries.axisIndex != 0 ? R.drawable.ic_average_n : R.drawable.ic_trending_up_white_48dp);
        settingsButton.setImageResource(dataSeries.highlighted ? R.drawable.checkbox_marked : R.drawable.checkbox_blank_outline);
        int shown = dataSeries.getPlotIndex();
        // A stored 5 selects entry 0; the stored value itself is not changed here.
        yValueLabel.setSelection(shown >= 0 && shown < 4 ? shown : 0);
        // A selection from an earlier visit is dropped, so the first entry appends.
        selectedIndex = null;
        scrollView.post(new RefreshTask(new Model(this)));
    }

    @Override
    public void onStop() {
        // Soft keyboards send no key events to KeyListenerImpl, so the name is taken once more here.
        dataSeries.setName(nameInput.getText().toString());
        super.onStop();
    }
}
