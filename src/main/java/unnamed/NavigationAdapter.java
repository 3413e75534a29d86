/*
 * List adapter over two sections, formulas and history entries, each shown with a header row only
 * when it is non-empty. It also dispatches a history entry to the screen that matches its type.
 * getCount and getView share one layout: formula header, formulas, entry header, entries. Entry
 * rows attach ItemClickListener7 and MathViewListener with their entry. Each openEntry case sets
 * SideNavigationActivity.currentPage and shared state in MathWorkspace or AppState before it
 * starts an activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.brilefen.mathematics.gui.activity.equation.ApproximationHistoryActivity;
import de.brilefen.mathematics.gui.activity.equation.EquationLinearHistoryActivity;
import de.brilefen.mathematics.gui.activity.equation.TransformEquationEditorActivity;
import de.brilefen.mathematics.gui.activity.formula.CalculationsActivity;
import de.brilefen.mathematics.gui.activity.function.FunctionMenuActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import de.brilefen.mathematics.gui.activity.plot.Plotter3DActivity;
import de.brilefen.mathematics.gui.activity.plot.PlotterActivity;
import de.brilefen.mathematics.gui.activity.statistic.StatisticListActivity;
import de.brilefen.mathematics.gui.activity.statistic.StatisticTableEditorActivity;
import de.brilefen.mathlib.views.display.MathView;

import java.util.ArrayList;
import java.util.List;

public class NavigationAdapter extends BaseAdapter {

	public Context context;
	
	/**
	 * ExpressionNode objects shown in the first section; their rows get no click handlers.
	 */
	public List formulas = new ArrayList();
	
	/**
	 * HistoryEntry objects shown in the second section; each of their rows is clickable.
	 */
	public List entries = new ArrayList();
	
	public NavigationAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Static route into openEntry, which is final.
	 */
	public static void open(NavigationAdapter adapter, HistoryEntry entry) {
		adapter.openEntry(entry);
	}
	
	/**
	 * Each case stores the entry's value in shared state before the start, so the launched
	 * activity finds it there; entry.value is cast to the type that case expects.
	 */
	public final void openEntry(HistoryEntry entry) {
		MathWorkspace workspace = MathWorkspace.getInstance(context);
		Intent intent = null;
		
		// All ten NavigationType constants have cases, so default only matters if the enum grows.
		switch (entry.type) {
		case formula:
			SideNavigationActivity.currentPage = 6;
			intent = new Intent(context, SideNavigationActivity.class);
			break;
		case functionPolynom:
			SideNavigationActivity.currentPage = 3;
			
			Polynomial function = (Polynomial)entry.value;
			AppState.getInstance().setFunction(function);
			// Clears the second function so that only the entry's polynomial is set.
			AppState.getInstance().setSecondFunction(null);
			
			intent = new Intent(context, FunctionMenuActivity.class);
			break;
		case functionLimited:
			SideNavigationActivity.currentPage = 3;
			
			LabeledFunction limited = (LabeledFunction)entry.value;
			workspace.setCurrentExpression(limited.node);
			
			// Functions with a y variable go to the 3D plotter; the others set y to 0 and start
			// the 2D plotter with a formula extra, returning early so the shared startActivity
			// below is skipped.
			if (limited.hasYVariableCheck()) {
				intent = new Intent(context, Plotter3DActivity.class);
			} else {
				AppState.getInstance().setVariable("y", 0.0);
				Intent plotter = new Intent(this.context, PlotterActivity.class);
				plotter.putExtra("formula", true);
				this.context.startActivity(plotter);
				return;
			}
			
			break;
		case equationLinear:
			SideNavigationActivity.currentPage = 2;
			intent = new Intent(context, EquationLinearHistoryActivity.class);
			break;
		case equationApprox:
			SideNavigationActivity.currentPage = 2;
			intent = new Intent(context, ApproximationHistoryActivity.class);
			break;
		case equationTransform:
			SideNavigationActivity.currentPage = 2;
			
			EquationTransform transform = (EquationTransform)entry.value;
			AppState.getInstance().getEditor().setRoot(transform.toFormula());
			intent = new Intent(context, TransformEquationEditorActivity.class);
			break;
		case calculation:
			SideNavigationActivity.currentPage = 1;
			NamedExpression expression = (NamedExpression)entry.value;
			
			// Selects the first calculation whose terms contain this expression; if none does, the
			// current calculation stays as it was.
			for (Calculation calculation : (List<Calculation>) workspace.getCalcs()) {
				if (calculation.getTerms().contains(expression)) {
					workspace.setCurrentCalc(calculation);
					break;
				}
			}
			
			intent = new Intent(context, CalculationsActivity.class);
			break;
		case calculationList:
			SideNavigationActivity.currentPage = 1;
			workspace.setCurrentCalc((Calculation)entry.value);
			intent = new Intent(context, SideNavigationActivity.class);
			break;
		case statisticList:
			SideNavigationActivity.currentPage = 15;
			workspace.setCurrentList((StatisticSeries)entry.value);
			intent = new Intent(context, StatisticListActivity.class);
			break;
		case statisticTable:
			SideNavigationActivity.currentPage = 15;
			workspace.setCurrentTable((DataSeries)entry.value);
			intent = new Intent(context, StatisticTableEditorActivity.class);
			break;
		default:
			return;
		}
		
		context.startActivity(intent);
	}
	
	public void clearAll() {
		this.formulas.clear();
		this.entries.clear();
		
		// Each mutator invalidates the data set so that every row is rebuilt.
		this.notifyDataSetInvalidated();
	}
	
	public void addEntry(HistoryEntry entry) {
		this.entries.add(entry);
		this.notifyDataSetInvalidated();
	}
	
	public void addFormula(ExpressionNode node) {
		this.formulas.add(node);
		this.notifyDataSetInvalidated();
	}

	/**
	 * Each non-empty section adds its items plus one header: 2 formulas and 3 entries give 3 + 4 =
	 * 7 rows; an empty section adds nothing.
	 */
	public int getCount() {
		int count = 0;
		
		if (this.formulas.size() > 0) {
			count = count + this.formulas.size() + 1;
		}
		
		if (this.entries.size() > 0) {
			count = count + this.entries.size() + 1;
		}
		
		return count;
	}

	/**
	 * Items are not exposed: getItem always returns null and every id is 0.
	 */
	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	public View getView(int position, View arg1, ViewGroup arg2) {
		// When formulas exist, positions 0 to formulas.size() belong to them: 0 is the header and
		// every other position maps to formulas[position-1].
		if (this.formulas.size() > 0 && position < this.formulas.size() + 1) {
			if (position == 0) {
				View view = LayoutInflater.from(context).inflate(2131361826, arg2, false);
				TextView text = (TextView)view.findViewById(2131231010);
				// The header text replaces %n in a string resource with the section's size.
				text.setText(context.getResources().getString(2131558511).replace("%n", this.formulas.size() + ""));

				return view;
			}

			View view = LayoutInflater.from(context).inflate(2131361823, arg2, false);
			MathView math = (MathView)view.findViewById(2131230863);
			// Formula rows get no listeners, unlike the entry rows below.
			math.setRootNode((ExpressionNode)this.formulas.get(position - 1));

			return view;
		}

		if (this.formulas.size() > 0) {
			// Shifts position past the formula section; with 2 formulas, position 3 becomes 0, the
			// entries header, and 4 becomes entry 0.
			position = position - this.formulas.size() - 1;
		}
		
		if (position == 0) {
			View view = LayoutInflater.from(context).inflate(2131361826, arg2, false);
			TextView text = (TextView)view.findViewById(2131231010);
			text.setText(context.getResources().getString(2131558671).replace("%n", this.entries.size() + ""));
			
			return view;
		}
		
		HistoryEntry entry = (HistoryEntry)this.entries.get(position - 1);
		View view = LayoutInflater.from(this.context).inflate(2131361823, arg2, false);
		MathView math = (MathView)view.findViewById(2131230863);
		math.setRootNode(entry.expression);
		
		TextView text = (TextView)view.findViewById(2131230762);
		text.setText(entry.label);
		
		view.setOnClickListener(new ItemClickListener7(this, entry));
		math.setListener(new MathViewListener(this, entry));
		
		return view;
	}

}
