package de.brilefen.mathematics.gui.activity.function;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;
import de.brilefen.mathematics.gui.activity.calculator.InsertFunctionActivity;
import de.brilefen.mathematics.gui.activity.plot.Plotter3DActivity;
import de.brilefen.mathematics.gui.activity.plot.PlotterActivity;
import de.brilefen.mathlib.views.display.MathView;

import unnamed.AppState;
import unnamed.EquationEditor;
import unnamed.ExpressionNode;
import unnamed.ExpressionSimplifier;
import unnamed.FunctionInputClickListener;
import unnamed.FunctionInputClickListener2;
import unnamed.FunctionInputClickListener3;
import unnamed.FunctionInputClickListener4;
import unnamed.FunctionInputClickListener5;
import unnamed.FunctionInputClickListener6;
import unnamed.FunctionInputCloseListener;
import unnamed.FunctionInputResetListener;
import unnamed.FunctionInputSimplifyListener;
import unnamed.LabeledFunction;
import unnamed.MathException;
import unnamed.MathViewCallback2;
import unnamed.MathWorkspace;
import unnamed.Polynomial;
import unnamed.Preferences;

/**
 * Screen for typing a function with the formula editor. On submit it is stored in the workspace
 * and opened in one of three screens: the 3D plotter if it has a y variable, the plain plotter if
 * it cannot be simplified to a polynomial, otherwise the function menu.
 */
