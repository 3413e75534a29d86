/*
 * A click calls the static ListFragment.openSeventh with the held list fragment and the class of
 * the independence-test statistics activity.
 */
package unnamed;

import android.view.View;

import de.brilefen.mathematics.gui.activity.statistic.StatisticIndependencyActivity;

public class StatIndependencyClickListener
  implements View.OnClickListener
{
  public final ListFragment fragment;

  public StatIndependencyClickListener(ListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    ListFragment.openSeventh(this.fragment, StatisticIndependencyActivity.class);
  }
}
