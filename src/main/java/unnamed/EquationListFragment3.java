/*
 * Shows the stored transform equations as a list of rendered formula rows, each with a popup menu
 * button, and hides or shows the add button as the list scrolls. onCreateView binds the container,
 * scroll view and add button, and populateEquations rebuilds every row from storage on each
 * onStart. removeEquation keeps index-based calculation favorites pointing at the right equations
 * before it takes one out of the list.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.brilefen.mathematics.gui.activity.equation.TransformEquationViewActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import de.brilefen.mathematics.gui.views.scroll.ObservableScrollView;
import de.brilefen.mathlib.views.display.MathView;

public class EquationListFragment3 extends EquationMenuFragment implements ScrollListener {
	// Last recorded vertical scroll offset, -1 before any scrolling
	public static int lastScrollY = -1;

	public ImageView addButton;
	public boolean navigationOpened = false;
	public ObservableScrollView scrollView;
	public LinearLayout container;
	
	@Override
	public void onScrollStarted(ObservableScrollView view) {
		
		// The add button comes back only when the last scroll ended at the top and the previous
		// hide did not report success; the flag is then reset for the next gesture.
		if (lastScrollY == 0 && !navigationOpened) {
			SideNavigationActivity.showView(addButton);
		}
		
		navigationOpened = false;
	}

	@Override
	public void onScrollStopped(ObservableScrollView view) {}

	@Override
	public void onScrolled(ObservableScrollView view, int x, int y, int oldX, int oldY) {
		// On tablets a positive offset is not recorded, so lastScrollY changes there only when the
		// list returns to 0.
		if (y > 0 && !AndroidUtils.isTablet(activity)) {
			if (SideNavigationActivity.hideView(addButton)) {
				navigationOpened = true;
			}
			lastScrollY = y;
		}
		
		else if (y == 0) {
			lastScrollY = y;
		}
	}

	
	public void addEquation(EquationTransform equation) {
		// The chosen equation is stored as current before the editor activity opens, so that
		// activity can read it.
		storage.setCurrentEquation(equation);
		openActivity(TransformEquationViewActivity.class);
	}
	
	public void onDeleteEquation(EquationTransform equation, final View view) {
		removeEquation(equation, view);
	}
	
	/**
	 * Deletes the equation and updates the favorite entries referring to it
	 * 
	 * @param equation
	 * @param view
	 */
	public void removeEquation(EquationTransform equation, final View view) {
		// The index is looked up before the equation is removed, because favorites refer to
		// equations by position in this list.
		int index = storage.getTraEquations().indexOf(equation);
		
		for (FormulaFolder mode : storage.getFavorites()) {
			// The counter advances only when nothing was removed, since a removal shifts the next
			// item into slot i.
			for (int i = 0; i < mode.items.size();) {
				FavoriteItem item = (FavoriteItem) mode.items.get(i);
				if (item.type == FavoriteItem.TYPE_CALCULATION) {
					// Example: removing index 2 drops favorites with index 2, turns 3 into 2 and
					// leaves 1 as it is, so every remaining favorite still points at the same
					// equation.
					if (item.index == index) {
						mode.items.remove(item);
						continue;
					}
					else if (item.index > index) {
						item.index--;
					}
				}
				++i;
			}
		}

		storage.getTraEquations().remove(equation);
		// Only the row is hidden rather than removed; the next populateEquations rebuilds the list
		// without it.
		view.setVisibility(View.GONE);
	}

	/**
	 * Fills container with list of equation entries
	 */
	public void populateEquations() {
		// Old rows are cleared first, so repeated onStart calls never duplicate entries.
		container.removeAllViews();
		for(EquationTransform equation : storage.getTraEquations()) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.equation_holder_layout2, null);

			MathView txt = (MathView) v.findViewById(R.id.equation_view);
			// Rows are marked interactive so the attached FormulaViewListener gets events from the
			// formula view.
			txt.interactive = true;

			ExpressionNode menf = equation.toFormula();
			txt.setRootNode(menf);
			txt.setListener(new FormulaViewListener(this, equation));
			ImageButton button = (ImageButton)v.findViewById(R.id.more_button);
			button.setOnClickListener(new PopupMenuClickListener4(this, equation, v));

			container.addView(v);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View top = inflater.inflate(R.layout.equation_list2, container, false);
		// The field shares its name with the container parameter, hence this.container for the
		// inner equation holder.
		this.container = (LinearLayout) top.findViewById(R.id.equation_holder);

		scrollView = (ObservableScrollView)top.findViewById(R.id.scroll_view);
		scrollView.setScrollListener(this);
		
		addButton = (ImageView)top.findViewById(R.id.add_button);
		addButton.setOnClickListener(new OpenTransformEditorListener(this));
				
		setHasOptionsMenu(true);	
		
	    return top;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Rows are rebuilt after super.onStart on every start, so edits made elsewhere appear when
		// the fragment returns.
		populateEquations();
	}
}