public class FunctionInputActivity extends SimpleFragmentActivity implements
		MathViewCallback2 {

	/**
	 * The button whose background reflects the state of the formula editor.
	 */
	public Button toggleButton;

	/**
	 * The formula editor manages the logic that is required to edit a function
	 * expression in the math view.
	 */
	public EquationEditor formulaEditor;

	/**
	 * The math view that is used to display the current formula input.
	 */
	public MathView displayView;

	/**
	 * The keypad that is used to insert the formula input.
	 */
	public TableLayout keypad;

	/**
	 * An edit text that allows to change the name of the formula.
	 */
	public EditText inputField;

	/**
	 * Shows the argument list before the formula: "(x) =" by default, "(x,y) =" once y has been
	 * inserted.
	 */
	public TextView functionLabel;

	/**
	 * Shows the keypad and moves the cursor to the selected node.
	 */
	public void onMenuItem(ExpressionNode selectedNode, MathView view) {
		keypad.setVisibility(View.VISIBLE);
		formulaEditor.moveCursorTo(selectedNode);
		refresh();
	}

	/**
	 * Does nothing.
	 */
	public void onMenuShow(MathView view) {
		// nothing todo
	}

	/**
	 * Does nothing.
	 */
	public void onMenuHide(MathView view) {
		// nothing todo
	}

	/**
	 * Deletes an element at the current insert position.
	 * 
	 * @param v
	 *            Calling view. A button.
	 */
	public void backspace(View v) {
		formulaEditor.backspace();
		refresh();
	}

	/**
	 * Removes all elements from the formula.
	 * 
	 * @param v
	 *            Calling view. A button.
	 */
	public void clear(View v) {
		formulaEditor.clearAll();
		functionLabel.setText("(x) =");
		refresh();
	}

	/**
	 * Saves the current formula and opens the matching follow-up activity.
	 */
	public void submit() {
		// The cursor is hidden before the tree is taken, and refresh turns it back on. The name is
		// trimmed and falls back to "f" when blank, so "  " becomes "f".
		MathWorkspace function = MathWorkspace.getInstance(this);
		formulaEditor.setCursorVisible(false);
		ExpressionNode formula = formulaEditor.getRoot();
		inputField.setText(inputField.getText().toString().trim());
		if (inputField.getText().toString().length() == 0)
			inputField.setText("f");

		LabeledFunction formulaObj = new LabeledFunction(formula, inputField
				.getText().toString());

		Intent switchToPlotter;
		// A formula with y skips simplification and goes straight to the 3D plotter.
		if (formulaObj.hasYVariableCheck()) {
			function.addNamedFunction(formulaObj);
			function.setCurrentExpression(formulaObj.node);
			switchToPlotter = new Intent(FunctionInputActivity.this,
					Plotter3DActivity.class);
		} else {
			Polynomial expression = null;
			try {
				// The buffer is static and shared. Clearing it first means the loop below only
				// sees nodes recorded by this simplify call.
				ExpressionSimplifier.buffer.clear();

				expression = ExpressionSimplifier.simplify(formula);
			} catch (MathException e) {
				// A MathException is handled like a null result, so the formula still opens in the
				// plain plotter.
				expression = null;
			}

			if (expression == null) {
				// Nodes recorded during the failed simplification get implicitMultiply set before
				// the formula is stored.
				for (Object node : ExpressionSimplifier.buffer)
					((ExpressionNode) node).implicitMultiply = true;
				// Sets the shared variable y to 0.0 before the 2D plotter opens.
				AppState.getInstance().setVariable("y", 0.0);
				function.addNamedFunction(formulaObj);
				function.setCurrentExpression(formulaObj.node);
				switchToPlotter = new Intent(FunctionInputActivity.this,
						PlotterActivity.class);
				// The "formula" extra is set only on this route, not for the 3D plotter.
				switchToPlotter.putExtra("formula", true);
			} else {
				// Polynomial route: it is stored under the trimmed name, and any second function
				// in AppState is reset to null.
				expression.label = inputField.getText().toString();
				function.addFunction(expression);
				AppState.getInstance().setFunction(expression);
				AppState.getInstance().setSecondFunction(null);
				switchToPlotter = new Intent(FunctionInputActivity.this,
						FunctionMenuActivity.class);
			}
		}

		// finish is not called, so this screen stays on the back stack under the opened one.
		startActivity(switchToPlotter);
	}

	/**
	 * Binds the view controls of the activity.
	 */
	public final void bindViews() {
		// Runs from both onCreate and onResume, so views are looked up again and listeners
		// re-attached on every resume. The editor comes from AppState, and the first bind loads
		// the name field from it.
		displayView = (MathView) findViewById(2131230927);
		toggleButton = (Button) findViewById(2131230856);

		formulaEditor = AppState.getInstance().getEditor();
		displayView.setRootNode(formulaEditor.getRoot());
		displayView.selectable = true;
		displayView.setListener(this);

		boolean firstBind = inputField == null;
		inputField = (EditText) findViewById(2131231204);
		if (firstBind)
			inputField.setText(formulaEditor.getText());
		inputField.setTextColor(Preferences.isDarkTheme(this) ? Color.WHITE
				: Color.BLACK);

		functionLabel = (TextView) findViewById(2131231040);

		keypad = (TableLayout) findViewById(2131230873);

		// Each of these buttons is optional in the layout. A missing id is skipped instead of
		// throwing a NullPointerException.
		if (findViewById(2131230880) != null)
			findViewById(2131230880).setOnClickListener(
					new FunctionInputClickListener(this));
		if (findViewById(2131230876) != null)
			findViewById(2131230876).setOnClickListener(
					new FunctionInputClickListener2(this));
		if (findViewById(2131230877) != null)
			findViewById(2131230877).setOnClickListener(
					new FunctionInputClickListener3(this));
		if (findViewById(2131230879) != null)
			findViewById(2131230879).setOnClickListener(
					new FunctionInputClickListener4(this));
		if (findViewById(2131230881) != null)
			findViewById(2131230881).setOnClickListener(
					new FunctionInputResetListener(this));
		if (findViewById(2131230875) != null)
			findViewById(2131230875).setOnClickListener(
					new FunctionInputSimplifyListener(this));
		if (findViewById(2131230874) != null)
			findViewById(2131230874).setOnClickListener(
					new FunctionInputClickListener5(this));
		if (findViewById(2131230878) != null)
			findViewById(2131230878).setOnClickListener(
					new FunctionInputClickListener6(this));
		if (findViewById(2131230872) != null)
			findViewById(2131230872).setOnClickListener(
					new FunctionInputCloseListener(this));
	}

	/**
	 * Updates the math view and the toggle button for the displayed formula.
	 */
	public void refresh() {
		// The toggle button background follows hasPrevious, with a separate pair of drawables for
		// the dark and the light theme.
		formulaEditor.setCursorVisible(true);
		displayView.setRootNode(formulaEditor.getRoot());
		displayView.setHighlightedNode(formulaEditor.getFocus());
		displayView.invalidate();

		if (Preferences.isDarkTheme(this)) {
			toggleButton.setBackgroundResource(formulaEditor.hasPrevious() ? 2131165308
					: 2131165307);
		} else {
			toggleButton.setBackgroundResource(formulaEditor.hasPrevious() ? 2131165326
					: 2131165306);
		}
	}

	/**
	 * Inserts the Euler number followed by an exponent at the current
	 * position.
	 * 
	 * @param v
	 *            Calling view. A button.
	 */
	public void inputE(View v) {
		formulaEditor.insertEuler();
		formulaEditor.insertGroup();
		refresh();
	}

	/**
	 * Wraps the active element in a product.
	 * 
	 * @param v
	 *            Calling view. A button.
	 */
	public void inputFactor(View v) {
		formulaEditor.wrapInProduct();
		refresh();
	}

	/**
	 * Inserts a fraction at the current active position.
	 * 
	 * @param v
	 *            Calling view. A button.
	 */
	public void inputFraction(View v) {
		formulaEditor.insertFraction();
		refresh();
	}

	/**
	 * Handles the log key.
	 * 
	 * @param v
	 *            Calling view. A button.
	 */
	public void inputLog(View v) {
		formulaEditor.insertScientific();
		refresh();
	}

	/**
	 * Adds a subtraction.
	 * 
	 * @param v
	 *            Calling view. A button.
	 */
	public void inputMinus(View v) {
		formulaEditor.applySubtract();
		refresh();
	}

	/**
	 * Inserts a number.
	 * 
	 * @param v
	 *            The button that fired this event.
	 */
	public void inputNumber(View v) {
		// The button's label is typed as text, so only a Button may call this; any other view
		// throws ClassCastException.
		Button button = (Button) v;
		formulaEditor.typeText(button.getText().toString());
		refresh();
	}

	/**
	 * Inserts Pi at the current cursor position.
	 * 
	 * @param v
	 *            Calling view. A button.
	 */
	public void inputPi(View v) {
		formulaEditor.insertPi();
		refresh();
	}

	/**
	 * Adds an addition.
	 * 
	 * @param v
	 *            Calling view. A button.
	 */
	public void inputPlus(View v) {
		formulaEditor.applyAdd();
		refresh();
	}

	/**
	 * Inserts a squared expression at the current cursor position.
	 * 
	 * @param v
	 *            Calling view. A button.
	 */
	public void inputPow2(View v) {
		formulaEditor.insertSquare();
		refresh();
	}

	/**
	 * Inserts an exponent at the current cursor position.
	 * 
	 * @param v
	 *            Calling view. A button.
	 */
	public void inputPower(View v) {
		formulaEditor.insertGroup();
		refresh();
	}

	/**
	 * Inserts a root at the current cursor position.
	 * 
	 * @param v
	 *            Calling view. A button.
	 */
	public void inputRoot(View v) {
		formulaEditor.insertSubscript();
		refresh();
	}

	/**
	 * Inserts a square root at the current cursor position.
	 * 
	 * @param v
	 *            Calling view. A button.
	 */
	public void inputSqrt(View v) {
		formulaEditor.insertRoot();
		refresh();
	}

	/**
	 * Inserts the x variable at the current cursor position.
	 * 
	 * @param v
	 *            Calling view. A button.
	 */
	public void inputX(View v) {
		formulaEditor.insertNumber("x");
		refresh();
	}

	/**
	 * Inserts x² at the current cursor position.
	 * 
	 * @param v
	 *            Calling view. A button.
	 */
	public void inputX2(View v) {
		formulaEditor.insertNumber("x");
		formulaEditor.insertSquare();
		refresh();
	}

	/**
	 * Inserts x³ at the current cursor position.
	 * 
	 * @param v
	 *            Calling view. A button.
	 */
	public void inputX3(View v) {
		// x³ uses a group named "3", whereas x² uses insertSquare.
		formulaEditor.insertNumber("x");
		formulaEditor.insertGroupNamed("3");
		refresh();
	}

	/**
	 * Inserts the y variable at the current cursor position.
	 * 
	 * @param v
	 *            Calling view. A button.
	 */
	public void inputY(View v) {
		formulaEditor.insertNumber("y");
		// Only clear sets the label back to "(x) =".
		functionLabel.setText("(x,y) =");
		refresh();
	}

	/**
	 * Inserts the cos function at the current cursor position.
	 * 
	 * @param v
	 *            Calling view. A button.
	 */
	public void insertCos(View v) {
		formulaEditor.insertNamedFunction("cos");
		refresh();
	}

	/**
	 * Opens the activity to choose a function to be inserted.
	 * 
	 * @param v
	 *            Calling view. A button.
	 */
	public void insertFunction(View v) {
		Intent openFormulaActivity = new Intent(FunctionInputActivity.this,
				InsertFunctionActivity.class);
		// onActivityResult ignores the request code and applies any RESULT_OK result.
		startActivityForResult(openFormulaActivity, 0);
	}

	/**
	 * Inserts the sin function at the current cursor position.
	 * 
	 * @param v
	 *            Calling view. A button.
	 */
	public void insertSin(View v) {
		formulaEditor.insertNamedFunction("sin");
		refresh();
	}

	/**
	 * Leaves the current opened parentheses.
	 * 
	 * @param v
	 *            Calling view. A button.
	 */
	public void leaveBracket(View v) {
		formulaEditor.exitGroup();
		refresh();
	}

	/**
	 * Result of a navigation request to another activity.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			InsertFunctionActivity.applyFunctionFromIntent(data, formulaEditor);
			refresh();
		}
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate and setContentView, or it does not take
		// effect.
		if (Preferences.isDarkTheme(this))
			setTheme(2131623943);

		super.onCreate(savedInstanceState);
		setContentView(2131361849);

		setupActionBar(true);
		bindViews();
	}

	/**
	 * Creates the options menu that appears in the action bar.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(2131427328, menu);
		return true;
	}

	/**
	 * Submits the formula when the done action is chosen.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// After submit, the item is still passed on to the superclass.
		if (item.getItemId() == 2131230727) {
			submit();
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Binds views.
	 */
	@Override
	public void onResume() {
		super.onResume();
		bindViews();
	}

	/**
	 * Opens a parentheses at the current cursor position.
	 * 
	 * @param v
	 *            Calling view. A button.
	 */
	public void openBracket(View v) {
		formulaEditor.newRow();
		refresh();
	}

}
