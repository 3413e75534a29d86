/*
 * Editing screen for a list of equation editors that lives in static fields, so the list, the
 * selection and the last loaded equation are shared by every instance of this fragment. Button
 * listeners call the input methods. Each input method edits currentExpression() and then calls
 * refreshDisplay(), which builds one MathView per editor and highlights the focus of the selected
 * one. primaryButton and secondaryButton also act as a two-state mode: several methods check
 * whether secondaryButton is GONE to decide what input is allowed. onStart loads the workspace's
 * current linear equation into the list once, and saveResult turns the list back into a stored
 * equation.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import de.brilefen.mathlib.views.display.MathView;

import java.util.ArrayList;
import java.util.List;

public class ExpressionFragment extends BaseFragment {
	/**
	 * Shared by every instance; resetAll empties it together with the selection.
	 */
	public static List<EquationEditor> expressions = new ArrayList<EquationEditor>();
	/**
	 * -1 means nothing is selected, and currentExpression() then returns null. Most input methods
	 * use currentExpression() without a null check, so they need a valid index here.
	 */
	public static int selectedIndex = -1;
	/**
	 * Lets onStart reload the terms only when the workspace hands back a different equation
	 * object; the test is a reference comparison.
	 */
	private static Solution loadedEquation = null;
	public Button primaryButton;
	public Button secondaryButton;
	public LinearLayout expressionList;
	public TableLayout expressionTable;
	/**
	 * numberEntered and variableEntered record the last kind of input. enterExpression needs a
	 * number first, and inputVariable refuses two variables in a row.
	 */
	public boolean numberEntered = false;
	public boolean variableEntered = false;

	public static EquationEditor getCurrentExpression(ExpressionFragment fragment) {
		return fragment.currentExpression();
	}

	public static void selectExpression(ExpressionFragment fragment, int index) {
		fragment.select(index);
	}

	public static void updateDisplay(ExpressionFragment fragment) {
		fragment.refreshDisplay();
	}

	/**
	 * With loadedEquation back at null, the next onStart reloads the workspace's current equation
	 * into the empty list.
	 */
	public static void resetAll() {
		expressions.clear();
		selectedIndex = -1;
		loadedEquation = null;
	}

	/**
	 * Every cursor is hidden first, so at most one editor shows a cursor. A negative index only
	 * clears the selection and leaves both buttons as they are.
	 */
	public final void select(int index) {
		for (EquationEditor e : expressions) {
			e.setCursorVisible(false);
		}

		selectedIndex = index;

		if (index < 0) {
			return;
		}

		currentExpression().setCursorVisible(true);

		primaryButton.setVisibility(View.VISIBLE);
		secondaryButton.setVisibility(View.GONE);
	}

	public void resetInput() {
		numberEntered = false;
		variableEntered = false;
		primaryButton.setVisibility(View.VISIBLE);
		secondaryButton.setVisibility(View.GONE);

		currentExpression().reset();
		refreshDisplay();
	}

	/**
	 * Returns null for -1 and for any index past the end of the list.
	 */
	public final EquationEditor currentExpression() {
		if ((selectedIndex < 0) || (selectedIndex >= expressions.size())) {
			return null;

		} else {
			return expressions.get(selectedIndex);
		}
	}

	public void clear(View view) {
		currentExpression().dirty = false;

		// The selected editor is removed only while more than one exists; the last one is emptied
		// instead, so this method never leaves the list empty.
		if (expressions.size() > 1) {
			expressions.remove(selectedIndex);

			// When the removed entry was the last one, the selection moves back by one. For
			// example, size 3 with index 2 becomes size 2 with index 1.
			if (selectedIndex >= expressions.size()) {
				selectedIndex--;
			}

		} else {
			expressions.get(0).clearAll();
		}

		select(selectedIndex);
		expressionTable.setVisibility(View.GONE);
		primaryButton.setVisibility(View.VISIBLE);
		secondaryButton.setVisibility(View.GONE);

		numberEntered = false;
		variableEntered = false;

		refreshDisplay();
	}

	public void inputDecimal() {
		numberEntered = true;
		currentExpression().insertNumber(".");

		refreshDisplay();
	}

	public void clearAll() {
		currentExpression().dirty = false;
		expressionTable.setVisibility(View.GONE);

		numberEntered = false;
		variableEntered = false;

		primaryButton.setVisibility(View.VISIBLE);
		secondaryButton.setVisibility(View.GONE);

		while (currentExpression().hasPrevious()) {
			currentExpression().exitGroup();
		}

		currentExpression().insertEquals();
		refreshDisplay();
	}

	/**
	 * A fraction is inserted only after a number has been typed. The buttons then swap to the
	 * secondary one, which later gates cursorLeft, cursorRight and inputVariable.
	 */
	public void enterExpression() {
		if (!numberEntered) {
			return;
		}

		currentExpression().insertFraction();

		numberEntered = false;
		primaryButton.setVisibility(View.GONE);
		secondaryButton.setVisibility(View.VISIBLE);
		refreshDisplay();
	}

	public void cursorLeft() {
		variableEntered = false;

		// Subtraction is applied only while secondaryButton is hidden. Otherwise only the display
		// is refreshed.
		if (secondaryButton.getVisibility() == View.GONE) {
			currentExpression().applySubtract();
		}

		refreshDisplay();
	}

	public void cursorRight() {
		variableEntered = false;

		// Same gate as in cursorLeft, applied to addition.
		if (secondaryButton.getVisibility() == View.GONE) {
			currentExpression().applyAdd();
		}

		refreshDisplay();
	}

	public void newExpression() {
		if (currentExpression() != null) {
			currentExpression().dirty = false;
		}

		expressionTable.setVisibility(View.GONE);
		numberEntered = false;
		variableEntered = false;
		primaryButton.setVisibility(View.VISIBLE);
		secondaryButton.setVisibility(View.GONE);

		// Only start a new expression when the current one already has content
		if ((currentExpression() == null) || (currentExpression().getRoot().childCount() > 0)) {
			EquationEditor newExpression = new EquationEditor();
			expressions.add(newExpression);
			select(expressions.size() - 1);
		}

		// reset runs either on the editor just added or on the current one when that one is still
		// empty and is reused.
		currentExpression().reset();
		refreshDisplay();
	}

	public void inputNumber(View v) {
		numberEntered = true;
		variableEntered = false;
		// The clicked button's own label is typed, so one handler serves every digit key.
		Button b = (Button) v;
		currentExpression().typeText(b.getText().toString());
		refreshDisplay();
	}

	public void inputVariable(View v) {
		if (variableEntered) {
			return;

		} else if (secondaryButton.getVisibility() != View.GONE) {
			if (!numberEntered) {
				return;
			}

			primaryButton.setVisibility(View.VISIBLE);
			secondaryButton.setVisibility(View.GONE);
			currentExpression().exitGroup();
		}

		variableEntered = true;
		numberEntered = false;
		Button b = (Button) v;
		currentExpression().insertNumber(b.getText().toString());
		refreshDisplay();
	}

	/**
	 * Views are rebuilt from scratch on each call. Any exception is swallowed, which can leave a
	 * partly built list on screen.
	 */
	public final void refreshDisplay() {
		try {
			expressionList.removeAllViews();
			int index = 0;

			for (EquationEditor t : expressions) {
				// A copy is taken per loop pass so that each view's listener keeps its own
				// position instead of the running counter.
				final int finalIndex = index;
				MathView term = new MathView(activity);
				term.setRootNode(t.getRoot());

				if (index == selectedIndex) {
					term.setHighlightedNode(t.getFocus());
				}

				term.interactive = true;
				TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
				lp.gravity = Gravity.CENTER_VERTICAL;
				term.setLayoutParams(lp);
				term.selectable = true;

				term.setListener(new MathViewListener2(this, finalIndex));

				expressionList.addView(term);
				index++;
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * Nothing is saved when buildRule yields null or when the computed table prints as two
	 * characters or fewer; a help toast is shown instead. Any exception ends the save silently.
	 */
	public void saveResult() {
		try {
			currentExpression().setCursorVisible(false);
			final List<ExpressionNode> terms = ExpressionConverter2.extractExpressions(expressions);
			ExpressionTable matrix = ExpressionConverter2.buildRule(terms);

			if (matrix == null) {
				Toast.makeText(activity, activity.getResources().getString(R.string.functionhelp), Toast.LENGTH_SHORT).show();
				return;
			}

			matrix.compute();

			if (matrix.toString().length() <= 2) {
				try {
					Toast.makeText(activity, activity.getResources().getString(R.string.functionhelp), Toast.LENGTH_SHORT).show();
				} catch (Exception e2) {
				}

				return;
			}

			Solution rule = new Solution();
			rule.setTerms(terms);
			rule.setLatex(matrix.toString());

			// Removing the workspace's current equation first turns the save into a replacement:
			// the new rule takes its place at the end of the list, and the list is then written to
			// file.
			storage.getLinearEquations().remove(storage.getCurrentLinearEquation());
			storage.getLinearEquations().add(rule);
			storage.saveToFile(activity);

			// clear2 is called only when a listener is attached.
			if (listener != null) {
				listener.clear2();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.expression, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_expression, container, false);
		expressionList = (LinearLayout) rootView
				.findViewById(R.id.expressionList);

		primaryButton = (Button) rootView.findViewById(R.id.nextEquation);
		secondaryButton = (Button) rootView.findViewById(R.id.showResult);
		secondaryButton
				.setOnClickListener(new ShowResultClickListener(this));

		expressionTable = (TableLayout) rootView
				.findViewById(R.id.expressionTable);

		// Each optional button is wired only if the inflated layout contains its id, so layouts
		// without some of these buttons still load.
		if (rootView.findViewById(R.id.clearEquation) != null) {
			rootView.findViewById(R.id.clearEquation).setOnClickListener(
					new ClearResultClickListener(this));
		}

		if (rootView.findViewById(R.id.cursorLeft) != null) {
			rootView.findViewById(R.id.cursorLeft).setOnClickListener(
					new CalcClickListener2(this));
		}

		if (rootView.findViewById(R.id.cursorRight) != null) {
			rootView.findViewById(R.id.cursorRight).setOnClickListener(
					new ControlClickListener(this));
		}

		if (rootView.findViewById(R.id.disposeEquation) != null) {
			rootView.findViewById(R.id.disposeEquation).setOnClickListener(
					new ClearDigitsClickListener(this));
		}

		if (rootView.findViewById(R.id.escapeRule) != null) {
			rootView.findViewById(R.id.escapeRule).setOnClickListener(
					new ClearAllDigitsClickListener(this));
		}

		if (rootView.findViewById(R.id.newExpression) != null) {
			rootView.findViewById(R.id.newExpression).setOnClickListener(
					new ToggleClickListener6(this));
		}

		if (rootView.findViewById(R.id.cfraction) != null) {
			rootView.findViewById(R.id.cfraction).setOnClickListener(
					new ActionClickListener10(this));
		}

		if (rootView.findViewById(R.id.updateEquation) != null) {
			rootView.findViewById(R.id.updateEquation).setOnClickListener(
					new ActionUpdateListener(this));
		}

		if (rootView.findViewById(R.id.decimalSeparator) != null) {
			rootView.findViewById(R.id.decimalSeparator).setOnClickListener(
					new DismissClickListener(this));
		}

		this.setHasOptionsMenu(true);
		return rootView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.saveEquation) {
			saveResult();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Guarded because the selection may be -1 at this point.
		if (currentExpression() != null) {
			currentExpression().setCursorVisible(false);
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// When the workspace has a current linear equation that has not been loaded yet, its terms
		// replace the static list and the last term is selected.
		Solution currentEquation = MathWorkspace.getInstance(activity).getCurrentLinearEquation();
		if ((currentEquation != null) && (currentEquation != loadedEquation)) {
			loadedEquation = currentEquation;
			expressions.clear();

			for (ExpressionNode t : (List<ExpressionNode>) currentEquation.getTerms()) {
				EquationEditor e = new EquationEditor();
				e.setRoot(t);
				expressions.add(e);
			}

			select(expressions.size() - 1);
		}

		// An empty list always gets one fresh, selected editor, which the input methods need.
		if (expressions.size() == 0) {
			newExpression();
		}

		refreshDisplay();
	}
}
