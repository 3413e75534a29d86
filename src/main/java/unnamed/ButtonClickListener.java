/*
 * Click handler that asks the statistics list fragment to add a statistic; it keeps no other
 * state.
 */
package unnamed;

import android.view.View;

public class ButtonClickListener implements View.OnClickListener
{
  public final StatisticsListFragment fragment;

  public ButtonClickListener(final StatisticsListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v)
  {
    this.fragment.addStatistic();
  }
}
