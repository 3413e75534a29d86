/*
 * Shows a popup menu, inflated from a fixed menu resource and anchored to a row's image button in
 * FunctionEditorFragment. Item choices go to a MenuItemClickListener5 that can reach the stored
 * fragment, button, expression and row.
 */
package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.widget.ImageButton;

public class FunctionMenuOpener implements View.OnClickListener {

    public final FunctionEditorFragment fragment;
    public final ImageButton button;
    public final ExpressionNode function;
    public final View row;

    public FunctionMenuOpener(FunctionEditorFragment functionEditorFragment, ImageButton imageButton, ExpressionNode expressionNode, View view) {
        this.fragment = functionEditorFragment;
        this.button = imageButton;
        this.function = expressionNode;
        this.row = view;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(this.fragment.getActivity(), this.button);
        popupMenu.getMenuInflater().inflate(2131427348, popupMenu.getMenu());
        popupMenu.show();
        // Attached after show() on the same thread, so it is in place before the user can choose
        // an item.
        popupMenu.setOnMenuItemClickListener(new MenuItemClickListener5(this));
    }
}
