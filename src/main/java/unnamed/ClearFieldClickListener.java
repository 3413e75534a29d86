/*
 * A click calls the static ConversionFragment.swapUnits with the held fragment; no field is
 * cleared here.
 */
package unnamed;

import android.view.View;

public class ClearFieldClickListener
  implements View.OnClickListener
{
  public final ConversionFragment fragment;

  public ClearFieldClickListener(ConversionFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    ConversionFragment.swapUnits(this.fragment);
  }
}
