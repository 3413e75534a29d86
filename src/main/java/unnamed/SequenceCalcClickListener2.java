/*
 * A click calls SequenceActivity.calc with a null argument, which runs the activity's calculation
 * from this button.
 */
package unnamed;

import android.view.View;

import de.brilefen.mathematics.gui.activity.formula.SequenceActivity;

public class SequenceCalcClickListener2
  implements View.OnClickListener
{
  public final SequenceActivity activity;

  public SequenceCalcClickListener2(SequenceActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.calc(null);
  }
}
