/*
 * On every key event, copies the name field's current text into the current calculation's title.
 * It returns false so the field still handles the key normally.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

public class InputKeyListener
  implements View.OnKeyListener
{
  public final SequenceListFragment fragment;

  public InputKeyListener(SequenceListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event)
  {
    this.fragment.storage.getCurrentCalc().setTitle(this.fragment.nameField.getText().toString());
    return false;
  }
}
