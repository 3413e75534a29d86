/*
 * Shows the current DataSeries from storage as a table: onStart fetches it, and updateTable
 * rebuilds every row from scratch. Each entry gets a row with its label, x, y and sum, the sum in
 * bold, followed by one bold totals row from sumX, sumY and totalSum. The three header labels take
 * the series name and its x and y descriptions, and two segment displays show lastIndex() and
 * covariance(). Every number goes through numberFormat, and the menu's edit item opens
 * StatisticTableEditorActivity.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import de.brilefen.mathematics.gui.activity.statistic.StatisticTableEditorActivity;
import de.brilefen.mathlib.views.display.NumericSegmentView;

import java.text.DecimalFormat;

public class StatisticTableFragment extends BaseFragment {

    public TableLayout tableLayout;

    public NumericSegmentView deviationSegment;
    public NumericSegmentView meanSegment;

    public TextView meanLabel;

    public TextView deviationLabel;

    public TextView sumLabel;

    public DataSeries statistics;
    /**
     * Up to five decimals with trailing zeros dropped: 3.0 gives "3", 2.5 gives "2.5" and 1/3
     * gives "0.33333".
     */
    public DecimalFormat numberFormat = new DecimalFormat("0.#####");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.statisticlistfragment, container, false);

        tableLayout = result.findViewById(R.id.statistictablelayout);

        deviationSegment = result.findViewById(R.id.variancenumericsegments);
        deviationSegment.setSegmentSize(14.0F);
        // The renderer is used only while the calculator font is off. The preference is read once
        // here, so a change shows after the view is recreated.
        deviationSegment.setUseRenderer(!Preferences.isCalculatorFont(activity));

        meanSegment = result.findViewById(R.id.meannumericsegments);
        meanSegment.setSegmentSize(14.0F);
        meanSegment.setUseRenderer(!Preferences.isCalculatorFont(activity));

        meanLabel = result.findViewById(R.id.statisticslabelcell);

        deviationLabel = result.findViewById(R.id.variancelabel);

        sumLabel = result.findViewById(R.id.sumlabel);

        setHasOptionsMenu(true);

        return result;
    }

    /**
     * Needs onCreateView to have bound the views and statistics to be set, which onStart does just
     * before calling this.
     */
    public final void updateTable() {
        tableLayout.removeAllViews();

        meanLabel.setText(statistics.getName());
        deviationLabel.setText(statistics.xDescription());
        sumLabel.setText(statistics.yDescription());

        tableLayout.removeAllViews();

        new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);

        // An empty series gives no entry rows, only the totals row.
        for (int j = 0; j < statistics.size(); j++) {
            View row = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.statistictablerow, null);

            TextView label = row.findViewById(R.id.statisticslabelcell);
            label.setText(statistics.labelAt(j));

            TextView xSum = row.findViewById(R.id.sumxstats);
            xSum.setText(numberFormat.format(statistics.xAt(j)));

            TextView ySum = row.findViewById(R.id.sumystats);
            ySum.setText(numberFormat.format(statistics.yAt(j)));

            TextView mixedSum = row.findViewById(R.id.sumstats);
            mixedSum.setText(numberFormat.format(statistics.sumAt(j)));
            mixedSum.setTypeface(Typeface.DEFAULT_BOLD);

            tableLayout.addView(row);
        }

        // In the totals row only the three number cells are set; its label cell keeps what the row
        // layout holds.
        View row = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.statistictablerow, null);

        TextView xSum = row.findViewById(R.id.sumxstats);
        xSum.setText(numberFormat.format(statistics.sumX()));
        xSum.setTypeface(Typeface.DEFAULT_BOLD);

        TextView ySum = row.findViewById(R.id.sumystats);
        ySum.setText(numberFormat.format(statistics.sumY()));
        ySum.setTypeface(Typeface.DEFAULT_BOLD);

        TextView mixedSum = row.findViewById(R.id.sumstats);
        mixedSum.setText(numberFormat.format(statistics.totalSum()));
        mixedSum.setTypeface(Typeface.DEFAULT_BOLD);

        tableLayout.addView(row);

        meanSegment.setText(numberFormat.format(statistics.lastIndex()));
        deviationSegment.setText(numberFormat.format(statistics.covariance()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so a series changed elsewhere, e.g. in the editor opened from the
        // menu, is read again and the table rebuilt.
        statistics = storage.getCurrentTable();
        updateTable();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item only reaches super, whose result is returned in both cases.
        if (item.getItemId() == R.id.menu_edit) {
            openActivity(StatisticTableEditorActivity.class);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.bottom_tables, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
}
