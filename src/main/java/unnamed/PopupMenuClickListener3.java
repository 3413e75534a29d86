/*
 * A click opens a popup menu anchored on the stored image button and fills it from a menu
 * resource. It then gives this listener to MenuItemClickListener4, which can read the fragment,
 * the expression node and the row view kept here.
 */
package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.widget.ImageButton;

public class PopupMenuClickListener3
  implements View.OnClickListener
{
  public final ImageButton button;
  public final View anchorView;
  public final ExpressionNode formulaView;
  public final ExpressionListFragment2 activity;

  /**
   * anchorView is kept only for the item listener; the popup itself anchors on the button.
   */
  public PopupMenuClickListener3(ExpressionListFragment2 fragment, ImageButton imageButton, ExpressionNode expressionNode, View view)
  {
    this.activity = fragment;
    this.button = imageButton;
    this.formulaView = expressionNode;
    this.anchorView = view;
  }

  @Override
  public void onClick(View view)
  {
    PopupMenu menu = new PopupMenu(this.activity.getActivity(), this.button);
    menu.getMenuInflater().inflate(2131427343, menu.getMenu());
    menu.show();
    menu.setOnMenuItemClickListener(new MenuItemClickListener4(this));
  }
}
