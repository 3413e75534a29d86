package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageButton;

//listener showing a popup menu for an item of the list
public class ItemPopupClickListener implements View.OnClickListener
{
	public final ExpressionNode expression;
	public final FunctionEditorFragment fragment;
	public final ImageButton button;
	//view of the list item
	public final View anchor;

	public ItemPopupClickListener(FunctionEditorFragment fragment, ImageButton button, ExpressionNode expression, View anchor)
	{
		this.fragment = fragment;
		this.button = button;
		this.expression = expression;
		this.anchor = anchor;
	}

	@Override
	public void onClick(View v)
	{
		//show a contextual menu for the list item
		PopupMenu popupMenu = new PopupMenu(fragment.getActivity(), button);
		MenuInflater inflater = popupMenu.getMenuInflater();
		inflater.inflate(2131427348, popupMenu.getMenu());
		popupMenu.show();
		// The item listener receives this object to reach the expression, fragment and row view.
		popupMenu.setOnMenuItemClickListener(new PopupMenuItemListener2(this));
	}
}
