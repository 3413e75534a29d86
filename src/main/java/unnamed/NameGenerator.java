/*
 * Fragment listing stored polynomials and named functions, each in sorted order, as rows with a
 * checkbox, a name view, an info view and a menu button. A click opens a plotter or the function
 * menu, depending on the item's exact class. A long click removes the item and renumbers favorites
 * that point to later list positions. Scroll callbacks hide the add button while the list is
 * scrolled away from the top and show it again when a scroll starts from the top. The static
 * nextFunctionId picks labels for new functions, both here and in other screens.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import de.brilefen.mathematics.gui.activity.function.FunctionInputActivity;
import de.brilefen.mathematics.gui.activity.function.FunctionMenuActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import de.brilefen.mathematics.gui.activity.plot.Plotter3DActivity;
import de.brilefen.mathematics.gui.activity.plot.PlotterActivity;
import de.brilefen.mathematics.gui.views.scroll.ObservableScrollView;
import de.brilefen.mathlib.views.display.MathView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NameGenerator extends BaseFragment implements ScrollListener {

	/**
	 * Last scroll offset recorded by onScrolled; it starts at -1, so onScrollStarted shows nothing
	 * until a scroll has been seen.
	 */
	public static int lastScrollY=-1;
	public ObservableScrollView scrollView;
	public ImageView addButton;
	public LinearLayout listLayout;
	/**
	 * Set when onScrolled has hidden the add button, and cleared at the start of each scroll.
	 */
	public boolean sideNavShown=false;

	/**
	 * 
	 * @return generate a valid function id
	 */

	public static int nextFunctionId(final Context context) {
		// Tries i = 1, 2, ... and returns the first i whose label f_i is used in neither list;
		// with f_1 and f_3 taken it returns 2. The loop always ends, because the lists are finite.
		int i = 0;
		boolean found;
		do {
			found = true;
			i++;
			for (final Polynomial m : (List<Polynomial>) MathWorkspace.getInstance(context).getFunctions()) {
				if (m.label.equals("f_" + i)) {
					found = false;
					break;
				}
			}
			if (found) {
				// Named functions are checked only when no polynomial already uses the label.
				for (final LabeledFunction namedFunction : (List<LabeledFunction>) MathWorkspace.getInstance(context).getNamedFunctions()) {
					if (namedFunction.label.equals("f_" + i)) {
						found = false;
						break;
					}
				}
			}

		} while (!found);
		return i;
	}

	public void onItemClicked(final FunctionLabel container1) {
		final Intent intent;
		// Exact class match, so subclasses of LabeledFunction take the expression branch.
		if (container1.getClass() == LabeledFunction.class) {
			final LabeledFunction namedFunction = (LabeledFunction) container1;
			// The expression tree is made current before the plotter starts.
			storage.setCurrentExpression(namedFunction.node);
			// A function that uses y opens the 3D plotter; otherwise y is fixed at 0 and the 2D
			// plotter gets the formula flag.
			if (namedFunction.hasYVariableCheck()) {
				intent = new Intent(activity, Plotter3DActivity.class);
			} else {
				AppState.getInstance().setVariable("y", 0.0);
				intent = new Intent(activity, PlotterActivity.class);
				intent.putExtra("formula", true);
			}
			startActivity(intent);
		} else {
			// Anything that is not exactly a LabeledFunction must be a Polynomial here.
			AppState.getInstance().setFunction((Polynomial) container1);
			AppState.getInstance().setSecondFunction(null);
			openActivity(FunctionMenuActivity.class);
		}
	}

	public void onItemLongClicked(final FunctionLabel container1, final View removeItem) {
		// The same exact-class test as onItemClicked decides which list the item is removed from.
		if (container1.getClass() == LabeledFunction.class) {
			removeFunction((LabeledFunction) container1, removeItem);
		} else {
			removePolynomial((Polynomial) container1, removeItem);
		}
	}

	/**
	 * removes a function from the equation list
	 */

	public void removeFunction(final LabeledFunction item, final View removeItem) {
		// Favorites of type TYPE_STATISTIC hold positions in the named-function list, so the
		// position is read before the item is removed.
		final int index = storage.getNamedFunctions().indexOf(item);

		for (final FormulaFolder entry : (List<FormulaFolder>) storage.getFavorites()) {
			// i advances only when nothing was removed, because a removal shifts the next element
			// into slot i. Removing position 2 drops the favorites at 2 and turns 3 into 2 and 5
			// into 4.
			for (int i = 0; i < entry.items.size(); ) {
				final FavoriteItem obj = (FavoriteItem) entry.items.get(i);
				if (obj.type == FavoriteItem.TYPE_STATISTIC) {
					if (obj.index == index) {
						entry.items.remove(obj);
						// the next entry has moved to this position
						continue;
					} else if (obj.index > index) {
						obj.index = obj.index - 1;
					}
				}
				i++;
			}
		}
		// Removal happens only after reindexing; the row is hidden rather than the list being
		// rebuilt.
		storage.getNamedFunctions().remove(item);
		removeItem.setVisibility(View.GONE);
		Toast.makeText(activity, item.getLabel() + " " + getResources().getString(R.string.infostring18), Toast.LENGTH_SHORT).show();
	}

	public void removePolynomial(final Polynomial item, final View removeItem) {
		// The same reindexing is done for TYPE_EQUATION favorites, which hold positions in the
		// polynomial list.
		final int index = storage.getFunctions().indexOf(item);

		for (final FormulaFolder entry : (List<FormulaFolder>) storage.getFavorites()) {
			for (int i = 0; i < entry.items.size(); ) {
				final FavoriteItem obj = (FavoriteItem) entry.items.get(i);
				if (obj.type == FavoriteItem.TYPE_EQUATION) {
					if (obj.index == index) {
						entry.items.remove(obj);
						// the next entry has moved to this position
						continue;
					} else if (obj.index > index) {
						obj.index = obj.index - 1;
					}
				}
				i++;
			}
		}
		storage.getFunctions().remove(item);
		removeItem.setVisibility(View.GONE);
		Toast.makeText(activity, item.getFullName() + " " + getResources().getString(R.string.infostring18), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onScrollStarted(final ObservableScrollView view) {
		// Shows the button when a scroll starts at the top, unless a hide has happened since the
		// last start; the flag is cleared either way.
		if(lastScrollY==0) {
			if(!sideNavShown)
				SideNavigationActivity.showView(addButton);

		}
	sideNavShown=false;
	}

	@Override
	public void onScrolled(final ObservableScrollView view, final int x, final int y, final int oldX, final int oldY) {
		// On phones any offset below the top hides the button; on tablets the button stays and
		// lastScrollY changes only when y reaches 0.
		if(y>0 && !AndroidUtils.isTablet(activity)) {
			if(SideNavigationActivity.hideView(addButton))
				sideNavShown=true;

			lastScrollY=y;
		} else if (y==0) {
			lastScrollY=0;
		}

	}

	@Override
	public void onScrollStopped(final ObservableScrollView view) {

	}

	public void showIntervalPlotter() {
		// Storage polynomials are copied in only when both AppState lists are empty, so an
		// existing selection is kept.
		if (AppState.getInstance().getPolynomials().size() == 0 && AppState.getInstance().getFunctions().size() == 0)  {
			AppState.getInstance().getPolynomials().addAll(storage.getFunctions());
		}
		final Intent intent = new Intent(activity, PlotterActivity.class);
		// The mode extra tells the plotter which view to show; showHistoryPlotter differs only in
		// this value.
		intent.putExtra("mode", "interval");
		startActivity(intent);	
	}

	public void showHistoryPlotter() {
		if (AppState.getInstance().getPolynomials().size() == 0 && AppState.getInstance().getFunctions().size() == 0)  {
			AppState.getInstance().getPolynomials().addAll(storage.getFunctions());
		}
		final Intent intent = new Intent(activity, PlotterActivity.class);
		intent.putExtra("mode", "history");
		startActivity(intent);		
	}

	public void addFunction() {
		AppState.getInstance().getEditor().reset();
		// Prefills the freshly reset editor with the next free label, such as f_2.
		AppState.getInstance().getEditor().setText("f_" + nextFunctionId(activity));
		openActivity(FunctionInputActivity.class);
	}

	/**
	 * generates the list from the stored equations and functions
	 */

	public final void refreshList() {
		// Both AppState lists are emptied because every row and its checkbox is created anew.
		listLayout.removeAllViews();
		AppState.getInstance().getPolynomials().clear();
		AppState.getInstance().getFunctions().clear();
		int index = 0;
		View entryView;
		// Sorting a copy leaves the order in storage unchanged; the order comes from Polynomial's
		// natural ordering.
		final List<Polynomial> polynomials = new ArrayList<Polynomial>();
		for (final Polynomial yp : (List<Polynomial>) storage.getFunctions()) {
			polynomials.add(yp);
		}
		Collections.sort(polynomials);
		for (final Polynomial yp : polynomials) {
			entryView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.namegeneratorentry, null);
			final CheckBox checkView = (CheckBox) entryView.findViewById(R.id.nameview_checkbox);
			checkView.setOnCheckedChangeListener(new SelectionChangeListener(this, yp));
			final MathView nameView = (MathView) entryView.findViewById(R.id.nameview);
			// The name view is display only, while the info view accepts interaction.
			nameView.interactive = false;
			final ExpressionNode expression = new ExpressionNode();
			expression.appendChild(new ValueNode(yp.label));
			expression.appendChild(new ValueNode("(x)"));
			nameView.setRootNode(expression);
			nameView.setListener(new MathViewCallback(this, yp));
			final MathView infoView = (MathView) entryView.findViewById(R.id.infoview);
			infoView.interactive = true;
			try {
				// A failed conversion still leaves the row in the list.
				infoView.setRootNode(yp.toFunction());
			} catch (final EvaluationException e) {
				// the info view stays empty
			}
			infoView.setListener(new PlotMenuCallback(this, yp));
			((ImageButton) entryView.findViewById(R.id.name_menu_button)).setOnClickListener(new MenuButtonClickListener(this, yp, entryView));
			listLayout.addView(entryView);
		}

		final List<LabeledFunction> namedFunctions = new ArrayList<LabeledFunction>();
		for (final LabeledFunction namedFunction : (List<LabeledFunction>) storage.getNamedFunctions()) {
			namedFunctions.add(namedFunction);
		}
		Collections.sort(namedFunctions);
		for (final LabeledFunction namedFunction : namedFunctions) {
			entryView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.namegeneratorentry, null);
			((CheckBox) entryView.findViewById(R.id.nameview_checkbox)).setOnCheckedChangeListener(new ItemCheckListener(this, namedFunction));

			final MathView nameView = (MathView) entryView.findViewById(R.id.nameview);
			String nameText = namedFunction.label;
			// Functions labeled plain f are shown as f_1, f_2, ... in sorted order; the counter
			// counts only these rows, and the stored label stays as it is.
			if (nameText.equals("f")) {
				index++;
				nameText = "f_" + index;
			}

			nameView.interactive = false;
			final ExpressionNode expression = new ExpressionNode();
			expression.appendChild(new ValueNode(nameText));
			// Named functions show their own parameter list rather than a fixed (x).
			expression.appendChild(new ValueNode(namedFunction.getParamList()));
			nameView.setRootNode(expression);
			nameView.setListener(new FunctionViewListener(this, namedFunction));
			final MathView infoView = (MathView) entryView.findViewById(R.id.infoview);
			infoView.interactive = true;
			infoView.setRootNode(namedFunction.node);
			infoView.setListener(new ValueViewListener(this, namedFunction));

			((ImageButton) entryView.findViewById(R.id.name_menu_button)).setOnClickListener(new EquationMenuListener(this, namedFunction, entryView));
			listLayout.addView(entryView);
		}
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		inflater.inflate(R.menu.activity_menu_functions, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View ret = inflater.inflate(R.layout.namegeneratorlayout, container, false);
		listLayout = (LinearLayout) ret.findViewById(R.id.namegen_linearlayout_list);
		// Clears the second function each time the view is created.
		AppState.getInstance().setSecondFunction(null);
		scrollView = (ObservableScrollView) ret.findViewById(R.id.generator_scrollview);
		scrollView.setScrollListener(this);
		addButton=(ImageView) ret.findViewById(R.id.generator_add_button);
		addButton.setOnClickListener(new ReloadClickListener(this));
		setHasOptionsMenu(true);
		return ret;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
		case R.id.plot_history:
			showHistoryPlotter();
			break;
		case R.id.simplify_results:
			FunctionSimplifier.simplifyPair(activity);
			startActivity(new Intent(activity, FunctionMenuActivity.class));
			break;

		case R.id.interval_mode:
			showIntervalPlotter();
			break;

		}
		// super runs for every item, whether handled above or not.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The list is rebuilt on every start so changes made in other screens appear.
		refreshList();
	}

}
