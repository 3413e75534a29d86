/*
 * Click handler bound to one StatisticSeries when it is built; each click asks the host fragment
 * to select that series.
 */
package unnamed;

import android.view.View;

public class ItemClickListener3 implements View.OnClickListener
{
  public final StatisticsListFragment host;
  public final StatisticSeries item;

  public ItemClickListener3(final StatisticsListFragment host, final StatisticSeries item)
  {
    this.host = host;
    this.item = item;
  }

  @Override
  public void onClick(View v)
  {
    this.host.selectStatistic(this.item);
  }
}
