/*
 * Forwards a click on its view to the conversion fragment's toggleSign, keeping a reference to
 * that fragment for the listener's lifetime.
 */
package unnamed;

import android.view.View;

public class ActionClickListener9
  implements View.OnClickListener
{
  public final ConversionFragment fragment;

  public ActionClickListener9(ConversionFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.toggleSign();
  }
}
