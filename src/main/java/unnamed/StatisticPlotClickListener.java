/*
 * On a tap, switches the owner's plot view to the distribution style and its data series to style
 * 0, skipping whichever is null, then refreshes the plot.
 */
package unnamed;

import android.view.View;

public class StatisticPlotClickListener
  implements View.OnClickListener
{
  public final StatisticsFragment owner;

  public StatisticPlotClickListener(StatisticsFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(View view)
  {
    if (this.owner.plotView != null) {
      this.owner.plotView.setPlotStyle(StatisticType.statisticDistribution);
    }
    if (this.owner.dataSeries != null) {
      this.owner.dataSeries.setStyle(0);
    }
    StatisticsFragment.refreshPlot(this.owner);
  }
}
