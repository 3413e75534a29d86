/*
 * Cycles the owner's plot style from lines to filled lines to dot lines and back to lines, setting
 * the series style to 1, 3 and 5 in step. Without a plot view nothing happens, and a null series
 * is skipped. Any other current style restarts the cycle at lines. The plot is refreshed after
 * each change.
 */
package unnamed;

import android.view.View;

public class StatisticStyleToggleListener implements View.OnClickListener {
    public final StatisticsFragment owner;

    public StatisticStyleToggleListener(StatisticsFragment statisticsFragment) {
        owner = statisticsFragment;
    }

    @Override
    public void onClick(View view) {
        if (owner.plotView != null) {
            if (owner.plotView.getPlotStyle() == StatisticType.statisticLines) {
                owner.plotView.setPlotStyle(StatisticType.statisticFilledLines);
                if (owner.dataSeries != null) {
                    owner.dataSeries.setStyle(3);
                }
            } else if (owner.plotView.getPlotStyle() == StatisticType.statisticFilledLines) {
                owner.plotView.setPlotStyle(StatisticType.statisticDotLines);
                if (owner.dataSeries != null) {
                    owner.dataSeries.setStyle(5);
                }
            } else {
                owner.plotView.setPlotStyle(StatisticType.statisticLines);
                if (owner.dataSeries != null) {
                    owner.dataSeries.setStyle(1);
                }
            }
            StatisticsFragment.refreshPlot(owner);
        }
    }
}
