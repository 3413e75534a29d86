/*
 * Switches the statistics plot between plain columns and colour columns, with a matching style
 * number on the data series, then refreshes the plot.
 */
package unnamed;

import android.view.View;

public class PlotToggleClickListener implements View.OnClickListener {
    
    public final StatisticsFragment owner;

    public PlotToggleClickListener(final StatisticsFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final View v) {
        
        // Nothing happens while the fragment has no plot view.
        if (owner.plotView != null) {
            // Any style other than statisticColumns, including statisticColorColumns, switches to
            // plain columns, so repeated taps alternate between the two; the data series is
            // restyled only when present.
            if (owner.plotView.getPlotStyle() != StatisticType.statisticColumns) {
                
                owner.plotView.setPlotStyle(StatisticType.statisticColumns);
                
                if (owner.dataSeries != null) {
                    owner.dataSeries.setStyle(6);
                }
            } else {
                
                owner.plotView.setPlotStyle(StatisticType.statisticColorColumns);
                
                if (owner.dataSeries != null) {
                    owner.dataSeries.setStyle(7);
                }
            }

            StatisticsFragment.refreshPlot(owner);
        }
    }
}
