/*
 * Opens a popup menu anchored to an item's button and hands the user's choice to a
 * DeleteItemMenuListener built from this object, which keeps the fragment, button, expression and
 * item view for that listener.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageButton;

public class OptionsMenuClickListener
  implements View.OnClickListener
{
  public final ImageButton button;
  public final ExpressionNode expression;
  public final View itemView;
  public final ExpressionListFragment fragment;

  public OptionsMenuClickListener(ExpressionListFragment fragment, ImageButton button, ExpressionNode expression, View itemView)
  {
    this.fragment = fragment;
    this.button = button;
    this.expression = expression;
    this.itemView = itemView;
  }

  @Override
  public void onClick(View view)
  {
    PopupMenu popup = new PopupMenu(this.fragment.getActivity(), this.button);
    MenuInflater inflater = popup.getMenuInflater();
    inflater.inflate(R.menu.expression_menu, popup.getMenu());
    popup.show();
    // Attaching the listener after show() still precedes any choice, since both calls run within
    // this one click handler.
    popup.setOnMenuItemClickListener(new DeleteItemMenuListener(this));
  }
}
