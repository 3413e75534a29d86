/*
 * Turns typed, pasted or spoken text into calculator entries, functions, equations, calculations
 * or statistic lists, and opens the screen that fits. parseInput splits the input field into
 * parallel lists of left-hand names and parsed right-hand trees, one pair per line. updateHint
 * uses those lists for the live preview and heading, and enter uses them to choose a destination.
 * Speech results come back through onActivityResult, where German number and operator words are
 * rewritten into symbols before the same parse-and-preview step. Results are stored in the
 * MathWorkspace singleton and AppState, and some launches first set the static
 * SideNavigationActivity.currentPage.
 */
package de.brilefen.mathematics.gui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import de.brilefen.mathematics.gui.activity.equation.ApproximationHistoryActivity;
import de.brilefen.mathematics.gui.activity.equation.EquationLinearHistoryActivity;
import de.brilefen.mathematics.gui.activity.formula.CalculationsActivity;
import de.brilefen.mathematics.gui.activity.function.FunctionMenuActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import de.brilefen.mathematics.gui.activity.plot.Plotter3DActivity;
import de.brilefen.mathematics.gui.activity.plot.PlotterActivity;
import de.brilefen.mathematics.gui.activity.statistic.StatisticListActivity;
import de.brilefen.mathlib.views.display.MathView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AndroidUtils;
import unnamed.AppState;
import unnamed.Calculation;
import unnamed.CalculatorFragment2;
import unnamed.Equation;
import unnamed.Solution;
import unnamed.EquationEditor;
import unnamed.ExpressionConverter2;
import unnamed.ExpressionNode;
import unnamed.ExpressionParser;
import unnamed.ExpressionSimplifier;
import unnamed.ExpressionTable;
import unnamed.Fraction;
import unnamed.InputEditorActionListener;
import unnamed.InvalidInputException;
import unnamed.LabeledFunction;
import unnamed.MathException;
import unnamed.MathWorkspace;
import unnamed.NamedExpression;
import unnamed.NamedValue2;
import unnamed.Polynomial;
import unnamed.Preferences;
import unnamed.Solver;
import unnamed.StatisticSeries;
import unnamed.ValueNode;

public class InputActivity extends MathematicsActivity {

	/**
	 * Source of all parsing, with each line one entry; onActivityResult, loadInput and mode 3
	 * overwrite its whole text.
	 */
	public EditText inputField;
	public TextView hintLabel;
	public MathView previewView;
	/**
	 * Set once in onCreate from whether any activity answers the speech intent; voice does nothing
	 * while it is false.
	 */
	public boolean hasSpeechRecognizer = false;

	/**
	 * Static entry point that only forwards to updateHint on the given activity.
	 */
	public static void refreshHint(InputActivity activity, List<String> left, List<ExpressionNode> right) {
		activity.updateHint(left, right);
	}
	
	/**
	 * Refreshes the heading label and formula preview from the parallel lists built by parseInput.
	 * With several lines, a named first line whose tree has no children counts as a calculation
	 * title and is shown with its tree. Otherwise the preview is cleared and one of two strings is
	 * shown, chosen by isVariableOnly. With one line, its tree is previewed and the heading is a
	 * function prefix or the line's name followed by " = ".
	 */
	public final void updateHint(List<String> left, List<ExpressionNode> right) {
		if (right.size() > 1) {
			List<String> vars = new ArrayList<String>();
			right.get(0).assignValues(vars);
			boolean rule = (left.get(0).length() > 0 && right.get(0).childCount() == 0);
			if (rule) {
				hintLabel.setText(left.get(0));
				previewView.setRootNode(right.get(0));
			} else {
				boolean isEquation = isVariableOnly(right);
				previewView.setRootNode(new ExpressionNode());
				hintLabel.setText(getString(isEquation ? 2131558580 : 2131558545));

			}
		} else {
			// Empty lists give an empty preview node, so a blank field clears the display.
			previewView.setRootNode(right.size() > 0 ? right.get(0) : new ExpressionNode());
			hintLabel.setText("");
			if (left.size() == 1) {
				if (left.get(0).equals("") && right.size() == 1) {
					List<String> vars = new ArrayList<String>();
					right.get(0).assignValues(vars);
					// With no name, an expression in exactly x and y is labelled as a two-variable
					// function and one in only x as f(x); any other mix of variables gets no
					// heading.
					if (vars.size() == 2 && vars.contains("x") && vars.contains("y"))
						hintLabel.setText("f(x,y) = ");
					else if (vars.size() == 1 && vars.contains("x"))
						hintLabel.setText("f(x) = ");
				} else if (left.get(0).length() > 0)
					hintLabel.setText(left.get(0) + " = ");
			}

		}
	}

