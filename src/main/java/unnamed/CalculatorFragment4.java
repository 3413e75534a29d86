/*
 * Runs a calculator screen that keeps a list of equation editors, one per row, with one row
 * selected. The list and the selected index are static, so all instances share them and they
 * outlive a recreated fragment; discardAll resets both. Listeners wired in onCreateView call the
 * action methods, and each action changes the selected editor and then calls refreshDisplay, which
 * rebuilds one MathView per row. onStart may replace the rows with the terms of the workspace's
 * current nonlinear equation and always leaves at least one row. exportResult starts a
 * CalculationThread behind a progress dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;
import de.brilefen.mathlib.views.display.MathView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CalculatorFragment4 extends BaseFragment {
	// calculations
	public static List calculations;
	/**
	 * Holds the position of the selected row in calculations, or -1 when no row is selected;
	 * currentCalculation treats any out-of-range value as no selection.
	 */
	public static int selectedIndex;

	public LinearLayout stackLayout;
	public Button shiftButton;
	public TableLayout inputPanel;

	static {
		// Starts with no rows and no selection, so the first onStart creates a row.
		calculations = new ArrayList();
		selectedIndex = -1;
	}

	/**
	 * Appends each entry's toString followed by a newline, so entries a and b give "a\nb\n" and an
	 * empty list gives an empty string. Every element must be a NamedValue2, or the cast throws.
	 */
	public final String formatStack(List entries) {
		StringBuilder builder = new StringBuilder();
		Iterator iterator = entries.iterator();
		while (iterator.hasNext()) {
			NamedValue2 entry = (NamedValue2) iterator.next();
			builder.append(entry.toString() + "\n");
		}
		return builder.toString();
	}

	/**
	 * Returns null instead of throwing for -1, for an empty list, or for an index left past the
	 * end.
	 */
	public static EquationEditor currentCalculation() {
		if (selectedIndex >= 0 && selectedIndex < calculations.size())
			return (EquationEditor) calculations.get(selectedIndex);
		return null;
	}

	public static void discardAll() {
		calculations.clear();
		selectedIndex = -1;
	}

	/**
	 * Hides the cursor on every editor before storing the index, so at most one row ever shows a
	 * cursor, and a negative index leaves them all hidden. A non-negative index must lie inside
	 * the list, or currentCalculation yields null here.
	 */
	public final void selectCalculation(int i) {
		Iterator iterator = calculations.iterator();
		while (iterator.hasNext()) {
			EquationEditor calculation = (EquationEditor) iterator.next();
			calculation.setCursorVisible(false);
		}
		selectedIndex = i;
		if (selectedIndex < 0) {
			return;
		} else {
			currentCalculation().setCursorVisible(true);
			return;
		}
	}

	/**
	 * This method and the other short action methods below pass a button press to an editor method
	 * of the selected row and then redraw. They need a selected row, because currentCalculation's
	 * result is used directly.
	 */
	public void undo() {
		currentCalculation().backspace();
		refreshDisplay();
	}

	public void simplify() {
		currentCalculation().insertEuler();
		currentCalculation().insertGroup();
		refreshDisplay();
	}

	public void clear(View v) {
		currentCalculation().dirty = false;
		// With more than one row, the selected row is removed, and if it was the last one the
		// selection moves back by one: three rows with index 2 selected leave two rows with index
		// 1. A single row is cleared in place, so the list never becomes empty. selectCalculation
		// then re-applies the cursor to the resulting selection.
		if (calculations.size() > 1) {
			calculations.remove(selectedIndex);
			if (selectedIndex >= calculations.size())
				selectedIndex--;
		} else {
			((EquationEditor) calculations.get(0)).clearAll();
		}
		selectCalculation(selectedIndex);
		inputPanel.setVisibility(View.GONE);
		refreshDisplay();
	}

	public void clearAll() {
		currentCalculation().dirty = false;
		inputPanel.setVisibility(View.GONE);
		// The loop body is empty: exitGroup runs as the update step until hasPrevious is false,
		// and insertEquals runs only after that.
		for (; currentCalculation().hasPrevious(); currentCalculation()
				.exitGroup()) {
			;
		}
		currentCalculation().insertEquals();
		refreshDisplay();
	}

	public void negate() {
		currentCalculation().wrapInProduct();
		refreshDisplay();
	}

	public void invert() {
		currentCalculation().insertFraction();
		refreshDisplay();
	}

	public void square() {
		currentCalculation().applySubtract();
		refreshDisplay();
	}

	public void squareRoot() {
		currentCalculation().applyAdd();
		refreshDisplay();
	}

	public void factorial() {
		currentCalculation().insertSquare();
		refreshDisplay();
	}

	public void inputNumber(View v) {
		Button b = (Button) v;
		// The button's caption is the text typed into the editor, so the layout's button labels
		// define the input.
		currentCalculation().typeText(b.getText().toString());
		refreshDisplay();
	}

	public void inputVariable(View v) {
		Button b = (Button) v;
		// The button caption is passed on here as well, this time to insertNumber.
		currentCalculation().insertNumber(b.getText().toString());
		refreshDisplay();
	}

	public void swapOperands() {
		currentCalculation().insertGroup();
		refreshDisplay();
	}

	public void reciprocal() {
		currentCalculation().insertSubscript();
		refreshDisplay();
	}

	public void toggleSign() {
		currentCalculation().insertRoot();
		refreshDisplay();
	}

	public void newCalculation() {
		if (currentCalculation() != null) {
			currentCalculation().dirty = false;
		}
		inputPanel.setVisibility(View.GONE);
		// A new editor is appended only when no row is selected or the selected row's root already
		// has children. An empty selected row is reused, so repeated presses do not pile up blank
		// rows, and reset runs in both cases.
		if (currentCalculation() == null
				|| currentCalculation().getRoot().childCount() > 0) {
			EquationEditor newCalculation = new EquationEditor();
			calculations.add(newCalculation);
			selectCalculation(calculations.size() - 1);
		}
		currentCalculation().reset();
		refreshDisplay();
	}

	public void redo() {
		currentCalculation().exitGroup();
		refreshDisplay();
	}

	public void applyConstant() {
		currentCalculation().newRow();
		refreshDisplay();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.fragment_result, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Keeps the stack, the shift key and the input panel, which refreshDisplay, clear and
		// exportResult use later. Each listener below is attached only when its id exists in the
		// inflated layout, since findViewById returns null otherwise.
		View rootView = inflater.inflate(R.layout.fragment_calculator,
				container, false);
		stackLayout = (LinearLayout) rootView
				.findViewById(R.id.calculated_values_list);
		shiftButton = (Button) rootView.findViewById(R.id.shift_key);
		inputPanel = (TableLayout) rootView
				.findViewById(R.id.input_panel);

		// input panel
		if (rootView.findViewById(R.id.btn_num29) != null) {
			rootView.findViewById(R.id.btn_num29).setOnClickListener(
					new RetryClickListener2(this));
		}

		// calculator buttons grid
		if (rootView.findViewById(R.id.calc_display) != null) {
			rootView.findViewById(R.id.calc_display).setOnClickListener(
					new SelectionResetClickListener(this));
		}

		if (rootView.findViewById(R.id.edit_display) != null) {
			rootView.findViewById(R.id.edit_display).setOnClickListener(
					new ResultClickListener(this));
		}

		if (rootView.findViewById(R.id.calculate_button) != null) {
			rootView.findViewById(R.id.calculate_button).setOnClickListener(
					new EvaluateButtonListener(this));
		}

		if (rootView.findViewById(R.id.undo_button) != null) {
			rootView.findViewById(R.id.undo_button).setOnClickListener(
					new ToolbarActionListener(this));
		}

		if (rootView.findViewById(R.id.add_result_button) != null) {
			rootView.findViewById(R.id.add_result_button).setOnClickListener(
					new KeyActionListener(this));
		}

		if (rootView.findViewById(R.id.add_variable_button) != null) {
			rootView.findViewById(R.id.add_variable_button).setOnClickListener(
					new CommandClickListener2(this));
		}

		if (rootView.findViewById(R.id.clear_button) != null) {
			rootView.findViewById(R.id.clear_button).setOnClickListener(
					new ResetClickListener4(this));
		}

		if (rootView.findViewById(R.id.clear_input_button) != null) {
			rootView.findViewById(R.id.clear_input_button).setOnClickListener(
					new HideOverlayClickListener(this));
		}

		// Enables onCreateOptionsMenu, so the result menu is inflated for this fragment.
		setHasOptionsMenu(true);
		return rootView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the formula image item is handled here, and every item still goes on to the
		// superclass.
		switch (item.getItemId()) {
		case R.id.menu_formula_image:
			exportResult();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Hides the selected row's cursor while paused; with no selection there is nothing to
		// hide.
		if (currentCalculation() != null)
			currentCalculation().setCursorVisible(false);
	}

	@Override
	public void onStart() {
		super.onStart();
		// When the workspace holds a current non-linear equation, it replaces all rows with one
		// editor per equation and selects the last. An empty equation list gives
		// selectCalculation(-1), and the check below then adds a row.
		if (MathWorkspace.getInstance(activity).getCurrentNonlinearEquation() != null) {
			calculations.clear();
			Solution system = MathWorkspace
					.getInstance(activity).getCurrentNonlinearEquation();
			for (Iterator iterator = system.getTerms().iterator(); iterator
					.hasNext();) {
				ExpressionNode node = (ExpressionNode) iterator.next();
				EquationEditor editor = new EquationEditor();
				editor.setRoot(node);
				calculations.add(editor);
			}

			selectCalculation(calculations.size() - 1);
		}
		// newCalculation both adds and selects a row, so refreshDisplay below finds a selected row
		// for the shift key.
		if (calculations.size() == 0)
			newCalculation();
		refreshDisplay();
	}

	public void refreshDisplay() {
		// Every row view is rebuilt from scratch on each call, so one refresh shows all changes to
		// calculations.
		stackLayout.removeAllViews();
		int i = 0;
		for (Iterator iterator = calculations.iterator(); iterator.hasNext();) {
			EquationEditor calculation = (EquationEditor) iterator.next();
			MathView mathView = new MathView(activity);
			mathView.setRootNode(calculation.getRoot());
			// Only the selected row highlights its editor's focus node.
			if (i == selectedIndex)
				mathView.setHighlightedNode(calculation.getFocus());
			mathView.interactive = true;

			android.widget.TableRow.LayoutParams params = new android.widget.TableRow.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// 0x10 is Gravity.CENTER_VERTICAL, which centers each formula vertically in its row.
			params.gravity = 0x10;
			mathView.setLayoutParams(params);
			mathView.selectable = true;
			// Each view's listener is given that view's own row index i.
			mathView.setListener(new PlotCallbackListener(this, i));
			stackLayout.addView(mathView);
			i++;
		}

		// The shift key's background shows whether the selected row's hasPrevious is true, using
		// the dark or light drawable set picked by the theme preference.
		if (Preferences.isDarkTheme(activity)) {
			shiftButton
					.setBackgroundResource(currentCalculation().hasPrevious() ? R.drawable.btn_shifted_dark
							: R.drawable.btn_dark);
		} else {
			shiftButton
					.setBackgroundResource(currentCalculation().hasPrevious() ? R.drawable.btn_shifted
							: R.drawable.btn);
		}
	}

	public void exportResult() {
		// Hides the panel and the cursor, then shows a progress dialog that cannot be cancelled by
		// the back key. The dialog is passed along with this fragment to a CalculationThread, so
		// the remaining work runs off the calling thread.
		inputPanel.setVisibility(View.GONE);
		currentCalculation().setCursorVisible(false);
		ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(getResources().getString(
				R.string.please_wait));
		progressDialog.setTitle(getResources().getString(
				R.string.action_save));
		progressDialog.setCancelable(false);
		progressDialog.show();
		Thread t = new CalculationThread(this, progressDialog);
		t.start();
	}

	/**
	 * Each of the static methods below either returns one field of the given fragment (activity,
	 * storage or listener) or calls formatStack or selectCalculation on it, with no further work.
	 */
	public static SimpleFragmentActivity activityOf(CalculatorFragment4 calculatorfragment) {
		return calculatorfragment.activity;
	}

	public static String formatStackOf(CalculatorFragment4 calculatorfragment,
			List list) {
		return calculatorfragment.formatStack(list);
	}

	public static void selectCalculationOf(CalculatorFragment4 calculatorfragment,
			int i) {
		calculatorfragment.selectCalculation(i);
	}

	public static MathWorkspace storageOf(CalculatorFragment4 calculatorfragment) {
		return calculatorfragment.storage;
	}

	public static SimpleFragmentActivity activityFor(CalculatorFragment4 calculatorfragment) {
		return calculatorfragment.activity;
	}

	public static OptionWriter listenerOf(CalculatorFragment4 calculatorfragment) {
		return calculatorfragment.listener;
	}

	public static OptionWriter listenerFor(CalculatorFragment4 calculatorfragment) {
		return calculatorfragment.listener;
	}

	public static MathWorkspace storageFor(CalculatorFragment4 calculatorfragment) {
		return calculatorfragment.storage;
	}

	public static MathWorkspace storageFrom(CalculatorFragment4 calculatorfragment) {
		return calculatorfragment.storage;
	}

	public static MathWorkspace workspaceOf(CalculatorFragment4 calculatorfragment) {
		return calculatorfragment.storage;
	}

	public static SimpleFragmentActivity activityFrom(CalculatorFragment4 calculatorfragment) {
		return calculatorfragment.activity;
	}

	public static MathWorkspace workspaceFor(CalculatorFragment4 calculatorfragment) {
		return calculatorfragment.storage;
	}

	public static SimpleFragmentActivity hostActivityOf(CalculatorFragment4 calculatorfragment) {
		return calculatorfragment.activity;
	}

	public static SimpleFragmentActivity hostActivityFor(CalculatorFragment4 calculatorfragment) {
		return calculatorfragment.activity;
	}

	public static MathWorkspace workspaceFrom(CalculatorFragment4 calculatorfragment) {
		return calculatorfragment.storage;
	}
}
