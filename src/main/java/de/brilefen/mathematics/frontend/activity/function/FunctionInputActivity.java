/*
 * Lets the user build a function on a button keypad and then routes it to the next screen. Each
 * input handler edits the formula held by the app-wide FunctionListener taken from AppContainer,
 * then calls refreshDisplay to redraw it. On submit, the formula is wrapped in a Formula2 together
 * with the typed name. A 3D plot opens Plotter3DActivity straight away. Otherwise the formula is
 * parsed: a failed parse opens PlotterActivity in formula mode, and a successful one is stored as
 * the current expression and opens FunctionMenuActivity.
 */
package de.brilefen.mathematics.frontend.activity.function;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;
import de.brilefen.mathematics.frontend.activity.calculator.InsertFunctionActivity;
import de.brilefen.mathematics.frontend.activity.plot.Plotter3DActivity;
import de.brilefen.mathematics.frontend.activity.plot.PlotterActivity;
import de.brilefen.mathematics.frontend.views.display.MathView;

import unnamed.AppContainer;
import unnamed.ExpressionHolder;
import unnamed.Formula;
import unnamed.Formula2;
import unnamed.FunctionListener;
import unnamed.FunctionParser;
import unnamed.MatrixException;

public class FunctionInputActivity extends SimpleFragmentActivity {

	/**
	 * Looked up again in every initViews call, so this always points at the shared editor and
	 * holds no state of its own.
	 */
	FunctionListener editor;

	MathView mathView;
	EditText inputField;
	TextView label;
	Button toggleButton;