	/**
	 * Fills left and right in step, one entry each per non-blank line, so equal indexes always
	 * belong to the same line. Reading stops at the first line containing ==. A line is split at
	 * its first =. A line without = counts as an expression when it is not the first kept line,
	 * holds an operator, bracket or power sign, or is all digits. Otherwise the whole line becomes
	 * the name with an empty expression, as with a lone word like area.
	 */
	public void parseInput(List<String> left, List<ExpressionNode> right) {
		String[] inputCalcs = inputField.getText().toString().split("\n");
		for (String inputCalc : inputCalcs) {
			if (inputCalc.trim().length() == 0)
				continue;
			if (inputCalc.contains("=="))
				break;
			String leftStr = inputCalc;
			String rightStr = "";
			if (inputCalc.contains("=")) {
				int index = inputCalc.indexOf("=");
				leftStr = inputCalc.substring(0, index).trim();
				rightStr = inputCalc.substring(index + 1, inputCalc.length()).trim();
			} else if (left.size() != 0 || right.size() != 0 || inputCalc.contains("+") || inputCalc.contains(":") || inputCalc.contains("/") || inputCalc.contains("-") || inputCalc.contains("*") || inputCalc.contains("(") || inputCalc.contains(")") || inputCalc.matches("[0-9]+") || inputCalc.contains("!") || inputCalc.contains("^") || inputCalc.contains("²") || inputCalc.contains("³") || inputCalc.contains("%")) {
				leftStr = "";
				rightStr = inputCalc;
			}
			ExpressionNode node;
			// A named line whose value holds commas, such as data = 1,2,3, keeps the raw text in a
			// ValueNode instead of being parsed, so enter can turn it into a statistic list.
			if (leftStr.length() > 0 && rightStr.contains(",")) {
				left.add(leftStr);
				node = new ValueNode(rightStr);
			} else {
				left.add(leftStr);
				node = ExpressionParser.parse(rightStr);
			}
			right.add(node);
		}
	}

	/**
	 * Stores one line as a function and, when start is true, opens a screen for it; enter passes
	 * true only for the last line, so earlier lines are stored without navigation. Returns false
	 * only when simplification throws MathException, before anything is added to the workspace.
	 */
	public final boolean evaluateFunction(String leftStr, ExpressionNode node, MathWorkspace workspace, boolean start) {
		LabeledFunction function = new LabeledFunction(node);
		if (function.hasYVariableCheck()) { // is function of 3 variables (x,y,z) or higher -> save as general function
			workspace.addNamedFunction(function);
			workspace.setCurrentExpression(function.node);
			if (start)
				startActivity(new Intent(this, Plotter3DActivity.class));
			return true;
		}
		try {
			// The simplifier's buffer is static and shared, so it is cleared before each simplify
			// to hold only parts collected from this node.
			ExpressionSimplifier.buffer.clear(); // store variable parts into
													// buffer
			Polynomial p = ExpressionSimplifier.simplify(node);
			// A null result, as for the tan(x) case in the comment below, sends the node to the 2D
			// plotter as a formula with y reset to 0 rather than to the function menu.
			if (p == null) {
				// add variable parts to the functions writtenFormula (i.e. y = tan(x), one can write down tan(x) * x^2 in the writtenFormula, so it must be added)
				for (Object nodeFromBuffer : ExpressionSimplifier.buffer)
					((ExpressionNode) nodeFromBuffer).implicitMultiply = true;
				AppState.getInstance().setVariable("y", 0.0);
				workspace.addNamedFunction(function);
				workspace.setCurrentExpression(function.node);
				if (start) {
					Intent intent = new Intent(this, PlotterActivity.class);
					intent.putExtra("formula", true);
					startActivity(intent);
				}
				return true;
			}
			// The function is named from the left side with any (x) removed: g(x) gives g, and an
			// empty side gives f. The second function is cleared so the menu works on this one
			// alone.
			String name = leftStr.length() == 0 ? "f" : leftStr;
			p.label = name.replace("(x)", "").trim();
			workspace.addFunction(p);
			AppState.getInstance().setFunction(p);
			AppState.getInstance().setSecondFunction(null);
			if (start)
				startActivity(new Intent(this, FunctionMenuActivity.class));
			return true;
		} catch (MathException e) {
		}
		return false;
	}

