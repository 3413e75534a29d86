/*
 * Drives a function input screen: buttons bound to listeners work on a shared EquationEditor, and
 * each committed input is parsed into either a one-variable function or a multi-variable
 * polynomial, then shown as an "input = result" row in a history list. The editor session and the
 * history are static, so they outlive any single fragment instance. onCreateView binds the keys,
 * and onStart redraws the history and the editor. parseExpression fills pendingFunction or
 * pendingPlot, which addToHistory, transformExpression and plotExpression then read to show the
 * result, store an equation transform or open a plot screen.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import de.brilefen.mathematics.gui.activity.equation.TransformEquationViewActivity;
import de.brilefen.mathematics.gui.activity.function.FunctionMenuActivity;
import de.brilefen.mathematics.gui.activity.plot.Plotter3DActivity;
import de.brilefen.mathematics.gui.activity.plot.PlotterActivity;
import de.brilefen.mathlib.views.display.MathView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MathViewCallback2 so the input MathView reports menu show, item and hide events back
 * here; onCreateView registers this fragment with setListener.
 */
public class FunctionEditorFragment extends BaseFragment implements MathViewCallback2 {
	
	/**
	 * Committed rows, each an "input = result" tree built by addToHistory; being static, they
	 * survive view recreation and rebuildHistory redraws them.
	 */
	public static List history = new ArrayList();
	/**
	 * One editor session shared by every instance of this fragment; its root is the input being
	 * typed and its focus is the highlighted node.
	 */
	public static EquationEditor session = new EquationEditor();
	/** UI flags, cleared by the key that hides the variables panel and by the reset dialog. */
	public static boolean panelVisible = true;
	public static boolean active = true;
	public MathView mathView;
	public LinearLayout historyContainer;
	public ScrollView scrollView;
	public Button toggleButton;
	public TableLayout variablesTable;
	/**
	 * Set by parseExpression: pendingFunction for input with exactly one variable, pendingPlot
	 * otherwise; after a parse that ends without a MathException, at most one of them is non-null.
	 */
	public Expression pendingFunction = null;
	public PolynomialBuilder pendingPlot = null;
	/**
	 * Set in onMenuItem when the chosen node or its parent is a PowerTerm, and cleared again in
	 * addToHistory.
	 */
	public boolean isEquation = false;

	// Treats input with one variable as a function, otherwise as a polynomial in several variables.
	public final ExpressionNode parseExpression(ExpressionNode var) {
		ExpressionNode result = null;
		try {
			// The cursor is hidden while the tree is read; updateView and addToHistory turn it
			// back on.
			session.setCursorVisible(false);
			List vars = new ArrayList();
			// Collects the tree's variable names into vars; input with no variable, such as a
			// plain number, takes the polynomial branch because only a count of exactly one is
			// treated as a function.
			var.assignValues(vars);
			if (vars.size() == 1) {
				pendingFunction = FunctionParser2.buildExpression(var);
				if (pendingFunction != null) {
					result = pendingFunction.evaluate().toFunction();
					String variable = (String)vars.get(0);
					// The result is renamed from x to the input's own variable, so for input
					// written in t every x in the result becomes t.
					if (!variable.equals("x")) {
						result.replaceText("x", variable);
					}
				} else {
					// A null parse yields a bare Err value, while a MathException below yields Err
					// wrapped inside an ExpressionNode.
					result = new ValueNode("Err");
				}
				pendingPlot = null;
			} else {
				pendingFunction = null;
				pendingPlot = PlotParser.toPolynomial(var);
				if (pendingPlot != null) {
					// When failed is set, the expression comes straight from toExpression instead
					// of going through toPolynomial.
					if (pendingPlot.failed) {
						result = pendingPlot.toExpression();
					} else {
						result = pendingPlot.toPolynomial().toExpression();
					}
				} else {
					result = new ValueNode("Err");
				}
			}
		} catch (MathException e) {
			ExpressionNode error = new ExpressionNode();
			ValueNode label = new ValueNode("Err");
			error.appendChild(label);
			result = error;
		}

		return result;
	}

	@Override
	public void onMenuShow(MathView mathView) {
		// Only a pending single-variable function replaces the editor content; a MathException
		// leaves the editor unchanged.
		if (pendingFunction != null) {
			try {
				ExpressionNode function = pendingFunction.evaluate().toFunction();
				session.setRoot(function);
				updateView();
			} catch (MathException e) {}
		}
	}