	/**
	 * Runs from both onCreate and onResume, so views are found again and the MathView shows the
	 * shared formula after returning from another screen.
	 */
	private void initViews() {
		mathView = (MathView) findViewById(R.id.functionView);
		toggleButton = (Button) findViewById(R.id.toggleButton);

		// get editor
		editor = AppContainer.of(this).getFunctionListener();
		mathView.setFormula(editor.getFormula());

		inputField = (EditText) findViewById(R.id.editText);
		label = (TextView) findViewById(R.id.label);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result carries a chosen function; a cancelled pick leaves the formula
		// unchanged.
		if (resultCode == RESULT_OK) {
			InsertFunctionActivity.applyFunctionResult(data, editor);
			refreshDisplay();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input);
		initViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.submit, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.action_submit:
			submitFunction();
			break;
		default:
			break;
		}
		// The submit item is handled here and is still passed on to the superclass.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		initViews();
	}

	/**
	 * Every input handler ends here: it marks the editor active, redraws the formula and picks the
	 * toggle button's background from the shift state.
	 */
	public void refreshDisplay() {
		editor.setActive(true);
		mathView.setFormula(editor.getFormula());
		mathView.invalidate();
		toggleButton.setBackgroundResource(editor.isShifted() ? R.drawable.mathbutton : R.drawable.button);
	}

	public void submitFunction() {
		AppContainer app = AppContainer.of(this);
		// The editor is marked inactive for the submit; refreshDisplay sets it active again on the
		// next edit.
		editor.setActive(false);
		unnamed.Formula formula = editor.getFormula();

		// name of function variable
		inputField.setText(inputField.getText().toString().trim());
		if (inputField.getText().toString().length() == 0) {
			inputField.setText("f");
		}

		Intent intent = null;

		Formula2 f2 = new Formula2(formula, inputField.getText().toString());
		// The 3D check comes before any parsing, so such formulas go straight to the 3D plotter.
		if (f2.isPlot3D()) {
			app.getFormulas().add(f2);
			app.setExpression(f2.expression);
			intent = new Intent(this, Plotter3DActivity.class);
			startActivity(intent);
		}
		else {

			// try to parse as expression
			ExpressionHolder expression = null;
			try {
				// FunctionParser.formulas is a static list that parse fills; it is cleared first
				// so the fallback loop below only sees formulas from this parse.
				FunctionParser.formulas.clear();
				expression = FunctionParser.parse(formula);
			} catch (MatrixException e) {
			}
			// display as formula instead
			if (expression == null) {
				// Reached when parse returns null or throws a MatrixException, since the empty
				// catch leaves expression null. Formulas collected during the parse are flagged in
				// use, y is reset to 0.0 and the plotter opens with the "formula" extra set to
				// true.
				for (Formula f : FunctionParser.formulas) {
					f.inUse = true;
				}
				app.setVariable("y", 0.0);
				app.getFormulas().add(f2);
				app.setExpression(f2.expression);
				intent = new Intent(this, PlotterActivity.class);
				intent.putExtra("formula", true);
				startActivity(intent);
				return;
			}

			// Only the parsed path gives the expression the typed name; the plot paths pass the
			// name through Formula2.
			expression.name = inputField.getText().toString();

			app.addExpression(expression);
			app.setExpression(expression);
			// Clears any pending expression once the new one is registered and made current.
			app.setPendingExpression(null);

			intent = new Intent(this, FunctionMenuActivity.class);
			startActivity(intent);
		}
	}

	public void backspace(View view) {
		editor.deleteLast();
		refreshDisplay();
	}

	// button handler for input buttons
	public void clear(View view) {
		editor.clear();
		// The label only switches back to one variable on clear; inputY changes it to two
		// variables.
		label.setText("(x) =");
		refreshDisplay();
	}

	public void inputE(View view) {
		editor.insertE();
		// enterPower is called right after insertE, the same call the power button makes.
		editor.enterPower();
		refreshDisplay();
	}

	public void inputFactor(View view) {
		editor.insertFactor();
		refreshDisplay();
	}

	public void inputFraction(View view) {
		editor.insertFraction();
		refreshDisplay();
	}

	public void inputLog(View view) {
		editor.insertLog();
		refreshDisplay();
	}

	public void inputMinus(View view) {
		editor.insertMinus();
		refreshDisplay();
	}

	public void inputNumber(View view) {
		Button button = (Button) view;
		// The digit comes from the pressed button's own text, so one handler serves every digit
		// button.
		editor.insertNumber(button.getText().toString());
		refreshDisplay();
	}

	public void inputPi(View view) {
		editor.insertPi();
		refreshDisplay();
	}

	public void inputPlus(View view) {
		editor.insertPlus();
		refreshDisplay();
	}

	public void inputPow2(View view) {
		editor.insertSquare();
		refreshDisplay();
	}

	public void inputPower(View view) {
		editor.enterPower();
		refreshDisplay();
	}

	public void inputRoot(View view) {
		editor.insertRoot();
		refreshDisplay();
	}

	public void inputSqrt(View view) {
		editor.insertSqrt();
		refreshDisplay();
	}

	public void inputX(View view) {
		editor.insertVariable("x");
		refreshDisplay();
	}

	public void inputX2(View view) {
		editor.insertVariable("x");
		editor.insertSquare();
		refreshDisplay();
	}

	public void inputX3(View view) {
		editor.insertVariable("x");
		// x³ uses insertExponent("3"), while x² above uses insertSquare.
		editor.insertExponent("3");
		refreshDisplay();
	}

	public void inputY(View view) {
		editor.insertVariable("y");
		// Entering y switches the label to the two-variable form, and it stays that way until
		// clear.
		label.setText("(x,y) =");
		refreshDisplay();
	}

	public void insertCos(View view) {
		editor.insertFunctionName("cos");
		refreshDisplay();
	}

	public void insertFunction(View view) {
		// Request code 0; onActivityResult checks only the result code.
		startActivityForResult(new Intent(this, InsertFunctionActivity.class), 0);
	}

	public void insertSin(View view) {
		editor.insertFunctionName("sin");
		refreshDisplay();
	}

	public void leaveBracket(View view) {
		editor.leaveBracket();
		refreshDisplay();
	}

	public void openBracket(View view) {
		editor.openBracket();
		refreshDisplay();
	}

}