	/**
	 * True only when no node's text contains = and each node has exactly the one variable x; for
	 * example x^2 and 2x+1 pass, while x+y or 3 fail. An empty list returns true.
	 */
	public final boolean isVariableOnly(List<ExpressionNode> right) {
		for (ExpressionNode node : right) {
			if(node.toString().contains("="))
				return false;
			List<String> vars = new ArrayList<String>();
			node.assignValues(vars);
			if (vars.size() == 1 && vars.get(0).equals("x"))
				continue;
			return false;
		}
		return true;

	}

	/**
	 * Creates a named series, registers it in the workspace before filling it, and opens the list
	 * screen on it. Values are comma separated; blank entries are skipped and entries
	 * Double.valueOf rejects become 0, so "1, ,a,3" yields 1, 0 and 3.
	 */
	public final void addStatistic(String name, String valuesStr) {
		StatisticSeries statisticSeries = new StatisticSeries();
		statisticSeries.setName(name);
		MathWorkspace.getInstance(this).getLists().add(statisticSeries);
		String[] values = valuesStr.split(",");
		for(String valueStr : values) {
			if(valueStr.trim().length() <= 0)
				continue;
			double value = 0;
			try{
				value = Double.valueOf(valueStr);
			}catch(Exception e) {
			}
			statisticSeries.addValue(Double.valueOf(value));
		}
		SideNavigationActivity.currentPage = 15;
		MathWorkspace.getInstance(this).setCurrentList(statisticSeries);
		startActivity(new Intent(this, StatisticListActivity.class));
	}
	
	
	/**
	 * Replaces the field's text with the result of AndroidUtils.pasteText and refreshes the
	 * preview from it.
	 */
	public final void loadInput() {
		inputField.setText(AndroidUtils.pasteText(this));
		List<String> left = new ArrayList<String>();
		List<ExpressionNode> right = new ArrayList<ExpressionNode>();
		parseInput(left, right);
		updateHint(left, right);
	}