	@Override
	public void onMenuItem(ExpressionNode node, MathView mathView) {
		if (node != null) {
			// Compares exact classes with getClass, so only a node that is itself a PowerTerm, or
			// whose direct parent is one, sets the flag; subclasses do not match.
			isEquation = (node.getClass() == PowerTerm.class) || ((node.parent != null) && node.parent.getClass() == PowerTerm.class);
			variablesTable.setVisibility(View.VISIBLE);
			session.moveCursorTo(node);
			updateView();
		}
	}

	// Adds the current input together with its result to the history list and clears the input.
	public void addToHistory() {
		// The dirty flag is cleared and the variables table hidden before parsing, whatever the
		// outcome.
		session.dirty = false;
		variablesTable.setVisibility(View.GONE);
		ExpressionNode var = session.getRoot();
		ExpressionNode result = parseExpression(var);		
		// Empty input adds no row, but the session is still reset below.
		if (var.childCount() > 0) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
			View historyView = inflater.inflate(R.layout.fragment_function_history, null);
			MathView view = (MathView) historyView.findViewById(R.id.history_view);
			// Builds the row as input, space, "=", space, result; the same tree object goes into
			// history, so rebuildHistory later shows it unchanged.
			ExpressionNode e0 = new ExpressionNode();
			e0.appendChild(var);
			e0.appendChild(new TextElement(" "));
			e0.appendChild(new TextElement("="));
			e0.appendChild(new TextElement(" "));
			e0.appendChild(result);
			view.setRootNode(e0);
			view.interactive = true;
			final ImageButton button = (ImageButton) historyView.findViewById(R.id.popup_button);
			button.setOnClickListener(new FunctionMenuOpener(this, button, e0, historyView));
			historyContainer.addView(historyView);
			history.add(e0);
		}
		// Each commit, even an empty one, ends with a reset session and a visible cursor.
		isEquation = false;
		session.reset();
		session.setCursorVisible(true);
		updateView();
	}

	@Override
	public void onMenuHide(MathView mathView) {}

	public final void transformExpression(ExpressionNode node) {
		// Called for its side effect of setting pendingFunction or pendingPlot; the display tree
		// it returns is not used here.
		parseExpression(node);
		if (pendingFunction != null) {
			EquationTransform transform;
			try {
				// On a MathException nothing is stored and no screen opens.
				ExpressionNode function = pendingFunction.evaluate().toFunction();
				transform = EquationFactory.create(function, null);
				storage.getTraEquations().add(transform);
				storage.setCurrentEquation(transform);
				// The transform is added, made current and saved before the transform screen is
				// started.
				storage.saveToFile(activity);
				startActivity(new Intent(activity, TransformEquationViewActivity.class));
			} catch (MathException e) {
				return;
			}
		}
		else if (pendingPlot != null) {
			// A plot that is not failed but whose toPolynomial is null does nothing, and a null
			// from EquationFactory.create also ends without opening a screen.
			if (pendingPlot.failed || pendingPlot.toPolynomial() != null) {
				ExpressionNode expr = pendingPlot.failed? pendingPlot.toExpression(): pendingPlot.toPolynomial().toExpression();
				EquationTransform transform = EquationFactory.create(expr, null);
				if (transform != null) {
					storage.getTraEquations().add(transform);
					storage.setCurrentEquation(transform);
					storage.saveToFile(activity);
					startActivity(new Intent(activity, TransformEquationViewActivity.class));
				}
			}
		}
	}

	public void updateView() {
		session.setCursorVisible(true);
		// Pushes the session root and focus into the MathView; the toggle's background then shows
		// whether the session has a previous state, with separate drawables for the dark theme.
		mathView.setRootNode(session.getRoot());
		mathView.setHighlightedNode(session.getFocus());
		if (Preferences.isDarkTheme(activity)) {
			toggleButton.setBackgroundResource(((session.hasPrevious())?
					R.drawable.dark_back_blue:
						R.drawable.dark_back_disabled));
		} else {
			toggleButton.setBackgroundResource(((session.hasPrevious())?
					R.drawable.dark_back_red:
						R.drawable.back_disabled));
		}

		scrollToBottom();
	}

	public final void plotExpression(ExpressionNode node) {
		Polynomial function = null;
		parseExpression(node);
		// Single-variable input is evaluated, named "f_" plus the next id from NameGenerator,
		// stored and set as the current function, and then FunctionMenuActivity opens.
		if (pendingFunction != null) {
			try {
				function = pendingFunction.evaluate();
				function.label = ("f_" + NameGenerator.nextFunctionId(activity));
				storage.addFunction(function);
				AppState.getInstance().setFunction(function);
			} catch (MathException e) {
			}
			openActivity(FunctionMenuActivity.class);
		}
		else if (pendingPlot != null) {
			ExpressionNode expr = pendingPlot.failed ? pendingPlot.toExpression() : pendingPlot.toPolynomial().toExpression();
			List vars = new ArrayList();
			// Names are read from the converted expression, and this list, taken before any
			// rename, also decides below which plotter opens.
			expr.assignValues(vars);
			// Rename up to two variables to x and y so the plotters can use them
			if (vars.size() < 3) {
				// Example: with vars t and x, the plain order would rename t to x and merge it
				// with the existing x, so instead t becomes y and x stays x.
				if (vars.size() == 2 && ("y".equals(vars.get(0)) || "x".equals(vars.get(1)))) {
					// Assigned the other way round so that no rename merges the two variables
					expr.replaceText((String)vars.get(0), "y");
					expr.replaceText((String)vars.get(1), "x");
				} else {
					if (vars.size() >= 1) {
						expr.replaceText((String)vars.get(0), "x");
					}
					if (vars.size() >= 2) {
						expr.replaceText((String)vars.get(1), "y");
					}
				}
			}
			// The expression is stored under a new "f_" name even with zero or three or more
			// variables; those cases then return below without opening a plotter.
			LabeledFunction f = new LabeledFunction(expr, "f_" + NameGenerator.nextFunctionId(activity));
			storage.addNamedFunction(f);
			storage.setCurrentExpression(expr);
			Intent intent;
			if (vars.size() == 1) {
				// A one-variable plot sets y to 0.0 in the shared state and marks the intent with
				// formula set to true.
				AppState.getInstance().setVariable("y", 0.0);
				intent = new Intent(activity, PlotterActivity.class);
				intent.putExtra("formula", true);
			} else if (vars.size() == 2) {
				intent = new Intent(activity, Plotter3DActivity.class);
			} else {
				return;
			}
			startActivity(intent);
		}
	}

	public final void rebuildHistory() {
		// Clears the container first, so repeated calls such as one per onStart do not duplicate
		// rows.
		historyContainer.removeAllViews();
		for (ExpressionNode variable : (List<ExpressionNode>)history) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
			View historyView = inflater.inflate(R.layout.fragment_function_history, null);
			MathView view = (MathView) historyView.findViewById(R.id.history_view);
			view.setRootNode(variable);
			view.interactive = true;
			final ImageButton button = (ImageButton) historyView.findViewById(R.id.popup_button);
			button.setOnClickListener(new ItemPopupClickListener(this, button, variable, historyView));
			historyContainer.addView(historyView);
		}
	}

	public final void scrollToBottom() {
		// Queued with post, so the scroll runs later on the UI thread, after the views changed in
		// the current pass.
		scrollView.post(new ScrollDownRunnable2(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Every fixed key gets a listener constructed with this fragment.
		View layout = inflater.inflate(R.layout.function_main_fragment, container, false);
		this.mathView = ((MathView) layout.findViewById(R.id.math_view));
		this.scrollView = ((ScrollView) layout.findViewById(R.id.history_scroll_view));
		this.historyContainer = ((LinearLayout) layout.findViewById(R.id.history_container));
		this.mathView.selectable = true;
		this.mathView.setListener(this);
		layout.findViewById(R.id.menu_1_button).setOnClickListener(new CalcButtonClickListener(this));
		layout.findViewById(R.id.clear_all_button).setOnClickListener(new ClearAllClickListener4(this));
		layout.findViewById(R.id.reset_button).setOnClickListener(new ResetClickListener17(this));
		layout.findViewById(R.id.clear_variable_button).setOnClickListener(new ClearClickListener15(this));
		// left_variable_button and DiskButton share the listener class ResetClickListener14, just
		// as right_variable_button and RadianButton share ToggleModeClickListener2.
		layout.findViewById(R.id.left_variable_button).setOnClickListener(new ResetClickListener14(this));
		layout.findViewById(R.id.right_variable_button).setOnClickListener(new ToggleModeClickListener2(this));
		layout.findViewById(R.id.dot_button).setOnClickListener(new ClearButtonListener(this));
		layout.findViewById(R.id.del_button).setOnClickListener(new RetryClickListener(this));
		layout.findViewById(R.id.calc_button).setOnClickListener(new CalcClickListener(this));
		layout.findViewById(R.id.check_button).setOnClickListener(new CheckClickListener(this));
		layout.findViewById(R.id.digit_1_button).setOnClickListener(new OneClickListener(this));
		layout.findViewById(R.id.help_button).setOnClickListener(new HelpClickListener(this));
		layout.findViewById(R.id.digit_3_button).setOnClickListener(new ThreeClickListener(this));
		layout.findViewById(R.id.clear_button).setOnClickListener(new Button4ClickListener(this));
		layout.findViewById(R.id.back_button).setOnClickListener(new Button5ClickListener(this));
		layout.findViewById(R.id.menu_2_button).setOnClickListener(new ClearClickListener4(this));
		layout.findViewById(R.id.menu_3_button).setOnClickListener(new ClearTwoClickListener(this));
		layout.findViewById(R.id.digit_2_button).setOnClickListener(new DigitClickListener2(this));
		layout.findViewById(R.id.digit_6_button).setOnClickListener(new ResetClickListener6(this));
		layout.findViewById(R.id.digit_0_button).setOnClickListener(new ZeroClickListener(this));
		layout.findViewById(R.id.open_button).setOnClickListener(new StepClickListener(this));
		layout.findViewById(R.id.digit_4_button).setOnClickListener(new ResetClickListener8(this));
		layout.findViewById(R.id.digit_5_button).setOnClickListener(new ClearClickListener7(this));
		layout.findViewById(R.id.divide_button).setOnClickListener(new ClearAllClickListener3(this));
		layout.findViewById(R.id.wrap_button).setOnClickListener(new ResetClickListener9(this));
		layout.findViewById(R.id.digit_8_button).setOnClickListener(new ActionClickListener8(this));
		layout.findViewById(R.id.clear_last_button).setOnClickListener(new ResetClickListener11(this));
		layout.findViewById(R.id.enter_button).setOnClickListener(new ResetClickListener22(this));
		this.toggleButton = ((Button) layout.findViewById(R.id.toggle_button));
		this.toggleButton.setOnClickListener(new ResetClickListener12(this));
		this.variablesTable = ((TableLayout) layout.findViewById(R.id.VariablesTable));
		// The buttons from here on are null-checked because the inflated layout may not contain
		// them; the keys above are looked up without a check.
		if (layout.findViewById(R.id.DecimalButton) != null) {
			layout.findViewById(R.id.DecimalButton).setOnClickListener(new ResetClickListener13(this));
		}

		if (layout.findViewById(R.id.DecimalButton2) != null) {
			layout.findViewById(R.id.DecimalButton2).setOnClickListener(new ClearDigitClickListener(this));
		}

		if (layout.findViewById(R.id.DiskButton) != null) {
			layout.findViewById(R.id.DiskButton).setOnClickListener(new ResetClickListener14(this));
		}

		if (layout.findViewById(R.id.RadianButton) != null) {
			layout.findViewById(R.id.RadianButton).setOnClickListener(new ToggleModeClickListener2(this));
		}

		if (layout.findViewById(R.id.VarSelector) != null) {
			layout.findViewById(R.id.VarSelector).setOnClickListener(new ClearModeClickListener(this));
		}

		if (layout.findViewById(R.id.ClearVars) != null) {
			layout.findViewById(R.id.ClearVars).setOnClickListener(new CalculatorResetClickListener(this));
		}

		if (layout.findViewById(R.id.solution_button) != null) {
			layout.findViewById(R.id.solution_button).setOnClickListener(new HelpClickListener2(this));
		}

		if (layout.findViewById(R.id.reset_all_button) != null) {
			layout.findViewById(R.id.reset_all_button).setOnClickListener(new ResetClickListener16(this));
		}

		if (layout.findViewById(R.id.HideMenu) != null) {
			layout.findViewById(R.id.HideMenu).setOnClickListener(new HideOnClickListener(this));
		}

		// Draws the current session, which may already hold input from an earlier instance because
		// the session is static.
		session.setCursorVisible(true);
		updateView();
		setHasOptionsMenu(false);
		return layout;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Rows are recreated from the static history on each start, then the editor is shown with
		// its cursor.
		rebuildHistory();
		session.setCursorVisible(true);
		updateView();
	}
}
