/*
 * Click handler that clears the static points list of PointsFragment and rebuilds the panel's
 * point views so none remain.
 */
package unnamed;

import android.view.View;

public class ClearHistoryClickListener implements View.OnClickListener
{
  public final PointsFragment panel;

  public ClearHistoryClickListener(final PointsFragment panel)
  {
    this.panel = panel;
  }

  @Override
  public void onClick(View v)
  {
    PointsFragment.points.clear();
    this.panel.rebuildPointViews();
  }
}
