/*
 * Holds the fragment, expression, fraction segment, numeric value and views for one displayed
 * result, and on click shows a popup menu anchored at the clicked view. EquationMenuListener2 is
 * given this object and reads these fields when a menu item is chosen.
 */
package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.View;

import de.brilefen.mathlib.views.display.NumericSegmentView;

public class ExpressionPopupListener implements View.OnClickListener
{
	public final CalculatorFragment2 fragment;
	public final double value;
	public final ExpressionNode expression;
	public final Fraction segment;
	public final NumericSegmentView view;
	public final View anchorView;

	public ExpressionPopupListener(CalculatorFragment2 fragment, NumericSegmentView numeric, ExpressionNode expression, Fraction segment, double value, View view)
	{
		this.fragment = fragment;
		this.view = numeric;
		this.expression = expression;
		this.segment = segment;
		this.value = value;
		this.anchorView = view;
	}

	public void onClick(View v)
	{
		PopupMenu popupMenu = new PopupMenu(fragment.getActivity(), v);
		MenuInflater inflater = popupMenu.getMenuInflater();
		inflater.inflate(2131427351, popupMenu.getMenu());
		popupMenu.show();
		// All fields are final, so the menu listener sees the values given at construction.
		popupMenu.setOnMenuItemClickListener(new EquationMenuListener2(this));
	}
}
