/*
 * A click calls the static ListFragment.openEighth with the held list fragment and the class of
 * the linear regression statistics activity.
 */
package unnamed;

import android.view.View;

import de.brilefen.mathematics.gui.activity.statistic.StatisticLinearRegressionActivity;

public class LinearRegressionNavListener
  implements View.OnClickListener
{
  public final ListFragment fragment;

  public LinearRegressionNavListener(ListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    ListFragment.openEighth(this.fragment, StatisticLinearRegressionActivity.class);
  }
}