	/**
	 * Uses request code 1, which onActivityResult checks; without a recognizer the
	 * ActivityNotFoundException is ignored and nothing happens.
	 */
	public final void startSpeechRecognition() {
		try {
			Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(2131558452));
			startActivityForResult(intent, 1);
		} catch (ActivityNotFoundException a) {
		}
	}

	/**
	 * Routes the parsed input to one destination, checked in this order: statistic, calculation,
	 * equation, then, line by line, function, calculation term or calculator entry. A named comma
	 * list becomes a statistic and a titled first line a calculation. Several lines that are not
	 * all x-only expressions, or a single line whose left side looks like a term, become an
	 * equation. Most paths return after starting a screen, and an empty input returns without
	 * finishing.
	 */
	public void enter(View view) {
		List<String> left = new ArrayList<String>();
		List<ExpressionNode> right = new ArrayList<ExpressionNode>();
		parseInput(left, right);
		String leftStr;
		ExpressionNode rightNode;
		MathWorkspace workspace = MathWorkspace.getInstance(this);
		// Because both lists grow together, left.size() == 1 guarantees right.get(0) exists.
		if(left.size() == 1 && left.get(0).length() > 0 && right.get(0).toString().contains(",")) {
			addStatistic(left.get(0), right.get(0).toString());
			return;
		}
		if (right.size() == 0)
			return;
		List<String> vars = new ArrayList<String>();
		right.get(0).assignValues(vars);
		// A named first line with a childless tree is a calculation title and the later lines
		// become its named terms; for example, "area" followed by "A = a*b" gives a calculation
		// area with the term A.
		boolean rule = (left.get(0).length() > 0 && right.get(0).childCount() == 0);
		if (rule) { // is rule
			Calculation calculation = new Calculation(left.get(0));
			for (int i = 1; i < right.size(); i++) { // add exp
				NamedExpression expression = new NamedExpression();
				expression.setExpression(right.get(i));
				expression.setName(left.get(i));
				calculation.addTerm(expression);
			}
			workspace.getCalcs().add(calculation);
			SideNavigationActivity.currentPage = 1;
			MathWorkspace.getInstance(this).setCurrentCalc(calculation);
			startActivity(new Intent(this, CalculationsActivity.class));
			return;
		} else {
			ExpressionNode leftNode = null;
			if (left.size() > 0 && left.get(0).length() > 0) {
				leftStr = left.get(0);
				leftNode = ExpressionParser.parse(leftStr);
			} else
				leftStr = "";
			boolean isEquation = false;
			// Several lines form an equation system unless every line is an expression in x alone,
			// and those are handled as functions below.
			if (right.size() > 1)
				isEquation = !isVariableOnly(right);
			else if (right.size() == 1 && leftNode != null) {
				// A single line is an equation when its left side parses to more than one child or
				// starts with numeric text or a Fraction; a left side with one non-numeric child
				// does not count.
				if (leftNode.children.size() > 1 || right.size() == 1 && (((ExpressionNode) leftNode.children.get(0)).isNumericText() || leftNode.childAt(0).getClass() == Fraction.class))
					isEquation = true;
			}
			if (isEquation) {
				// Each line is rebuilt as one tree holding left = right and its name is cleared,
				// so both solvers see whole equations.
				for (int i = 0; i < left.size(); i++) { // parse equation
					EquationEditor editor = new EquationEditor();
					editor.insertTerm(ExpressionParser.parse(left.get(i)));
					editor.insertEquals();
					editor.insertTerm(right.get(i));
					left.set(i, "");
					right.set(i, editor.getRoot());
				}
				// A non-null table marks the lines as a linear system; its text is stored even
				// when compute throws InvalidInputException.
				ExpressionTable rule1 = ExpressionConverter2.buildRule(right);
				if (rule1 != null) { // linear equation
					Solution equation = new Solution();
					equation.setTerms(right);
					try {
						rule1.compute();
					} catch (InvalidInputException e) {
					}
					equation.setLatex(rule1.toString());
					workspace.getLinearEquations().add(equation);
					startActivity(new Intent(this, EquationLinearHistoryActivity.class));
					return;
				} else { // other equation
					// Otherwise every tree is split into equations for the solver; the entry is
					// stored and shown even when solve returns null, just without result text.
					Solution equation = new Solution();
					equation.setTerms(right);
					Solver solver = new Solver();
					for (ExpressionNode node : right) {
						solver.addEquations(Equation.split(node));
					}
					List<NamedValue2> solutions = solver.solve();
					if (solutions != null) {
						StringBuilder result = new StringBuilder();
						for (NamedValue2 nv : solutions)
							result.append(nv.toString() + "\n");
						equation.setLatex(result.toString());
					}
					workspace.getNonlinearEquations().add(equation);
					startActivity(new Intent(this, ApproximationHistoryActivity.class));
					return;
				}
			} else {
				String calculationTitle = "";
				// Lines are handled in order, and the first one that is neither a title nor a
				// successfully stored earlier function decides the destination.
				for (int i = 0; i < left.size(); i++) {
					leftStr = left.get(i);
					rightNode = right.get(i);
					vars.clear();
					rightNode.assignValues(vars);
					// Lines using x try evaluateFunction first; a failed attempt falls through and
					// is treated like any other line with variables.
					if (vars.size() > 0 && vars.contains("x")) { // is function
						boolean success = evaluateFunction(leftStr, rightNode, workspace, i == left.size() - 1);
						if (success && i == left.size() - 1)
							return;
						if (success)
							continue;
					}
					if (vars.size() > 0) { // is variable based calculation to be
											// inserted into an existing
											// calculation
						if (i == 0 && vars.size() == 1 && rightNode.childCount() == 1 && rightNode.childAt(0).getClass() == ValueNode.class) {
							calculationTitle = vars.get(0);
							continue;
						}
						Calculation calculation = null;
						// Looks up the calculation by title, and with duplicate titles the last
						// match wins. If none matches, a new one is created, with an empty title
						// when no title line came first.
						for (Calculation calc : workspace.getCalcs()) {
							if (calc.getTitle().equals(calculationTitle))
								calculation = calc;
						}
						if (calculation == null) { // add new calculation
							calculation = new Calculation(calculationTitle);
							workspace.getCalcs().add(calculation);
						}
						NamedExpression expression = new NamedExpression();
						expression.setExpression(rightNode);
						expression.setName(leftStr);
						calculation.addTerm(expression);
						workspace.setCurrentCalc(calculation);
						SideNavigationActivity.currentPage = 1;
						MathWorkspace.getInstance(this).setCurrentCalc(calculation);
						startActivity(new Intent(this, CalculationsActivity.class));
						return;
					}
					// Lines without variables go to the calculator history.
					CalculatorFragment2.addToHistory(rightNode); //add term to calculator
					SideNavigationActivity.currentPage = 6;
					startActivity(new Intent(this, SideNavigationActivity.class));
					return;
				}
			}
		}
		// Reached only when a single line became a calculation title and the loop ended with
		// nothing else to store.
		finish(); // leave activity if nothing is calculated
	}

	/**
	 * Button handler doing the same parse and refresh as loadInput, without pasting or touching
	 * the workspace.
	 */
	public void preview(View v) {
		List<String> left = new ArrayList<String>();
		List<ExpressionNode> right = new ArrayList<ExpressionNode>();
		parseInput(left, right);
		updateHint(left, right);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) { // speech
																					// recognition
		if (requestCode == 1 && resultCode == RESULT_OK) {
			ArrayList<String> wordsToNumbers = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			if (wordsToNumbers.size() > 0) {
				// Takes the first transcription, lowercased so the German words below match.
				String inputText = wordsToNumbers.get(0).toLowerCase();
				inputText = inputText.replace("minus", "-"); // replace ... by
																// term element
				inputText = inputText.replace("plus", "+");
				inputText = inputText.replace("quadrat", "²");
				inputText = inputText.replace("kubic", "³");
				inputText = inputText.replace("hoch", "^");
				inputText = inputText.replace("wurzel", "sqrt(");
				// cosinus is replaced before sinus because sinus is part of cosinus and would
				// otherwise leave "co" in front of sin(.
				inputText = inputText.replace("cosinus", "cos(");
				inputText = inputText.replace("sinus", "sin(");
				inputText = inputText.replace("tangens", "tan(");
				// This multi-word phrase has to be matched here, before spaces are removed near
				// the end.
				inputText = inputText.replace("f von x", "f(x)");
				inputText = inputText.replace("fakultät", "!");
				inputText = inputText.replace("gleich", "=");
				inputText = inputText.replace("mal", "*");
				inputText = inputText.replace("multipliziert", "*");
				inputText = inputText.replace("geteilt", "/");
				inputText = inputText.replace("durch", "/");
				inputText = inputText.replace("dividiert", "/");
				inputText = inputText.replace("division", "/");
				// Fraction words go before number words because several contain them: achtel holds
				// acht, so the reverse order would give 8el instead of /8.
				inputText = inputText.replace("halb", "/2");
				inputText = inputText.replace("drittel", "/3");
				inputText = inputText.replace("viertel", "/4");
				inputText = inputText.replace("fünftel", "/5");
				inputText = inputText.replace("sechstel", "/6");
				inputText = inputText.replace("siebtel", "/7");
				inputText = inputText.replace("achtel", "/8");
				inputText = inputText.replace("neuntel", "/9");
				inputText = inputText.replace("zehntel", "/10");
				inputText = inputText.replace("ein", "1");
				inputText = inputText.replace("zwei", "2");
				inputText = inputText.replace("drei", "3");
				inputText = inputText.replace("vier", "4");
				inputText = inputText.replace("fünf", "5");
				inputText = inputText.replace("sechs", "6");
				inputText = inputText.replace("sieben", "7");
				inputText = inputText.replace("acht", "8");
				inputText = inputText.replace("neun", "9");
				inputText = inputText.replace("zehn", "10");
				inputText = inputText.replace("elf", "11");
				inputText = inputText.replace("zwölf", "12");
				inputText = inputText.replace("prozent", "/100");
				inputText = inputText.replace("%", "/100");
				// Once the spaces are gone, leftover filler words are deleted, and then the text
				// is parsed and previewed like typed input.
				inputText = inputText.replace(" ", "");
				inputText = inputText.replace("mit", "");
				inputText = inputText.replace("durch", "");
				inputText = inputText.replace("aus", "");
				inputField.setText(inputText);
				List<String> left = new ArrayList<String>();
				List<ExpressionNode> right = new ArrayList<ExpressionNode>();
				parseInput(left, right);
				updateHint(left, right);
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Click handler; onCreate also calls it with null for mode 1.
	 */
	public void voice(View v) {
		if (hasSpeechRecognizer)
			startSpeechRecognition();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate and setContentView so the views are built
		// with it.
		if (Preferences.isDarkTheme(this))
			setTheme(2131623943);
		super.onCreate(savedInstanceState);
		setContentView(2131361932);
		setupActionBar(true);
		inputField = (EditText) findViewById(2131231176);
		inputField.setTextColor(Preferences.isDarkTheme(this) ? Color.WHITE : Color.BLACK);
		inputField.setOnEditorActionListener(new InputEditorActionListener(this));
		// An optional text extra prefills the field; mode 3 below then overwrites it with pasted
		// text.
		if (getIntent().getExtras() != null && getIntent().getExtras().getString("text") != null)
			inputField.setText(getIntent().getExtras().getString("text"));
		previewView = (MathView) findViewById(2131230927);
		hintLabel = (TextView) findViewById(2131231017);
		PackageManager pm = getPackageManager();
		// Asks the package manager for any activity handling the speech intent, so voice works
		// only when one exists.
		List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
		hasSpeechRecognizer = activities.size() > 0;
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Mode 1 starts dictation, 3 loads pasted text and 2 focuses the field; a missing mode
			// reads as 0 and does nothing extra.
			switch (bundle.getInt("mode")) {
				case 1 :
					setTitle("speech recognition");
					voice(null);
					break;
				case 3 :
					setTitle(getString(2131558649));
					loadInput();
					break;
				case 2 :
					setTitle(getString(2131558790));
					inputField.requestFocus();
					break;
				default :
					break;
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(2131427355, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// This one item reloads pasted input, and every item, including it, still goes to super.
		if (item.getItemId() == 2131231042) {
			loadInput();
		}
		return super.onOptionsItemSelected(item);
	}

}
