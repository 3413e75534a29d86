/*
 * Shows a popup menu anchored to a row's image button in CalculatorFragment3. It keeps the
 * fragment, button, expression and row so that the DeleteItemListener it installs can remove
 * exactly that expression and row.
 */
package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.widget.ImageButton;

public class FunctionMenuClickListener2 
implements View.OnClickListener {
    public final CalculatorFragment3 fragment;
    public final ImageButton button;
    public final ExpressionNode function;
    public final View row;

    public FunctionMenuClickListener2(CalculatorFragment3 calculatorFragment, ImageButton imageButton, ExpressionNode expressionNode, View view) {
        this.fragment = calculatorFragment;
        this.button = imageButton;
        this.function = expressionNode;
        this.row = view;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(this.fragment.getActivity(), this.button);
        popupMenu.getMenuInflater().inflate(2131427343, popupMenu.getMenu());
        popupMenu.show();
        // The listener is attached right after show(), on the same thread, before any item can be
        // picked.
        popupMenu.setOnMenuItemClickListener(new DeleteItemListener(this));
    }
}
