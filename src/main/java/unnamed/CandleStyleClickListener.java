/*
 * Toggles a statistics plot between two candlestick styles on each click. Red/green switches to
 * black/white, and any other style switches to red/green. The owner's data series gets a matching
 * numeric style (4 or 2) when one exists, and the plot is refreshed after either branch.
 */
package unnamed;

import android.view.View;

import de.brilefen.mathlib.views.plot.StatisticListPlotView;

public class CandleStyleClickListener implements View.OnClickListener {

    public final StatisticsFragment owner;

    public CandleStyleClickListener(StatisticsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        StatisticListPlotView plotView = owner.plotView;
        // While the owner has no plot view, the click does nothing, not even a refresh.
        if (plotView != null) {
            if (plotView.getPlotStyle() == StatisticType.statisticCandleSticksRedGreen) {
                // next style (Black/White Candlesticks)
                owner.plotView.setPlotStyle(StatisticType.statisticCandleSticksBlackWhite);

                if (owner.dataSeries != null) {
                    owner.dataSeries.setStyle(4);
                }
            } else {
                owner.plotView.setPlotStyle(StatisticType.statisticCandleSticksRedGreen);

                if (owner.dataSeries != null) {
                    owner.dataSeries.setStyle(2);
                }
            }

            StatisticsFragment.refreshPlot(owner);

        }
    }
}
