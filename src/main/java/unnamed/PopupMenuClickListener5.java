/*
 * Shows a popup menu anchored at the clicked view for one Solution in EquationListFragment4.
 * FunctionMenuListener is given this object, so it can use the fragment and the solution when an
 * item is chosen.
 */
package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.View;

public class PopupMenuClickListener5 implements View.OnClickListener
{
	public final EquationListFragment4 fragment;
	public final Solution equation;

	public PopupMenuClickListener5(EquationListFragment4 fragment, Solution equation)
	{
		this.fragment = fragment;
		this.equation = equation;
	}

	public void onClick(View v)
	{
		PopupMenu popupMenu = new PopupMenu(fragment.getActivity(), v);
		MenuInflater inflater = popupMenu.getMenuInflater();
		inflater.inflate(2131427335, popupMenu.getMenu());
		popupMenu.show();
		popupMenu.setOnMenuItemClickListener(new FunctionMenuListener(this));
	}
}
