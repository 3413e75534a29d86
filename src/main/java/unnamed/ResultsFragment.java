package unnamed;

import de.brilefen.mathematics.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import de.brilefen.mathematics.gui.activity.formula.FormulaActivity;
import de.brilefen.mathlib.views.display.MathView;
import de.brilefen.mathlib.views.display.NumericSegmentView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Shows the editor's formula and its value, plus one row for each variable the formula contains.
 */
public class ResultsFragment extends BaseFragment implements MathViewCallback2 {
	public Hashtable variableValues;
	public TableLayout resultsTable;
	public LinearLayout resultsLayout;
	public MathView resultView, nameView, equationView;
	public NumericSegmentView resultValueView;
	public String pendingName;
	public ExpressionNode pendingFormula;
	public boolean editingFormula = false;
	public String pendingVariable;
	public List results;

	/**
	 *  This method returns the value of a variable, preferring a stored result,
	 *  and writes it back to the shared state.
	 *  @param name The variable name
	 *  @return the value
	 */
	public final Double evaluateVariable(String name) {
		Double d = Double.valueOf(0.0);
		// A value stored in this fragment wins over the shared one. Whichever is found is written
		// back to AppState, so later evaluations see the same number.
		if (variableValues.containsKey(name)) {
			 d = (Double)variableValues.get(name);
		} else {
			d = AppState.getInstance().getVariable(name);
		}

		AppState.getInstance().setVariable(name, d.doubleValue());
		return d;
	}

	/**
	 *  This method opens the formula editor.
	 *  @param mathView The tapped view
	 */
	@Override
	public void onMenuShow(MathView mathView) {
		openFormulaEditor();
	}

	/**
	 *  This method stores the result in the variable map.
	 *  @param name    The result name
	 *  @param function The function to be evaluated and assigned to the name
	 */
	public final void storeValue(String name, ExpressionNode function) {
		Double result = Double.valueOf(0.0);
		// If evaluation fails, NaN is stored, so the name always gets an entry and the old value
		// is replaced.
		try {
			result = Double.valueOf(function.evaluate());
		} catch (MathException e) {
			result = Double.valueOf(Double.NaN);
		}
		variableValues.put(name, result);
	}

	/**
	 *  This method does nothing here.
	 *  @param selectedNode not used
	 *  @param mathView not used
	 */
	@Override
	public void onMenuItem(ExpressionNode selectedNode, MathView mathView) {}

	@Override
	public void onMenuHide(MathView mathView) {}

	/**
	 *  This method will open the formula editor.
	 */
	public void openFormulaEditor() {
		// Set before leaving, so onStart can tell that the fragment is coming back from the
		// editor.
		this.editingFormula = true;
		startActivity(new Intent(this.activity, FormulaActivity.class));
	}

	/**
	 *  This method refershes the results.
	 */
	public void refreshResults() {
		// A pending name means the editor was borrowed to define a variable. Its root must be
		// evaluated before setRoot puts back the saved formula and name; otherwise the wrong
		// formula would be stored.
		if (pendingName != null) {
			storeValue(pendingName, AppState.getInstance().getEditor().getRoot());
			AppState.getInstance().getEditor().setRoot(pendingFormula);
			AppState.getInstance().getEditor().setText(pendingVariable);
			pendingName = null;
			this.storage.setTitle(null);
			this.storage.saveToFile(this.activity);
		}

		AppState.getInstance().getEditor().setCursorVisible(false);
		ExpressionNode rootExpr = AppState.getInstance().getEditor().getRoot();
		// The results list is rebuilt even when no views exist yet, so it always matches the
		// current formula.
		results = new ArrayList();
		rootExpr.assignValues(results);
		if (resultsTable == null)
			return;

		resultsTable.removeAllViews();
		// The variable section is hidden when the formula contains no variables.
		resultsLayout.setVisibility(results.size() == 0? View.GONE: View.VISIBLE);
		DecimalFormat df = new DecimalFormat(DecimalPatternBuilder.buildDecimalPattern(8));
		for (Object value : results) {
			LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
			View row = inflater.inflate(R.layout.fragment_result_row, null);
			MathView var = (MathView) row.findViewById(R.id.result_name_math_view);
			var.interactive = false;
			ExpressionNode root = new ExpressionNode();
			root.appendChild(new ValueNode((String)value));
			var.setRootNode(root);
			NumericSegmentView result = (NumericSegmentView) row.findViewById(R.id.result_value_seg_view);
			result.setSegmentSize(18.0F);
			result.setInset(0);
			// evaluateVariable also writes each row's value into AppState, so drawing the table
			// syncs the shared variables.
			result.setText(df.format(evaluateVariable((String) value)));
			result.setUseRenderer(!Preferences.isCalculatorFont(this.activity));
			row.setOnClickListener(new FormulaLaunchListener(this, (String) value));
			resultsTable.addView(row);
		}

		resultView.setRootNode(rootExpr);
		// An empty editor name falls back to the localized default label with its colons removed.
		String name = AppState.getInstance().getEditor().getText().length() == 0?
				getResources().getString(R.string.result_default_name).replace(":", "") :
					AppState.getInstance().getEditor().getText();
		ExpressionNode nameNode = new ExpressionNode();
		nameNode.appendChild(new ValueNode(name));
		nameView.setRootNode(nameNode);
		equationView.setRootNode(nameNode);
		try {
			double res = rootExpr.evaluate();
			String formatted = df.format(res);
			resultValueView.setText(formatted);
		} catch (MathException e) {
			resultValueView.setText("---");
		}
	}

	/**
	 *  This method creates the menu.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.main_activity_actions_result, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 *  This method creates the view
	 *  @return the created view
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.results_fragment, container, false);
		resultsTable = (TableLayout) layout.findViewById(R.id.variables_table);
		resultValueView = (NumericSegmentView)layout.findViewById(R.id.result_value_segment_display);
		resultValueView.setSegmentSize(18.0F);
		resultValueView.setInset(1);
		resultValueView.setGrouping(true);
		resultValueView.setUseRenderer(!Preferences.isCalculatorFont(this.activity));
		resultView = (MathView) layout.findViewById(R.id.math_view);
		resultView.setListener(this);
		nameView = (MathView) layout.findViewById(R.id.result_name_label);
		resultsLayout = (LinearLayout) layout.findViewById(R.id.result_variable_layout);
		equationView = (MathView) layout.findViewById(R.id.result_value_view);
		// The map is created only once, so stored values survive the view being recreated.
		if (variableValues == null) {
			variableValues = new Hashtable();
		}
		setHasOptionsMenu(true);
		return layout;
	}

	/**
	 *  This method handles action events.
	 *  @param item The menu item.
	 *  @return the super-call result
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_result_new) {
			openFormulaEditor();
			return super.onOptionsItemSelected(item);
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 *  This method is called when the fragment starts; it takes over a formula
	 *  coming back from the editor and refreshes the results.
	 */
	@Override
	public void onStart() {
		super.onStart();
		// Only when coming back from the editor with a sequence selected. Without a storage title,
		// the sequence takes the editor's name and expression.
		if ((SequenceListFragment.currentSequence != null) && (editingFormula)) {
			AppState.getInstance().getEditor().setCursorVisible(false);
			if(this.storage.getTitle() == null) {
				SequenceListFragment.currentSequence.setName(AppState.getInstance().getEditor().getText());
				SequenceListFragment.currentSequence.setExpression(AppState.getInstance().getEditor().getRoot());
			}
			editingFormula = false;
		}
		refreshResults();
	}
}
