/*
 * Scrolls the fragment's scroll view to its bottom; 130 is View.FOCUS_DOWN.
 */
package unnamed;

public class ScrollToEndRunnable
  implements Runnable
{
  public final ExpressionListFragment2 fragment;

  public ScrollToEndRunnable(ExpressionListFragment2 fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    this.fragment.scrollView.fullScroll(130);
  }
}
