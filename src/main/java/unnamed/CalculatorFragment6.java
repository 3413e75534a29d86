/*
 * Calculator screen that edits an expression tree held by the shared editor and draws it in a
 * MathView. onCreateView inflates the layout, wires its buttons to listeners that each hold this
 * fragment, and fetches the editor. refreshDisplay then copies the editor's root and focus node
 * into the view. Picking a node moves the editor's cursor there, and the save menu item turns the
 * tree into an equation in x and stores it. controller is set only in onCreateView, and
 * onBackPressed and the menu handler use it without a null check.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import de.brilefen.mathlib.views.display.MathView;

public class CalculatorFragment6 extends BaseFragment implements
		MathViewCallback2 {

	public EquationEditor controller;
	public MathView mathView;
	/**
	 * Made visible by onMenuItem each time a node is picked in the view.
	 */
	public TableLayout table;

	public CalculatorFragment6() {
	}

	/**
	 * Redraws each time the fragment starts, so the view matches whatever the editor holds at that
	 * point.
	 */
	@Override
	public void onStart() {
		super.onStart();
		refreshDisplay();
	}

	/**
	 * Automatically called when the view of this fragment is created. This
	 * method is part of the Fragments life-cycle.
	 * 
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(2131361833, container,
				false);

		mathView = (MathView) view.findViewById(2131230927);

		mathView.selectable = true;

		// Registers this fragment as the view's MathViewCallback2, so its callbacks arrive in
		// onMenuItem, onMenuHide and onMenuShow.
		mathView.setListener(this);

		// Edits the one shared editor, which the list, the view and the variable chooser load
		// before this screen opens. Its cursor is shown; saving hides it again.
		controller = AppState.getInstance().getEditor();
		controller.setCursorVisible(true);

		// set toolbar button actions
		view.findViewById(2131230775).setOnClickListener(
				new AClickListener(this));
		// These lookups are not null-checked, so the inflated layout must contain every one of
		// these buttons or a NullPointerException follows.
		view.findViewById(2131230777).setOnClickListener(
				new ClearListener(this));
		view.findViewById(2131230781).setOnClickListener(
				new ClearClickListener9(this));
		view.findViewById(2131230832).setOnClickListener(
				new TextClickListener(this));
		view.findViewById(2131230802).setOnClickListener(
				new EnterClickListener(this));
		view.findViewById(2131230810).setOnClickListener(
				new ButtonClickListener5(this));
		view.findViewById(2131230828).setOnClickListener(
				new KeypadClickListener(this));
		view.findViewById(2131230826).setOnClickListener(
				new InsertDigit3Listener(this));
		view.findViewById(2131230796).setOnClickListener(
				new InsertDigit4Listener(this));
		view.findViewById(2131230795).setOnClickListener(
				new ButtonClickListener1(this));
		view.findViewById(2131230823).setOnClickListener(
				new DigitSixClickListener(this));
		view.findViewById(2131230822).setOnClickListener(
				new SevenButtonListener(this));
		view.findViewById(2131230790).setOnClickListener(
				new Digit8ClickListener(this));
		view.findViewById(2131230807).setOnClickListener(
				new NineKeyClickListener(this));
		view.findViewById(2131230833).setOnClickListener(
				new Digit0ClickListener(this));
		view.findViewById(2131230787).setOnClickListener(
				new DecimalAndRefreshListener(this));
		view.findViewById(2131230782).setOnClickListener(
				new ActionClickListener2(this));
		view.findViewById(2131230778).setOnClickListener(
				new PrimaryActionClickListener(this));
		view.findViewById(2131230812).setOnClickListener(
				new SecondaryActionClickListener(this));
		view.findViewById(2131230804).setOnClickListener(
				new ClearAllListener(this));
		view.findViewById(2131230806).setOnClickListener(
				new ButtonActionListener(this));
		view.findViewById(2131230786).setOnClickListener(
				new ButtonActionListener2(this));
		view.findViewById(2131230814).setOnClickListener(
				new ShowClickListener(this));
		view.findViewById(2131230824).setOnClickListener(
				new ToggleClickListener(this));
		view.findViewById(2131230789).setOnClickListener(
				new ResetClickListener5(this));
		view.findViewById(2131230801).setOnClickListener(
				new LnClickListener(this));
		view.findViewById(2131230780).setOnClickListener(
				new DisplayClickListener(this));
		view.findViewById(2131230779).setOnClickListener(
				new DisplayCancelClickListener(this));
		view.findViewById(2131230791).setOnClickListener(
				new ClearAllClickListener2(this));

		table = (TableLayout) view.findViewById(2131230873);

		// secondary tool bar button actions
		if (view.findViewById(2131230880) != null)
			view.findViewById(2131230880).setOnClickListener(
					new ClearEquationListener(this));
		// Like the button above, each secondary button is wired only if the inflated layout has
		// it, so layouts without this bar still inflate and run.
		if (view.findViewById(2131230876) != null)
			view.findViewById(2131230876).setOnClickListener(
					new EditorSaveClickListener(this));
		if (view.findViewById(2131230877) != null)
			view.findViewById(2131230877).setOnClickListener(
					new ToggleClickListener3(this));
		if (view.findViewById(2131230879) != null)
			view.findViewById(2131230879).setOnClickListener(
					new ToggleModeClickListener(this));
		if (view.findViewById(2131230881) != null)
			view.findViewById(2131230881).setOnClickListener(
					new RedrawClickListener(this));
		if (view.findViewById(2131230875) != null)
			view.findViewById(2131230875).setOnClickListener(
					new ShowHelpClickListener(this));
		if (view.findViewById(2131230874) != null)
			view.findViewById(2131230874).setOnClickListener(
					new ExecuteClickListener(this));
		if (view.findViewById(2131230878) != null)
			view.findViewById(2131230878).setOnClickListener(
					new ApproximationClickListener(this));
		if (view.findViewById(2131230872) != null)
			view.findViewById(2131230872).setOnClickListener(
					new HideClickListener(this));

		// Without this call, Android invokes neither onCreateOptionsMenu nor onOptionsItemSelected
		// for this fragment.
		setHasOptionsMenu(true);

		return view;
	}

	/**
	 * Skips drawing until onCreateView has set mathView and while the editor has no root;
	 * invalidate then schedules a redraw with the new root and highlighted focus node.
	 */
	public void refreshDisplay() {
		if (mathView != null && controller.getRoot() != null) {
			mathView.setRootNode(controller.getRoot());
			mathView.setHighlightedNode(controller.getFocus());
			mathView.invalidate();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// For the save item, the cursor is hidden first and the editor's tree is then built into
		// an equation with x as its variable; a null result stores nothing and notifies no one,
		// though the cursor stays hidden.
		if (item.getItemId() == 2131230727) {
			controller.setCursorVisible(false);
			EquationTransform function = EquationFactory.create(controller.getRoot(),
					"x");
			if (function != null) {
				// The equation is added to storage's list and written to file before it becomes
				// the current equation and the listener is told.
				storage.getTraEquations().add(function);
				storage.saveToFile(activity);
				storage.setCurrentEquation(function);
				if (listener != null)
					listener.clear2();
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onMenuItem(ExpressionNode node, MathView mathSelectView2) {
		table.setVisibility(View.VISIBLE);
		controller.moveCursorTo(node);
		refreshDisplay();
	}

	@Override
	public void onMenuHide(MathView mathSelectView2) {
	}

	@Override
	public void onMenuShow(MathView mathSelectView2) {
	}

	/**
	 * Back clears everything in the editor this fragment got from AppState.
	 */
	public void onBackPressed() {
		controller.clearAll();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(2131427328, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
}
