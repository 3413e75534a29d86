/*
 * Fragment for entering roots, poles and one y value, and building a rational function from them.
 * Entries are NumericInputHolder objects in a static list of three kinds: ROOT, POL and Y.
 * refreshList rebuilds one row per entry and gives each row a swipe listener that calls back into
 * this fragment. computeIntersections multiplies (x - r) factors into a numerator and a
 * denominator, can scale both using a single Y entry, then stores the result and opens the
 * function menu. Holders are re-read from their fields before each rebuild, computation or stop,
 * so typed values are kept.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import de.brilefen.mathematics.gui.activity.function.FunctionMenuActivity;

import java.util.ArrayList;
import java.util.List;

public class EquationsFragment extends BaseFragment implements TouchCallback {

	/**
	 * Static, so the entries outlive any single fragment instance and are shared by all of them;
	 * it holds NumericInputHolder objects.
	 */
	public static List items = new ArrayList();

	public LinearLayout listLayout;

	/**
	 * Empty handler; long presses are routed here, so they do nothing.
	 */
	public void onIntersectionClicked(final NumericInputHolder holder, final View view) {
	}

	@Override
	public void onTap(final Object data, final View view) {
		// A tap goes to the long-click handler, which removes the entry.
		onIntersectionLongClicked((NumericInputHolder) data, view);
	}

	/**
	 * compute the supplied roots and extreme value
	 */

	public void computeIntersections() {
		// At least one entry is needed; an empty list shows the dialog in the else branch instead.
		if (items.size() >= 1) {
			final List<NumericInputHolder> roots = new ArrayList<NumericInputHolder>();
			final List<NumericInputHolder> polynomials = new ArrayList<NumericInputHolder>();
			final List<NumericInputHolder> extremes = new ArrayList<NumericInputHolder>();

			for (final NumericInputHolder holder : (List<NumericInputHolder>) items) {
				// Copies the current field text into the holder before its kind and values are
				// read.
				holder.readFields();
				switch(holder.kind) {
				case POL: 
					polynomials.add(holder);
					break;
				case ROOT: 
					roots.add(holder);
					break;
				case Y:
					extremes.add(holder);
					break;

				}
			}
			try {

				// Numerator starts at the constant 1 and is multiplied by (x - r) for each root r;
				// roots 2 and 3 give x^2 - 5x + 6, and no roots leave it at 1.
				Polynomial zp = new Polynomial();
				zp.addTerm(Term.one());
				Polynomial tp;
				for (final NumericInputHolder holder : roots) {
					tp = new Polynomial();
					tp.addTerm(Term.identityTerm());
					tp.addTerm(Term.constant(-holder.getN1().doubleValue()));
					zp = zp.multiply(tp);
				}

				// Denominator is built the same way from the first value of each POL entry, so
				// each becomes a pole; with no POL entries it stays 1.
				Polynomial np = new Polynomial();
				np.addTerm(Term.one());
				for (final NumericInputHolder holder : polynomials) {
					tp = new Polynomial();
					tp.addTerm(Term.identityTerm());
					tp.addTerm(Term.constant(-holder.getN1().doubleValue()));
					np = np.multiply(tp);
				}

				// Scaling happens only when there is exactly one Y entry; with two or more, every
				// Y entry is ignored.
				if (extremes.size() == 1) {
					final Double value = extremes.get(0).getN2();
					// The y value becomes a fraction; if conversion returns null, value/1 is used.
					Fraction extreme = FractionConverter.toFraction(value);
					if (extreme == null) {
						extreme = new Fraction(value.toString(), "1");
					}

					// A zero numerator skips all scaling, which also keeps the next division from
					// dividing by zero.
					if (extreme.getNumerator().evaluate() != 0.0) {
						// The coefficient fetched by getTerm(0.0) is divided by the fraction's
						// numerator, and zp is then divided by that ratio. For example, a
						// coefficient of 6 and a y value of 3 (3/1) give a ratio of 2, so zp is
						// halved.
						double coefficient = zp.getTerm(0.0).coefficient.evaluate() / extreme.getNumerator().evaluate();
						// A zero ratio is skipped so zp is never divided by a zero constant.
						if (coefficient != 0.0) {
							tp = new Polynomial();
							tp.addTerm(Term.constant(coefficient));
							zp = zp.divide(tp);
						}

						// The same scaling is applied to the denominator against the fraction's
						// denominator; it is reached only when the numerator is nonzero.
						coefficient = np.getTerm(0.0).coefficient.evaluate() / extreme.getDenominator().evaluate();
						if (coefficient != 0.0) {
							tp = new Polynomial();
							tp.addTerm(Term.constant(coefficient));
							np = np.divide(tp);
						}
					}
				}

				// Drops terms whose coefficient is zero before the function is built.
				zp.removeZeroTerms();
				np.removeZeroTerms();

				final RationalFunction fp = new RationalFunction(zp, np);
				// Uses the lowest f_n id not taken by any stored function or named function.
				fp.label = "f_" + NameGenerator.nextFunctionId(activity);

				// The function is stored and made current, and the second function is cleared,
				// before the menu opens.
				storage.addFunction(fp);
				AppState.getInstance().setFunction(fp);	
				
				AppState.getInstance().setSecondFunction(null);
				openActivity(FunctionMenuActivity.class);
			} catch (final EvaluationException e) {
				final AlertDialog.Builder builder = AndroidUtils.createDialogBuilder(activity);
				final AlertDialog dialog = builder.create();
				dialog.setTitle(getResources().getString(R.string.infostring10));
				dialog.setMessage(getResources().getString(R.string.invformula));
				dialog.setButton(getResources().getString(R.string.ok), new DismissDialogListener(this));
				dialog.show();
			}
		} else {
			final AlertDialog.Builder builder = AndroidUtils.createDialogBuilder(activity);
			final AlertDialog dialog = builder.create();
			dialog.setTitle(getResources().getString(R.string.infostring10));
			// The count shown is 1 - size; this branch runs only for an empty list, so it is 1.
			dialog.setMessage(getResources().getString(R.string.infostring19) + " " + (1 - items.size()));
			dialog.setButton(getResources().getString(R.string.ok), new CancelDialogListener(this));
			dialog.show();
		}
	}

	public void onIntersectionLongClicked(final NumericInputHolder holder, final View view) {
		// Long click and swipe both end in removal.
		removeIntersection(holder, view);
	}

	@Override
	public void onLongPress(final Object data, final View view) {
		// A long press goes to the empty onIntersectionClicked, so it has no effect.
		onIntersectionClicked((NumericInputHolder) data, view);
	}

	public void refreshList() {
		// Values are captured before the old rows are removed and the holders are bound to new
		// EditTexts.
		for (final NumericInputHolder holder : (List<NumericInputHolder>) items) {
			holder.readFields();
		}
		listLayout.removeAllViews();
		for (final NumericInputHolder holder : (List<NumericInputHolder>) items) {
			View view = null;
			final LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			switch (holder.kind) {
			case ROOT:
				view = layoutInflater.inflate(R.layout.zerolayout, null);
				holder.bindN1((EditText) view.findViewById(R.id.zeroview));
				listLayout.addView(view);
				break;
			case POL:
				view = layoutInflater.inflate(R.layout.evaluationlayout, null);
				holder.bindN1((EditText) view.findViewById(R.id.input_x_field));
				listLayout.addView(view);
				break;
			case Y:
				view = layoutInflater.inflate(R.layout.extremelayout, null);
				holder.bindN2((EditText) view.findViewById(R.id.extremeview_value));
				listLayout.addView(view);
				break;
			}
			// Each row reports tap and swipe to this fragment, and both remove the holder.
			view.setOnTouchListener(new SwipeTouchListener(this, activity, holder, view));
		}
	}

	public void onIntersectionTouched(final NumericInputHolder holder, final View view) {
		removeIntersection(holder, view);
	}

	@Override
	public void onSwipe(final Object data, final View view) {
		onIntersectionTouched((NumericInputHolder) data, view);
	}

	/**
	 * Removes the entry from the shared list and hides its row without rebuilding; the hidden view
	 * stays in the layout until the next refreshList.
	 */
	public void removeIntersection(final NumericInputHolder holder, final View view) {
		items.remove(holder);
		view.setVisibility(View.GONE);
		Toast.makeText(activity, getResources().getString(R.string.infostring18), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		inflater.inflate(R.menu.activity_menu_equations, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View ret = layoutInflater.inflate(R.layout.zerotabview, container, false);
		listLayout = (LinearLayout) ret.findViewById(R.id.zerotab_linearlayout_list);
		final View button = ret.findViewById(R.id.zeroentrymenu_addpolynomial);
		button.setOnClickListener(new NewPolygonClickListener(this));
		final View addZeroButton = ret.findViewById(R.id.zeroentrymenu_addzero);
		addZeroButton.setOnClickListener(new AddRootClickListener(this));
		final View addExtremeButton = ret.findViewById(R.id.zeroentrymenu_addextreme);
		addExtremeButton.setOnClickListener(new AddEntryClickListener(this));
		final View clearButton = ret.findViewById(R.id.zeroentrymenu_clearzeroinput);
		clearButton.setOnClickListener(new ClearEntriesClickListener(this));
		// Needed for onCreateOptionsMenu to be called, which adds the compute item.
		setHasOptionsMenu(true);
		return ret;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Only compute_zeros is handled; super runs for every item.
		if (item.getItemId() == R.id.compute_zeros) {
			computeIntersections();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Rows are rebuilt on every start so the static list is shown again after returning.
		refreshList();
	}

	@Override
	public void onStop() {
		// Stores typed values into the holders before the views can be discarded, because items
		// outlives them.
		for (final NumericInputHolder holder : (List<NumericInputHolder>) items) {
			holder.readFields();
		}
		super.onStop();
	}
}
