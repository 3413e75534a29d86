/*
 * Global layout listener that caps a scroll view at a fixed height, cutting it down once a layout
 * pass leaves it taller than maxHeight.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import de.brilefen.mathematics.gui.activity.plot.PlotterActivity;

public class MaxHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
  public final ScrollView scrollView;
  public final int maxHeight;

  public MaxHeightLayoutListener(final PlotterActivity activity, final ScrollView scrollView, final int maxHeight)
  {
    this.scrollView = scrollView;
    this.maxHeight = maxHeight;
  }

  @Override
  public void onGlobalLayout()
  {
    // Only taller views are changed; once capped, the height equals maxHeight, so later passes
    // skip this branch. The activity argument is not kept.
    if (this.scrollView.getHeight() > this.maxHeight) {
      ViewGroup.LayoutParams lp = this.scrollView.getLayoutParams();
      // The params object is changed and reapplied, which requests a new layout.
      lp.height = this.maxHeight;
      this.scrollView.setLayoutParams(lp);
    }
  }
}
