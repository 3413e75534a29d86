/*
 * A calculator screen: the user builds an expression in a static EquationEditor and evaluates it
 * into a pending BaseNumber. The expression and its result are then committed as a read-only entry
 * in a scrolling list. Because entries, editor and digits are static, they outlive the fragment,
 * so onStart rebuilds the entry views and redraws the input. Most editing actions clear pending
 * first, and each one ends in refreshDisplay. Typing while a result is pending commits that result
 * before the new text is appended.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import de.brilefen.mathlib.views.display.MathView;

import java.util.ArrayList;
import java.util.List;

public class ExpressionListFragment2 extends BaseFragment implements DialogInterface.OnClickListener, TouchCallback {
	
	public MathView mathView;
	public ScrollView scrollView;
	public LinearLayout entryContainer;
	public Button digitsButton;
	
	/**
	 * Shared across instances; holds each committed entry node in display order, and reloadEntries
	 * rebuilds the views from it.
	 */
	public static List entries = new ArrayList();
	public static EquationEditor editor = new EquationEditor();
	/**
	 * Precision passed to the editor and to evaluation; the dialog offers 2 to 18.
	 */
	public static int digits = 10;
	/**
	 * Result of the last evaluation waiting to be committed; null when nothing is evaluated or the
	 * input has since been edited.
	 */
	public BaseNumber pending = null;
	
	public void onEntryTapped(ExpressionNode node, View anchor) {
	}
	
	public void onEntryRemoveRequested(ExpressionNode expression, View anchor) {
		removeEntry(expression, anchor);
	}
	
	public void onEntryDeleteRequested(ExpressionNode expression, View anchor) {
		removeEntry(expression, anchor);
	}
	
	public void removeEntry(ExpressionNode expression, View anchor) {
		// The node leaves the list at once, while the view work is posted to a Handler as a
		// UiThreadRunnable rather than done inline.
		entries.remove(expression);
		@SuppressWarnings("deprecation")
        Handler timer = new Handler();
		timer.postAtTime(new UiThreadRunnable(this, anchor), 200);
	}
	
	/**
	 * A tap removes the entry just as a swipe does; a long press goes to onEntryTapped, whose body
	 * is empty.
	 */
	@Override
	public void onTap(Object target, View anchor) {
		onEntryRemoveRequested((ExpressionNode) target, anchor);
	}
	
	@Override
	public void onLongPress(Object target, View anchor) {
		onEntryTapped((ExpressionNode) target, anchor);
	}
	
	@Override
	public void onSwipe(Object target, View anchor) {
		onEntryDeleteRequested((ExpressionNode) target, anchor);
	}
	
	/**
	 * With nothing pending, passes an empty string to the editor along with the new digit count.
	 * With a result pending, it evaluates again so the result uses the new precision.
	 */
	public final void setDigits(int digits) {
		ExpressionListFragment2.digits = digits;
		if(pending == null) {
			editor.appendDigit("", digits);
		} else {
			evaluatePending();
		}
		refreshDisplay();
	}
	
	public static void applyDigits(ExpressionListFragment2 fragment, int digits) {
		fragment.setDigits(digits);
	}
	
	public static Activity hostActivity(ExpressionListFragment2 fragment) {
		return fragment.activity;
	}
	
	/**
	 * Committing first moves an evaluated line into the list, and the new text then starts in the
	 * freshly reset editor.
	 */
	public void appendText(String text) {
		if(pending != null) {
			commitPending();
		}
		editor.appendDigit(text, digits);
		refreshDisplay();
	}
	
	public void deleteBackward() {
		pending = null;
		editor.applySubtract();
		refreshDisplay();
	}
	
	public void clearPending() {
		pending = null;
		editor.newRow();
		refreshDisplay();
	}
	
	public void clearAll() {
		pending = null;
		editor.exitGroup();
		refreshDisplay();
	}
	
	/**
	 * Evaluates the editor's root at the current precision; a MathException leaves pending null,
	 * so only the input is displayed.
	 */
	public void evaluatePending() {
		try {
			editor.setCursorVisible(false);
			pending = BaseNumber.fromDouble(editor.getRoot().evaluate(), digits);
		} catch (MathException error) {
			pending = null;
		}
		refreshDisplay();
	}
	
	/**
	 * Builds an entry reading "expression = result" from the editor's root and the pending number.
	 * It adds swipe and popup-menu handling, then adds the entry to both the view list and entries
	 * and scrolls down. The editor is reset whether or not a result was pending.
	 */
	public void commitPending() {
		if (pending != null) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View entryView = inflater.inflate(R.layout.entry_item, null);
			
			MathView entryDisplay = (MathView) entryView.findViewById(R.id.result_view);
			
			ExpressionNode entryNode = new ExpressionNode();
			entryNode.appendChild(editor.getRoot());
			entryNode.appendChild(new TextElement(" "));
			entryNode.appendChild(new TextElement("="));
			entryNode.appendChild(new TextElement(" "));
			entryNode.appendChild(pending);

			entryDisplay.interactive = false;
			entryDisplay.setRootNode(entryNode);
			entryDisplay.setOnTouchListener(new SwipeTouchListener(this, activity, entryNode, entryView));
			
			ImageButton menuButton = (ImageButton) entryView.findViewById(R.id.menu_button);
			menuButton.setOnClickListener(new PopupMenuClickListener2(this, menuButton, entryNode, entryView));
			
			entryContainer.addView(entryView);
			
			entries.add(entryNode);
			pending = null;
			
			scrollToBottom();
		}
		
		editor.reset();
		refreshDisplay();
	}
	
	public void moveCursorLeft() {
		pending = null;
		editor.wrapInProduct();
		refreshDisplay();
	}
	
	public void moveCursorRight() {
		pending = null;
		editor.applyAdd();
		refreshDisplay();
	}
	
	public void moveCursorHome() {
		pending = null;
		editor.insertFraction();
		refreshDisplay();
	}
	
	/**
	 * Unlike its neighbours, this action leaves pending untouched.
	 */
	public void selectAll() {
		editor.backspace();
		refreshDisplay();
	}
	
	/**
	 * Builds the shown tree in a separate composer, so the " = result" suffix never enters the
	 * editor's own tree; the digits button reads, for example, "(10)".
	 */
	public void refreshDisplay() {
		editor.setCursorVisible(false);
		EquationEditor composer = new EquationEditor();
		composer.insertChildren(editor.getRoot());
		if(pending != null) {
			composer.insertNodeAtCursor(new TextElement(" "));
			composer.insertNodeAtCursor(new TextElement("="));
			composer.insertNodeAtCursor(new TextElement(" "));
			composer.insertNodeAtCursor(pending);
		}
		mathView.setRootNode(composer.getRoot());
		mathView.invalidate();
		
		digitsButton.setText("(" + digits + ")");
	}
	
	/**
	 * Removes the old views, then creates one view per stored node in list order, wired the same
	 * way as in commitPending.
	 */
	public final void reloadEntries() {
		entryContainer.removeAllViews();
		for (ExpressionNode expression : (List<ExpressionNode>) entries) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.entry_item, null);
			
			MathView mathView = (MathView) view.findViewById(R.id.result_view);
			mathView.setRootNode(expression);
			mathView.interactive = false;
			mathView.setOnTouchListener(new SwipeTouchListener(this, activity, expression, view));
			
			ImageButton menuButton = (ImageButton) view.findViewById(R.id.menu_button);
			menuButton.setOnClickListener(new PopupMenuClickListener2(this, menuButton, expression, view));
			
			entryContainer.addView(view);
		} 
	}
	
	/**
	 * Posted to the ScrollView so the scroll runs after the newly added entry has been laid out.
	 */
	public final void scrollToBottom() {
		scrollView.post(new ScrollToEndRunnable(this));
	}
	
	public void showDigitsDialog() {
		// Holds 18 - 2 + 1 = 17 items; item i - 2 is labelled with i digits, so with 10 digits
		// item 8 is checked.
		CharSequence[] items = new CharSequence[18 - 2 + 1];
		for (int i = 2; i <= 18; i++) {
			items[i - 2] = getResources().getString(R.string.label_digits) + " " + i;
		}
        AlertDialog.Builder builder = AndroidUtils.createDialogBuilder(activity);
        int checkedItem = (digits - 2);
        builder.setSingleChoiceItems(items, checkedItem, this);
		builder.create().show();
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only a list choice has which of 0 or more; item 5 sets 7 digits. Any click closes the
		// dialog.
		if (which >= 0) {
			int newDigits = which + 2;
			setDigits(newDigits);
		}
		dialog.cancel();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Binds the views, then attaches one listener per keypad button, each listener holding
		// this fragment.
		View rootView = inflater.inflate(R.layout.fragment_expressions_v2, container, false);
		
		mathView = (MathView) rootView.findViewById(R.id.math_view);
		entryContainer = (LinearLayout) rootView.findViewById(R.id.entry_container);
		scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
		digitsButton = (Button) rootView.findViewById(R.id.digitsButton);
		rootView.findViewById(R.id.digitsButton).setOnClickListener(new BackspaceClickListener(this));
		rootView.findViewById(R.id.expandButton).setOnClickListener(new Click10Listener(this));
		rootView.findViewById(R.id.simplifyButton).setOnClickListener(new ValueSetListener(this));
		rootView.findViewById(R.id.addButton).setOnClickListener(new ClickListenerV2(this));
		rootView.findViewById(R.id.subtractButton).setOnClickListener(new ToolbarHideListener(this));
		rootView.findViewById(R.id.multiplyByXButton).setOnClickListener(new InputButtonClickListener(this));
		rootView.findViewById(R.id.convertToFractionButton).setOnClickListener(new InputKeyClickListener(this));
		rootView.findViewById(R.id.buttonC).setOnClickListener(new LetterCClickListener(this));
		rootView.findViewById(R.id.buttonD).setOnClickListener(new LetterDClickListener(this));
		rootView.findViewById(R.id.insertExponent).setOnClickListener(new KeypadExponentListener(this));
		rootView.findViewById(R.id.buttonF).setOnClickListener(new ButtonFClickListener(this));
		rootView.findViewById(R.id.buttonG).setOnClickListener(new ButtonGClickListener(this));
		rootView.findViewById(R.id.buttonH).setOnClickListener(new KeyHClickListener(this));
		rootView.findViewById(R.id.digitOne).setOnClickListener(new DigitOneClickListener(this));
		rootView.findViewById(R.id.digitTwo).setOnClickListener(new DigitTwoListener(this));
		rootView.findViewById(R.id.digitThree).setOnClickListener(new DigitThreeListener(this));
		rootView.findViewById(R.id.digitFour).setOnClickListener(new DigitFourClickListener(this));
		rootView.findViewById(R.id.digitFive).setOnClickListener(new DigitFiveClickListener2(this));
		rootView.findViewById(R.id.digitSix).setOnClickListener(new SixButtonListener(this));
		rootView.findViewById(R.id.digitSeven).setOnClickListener(new DigitClickListener(this));
		rootView.findViewById(R.id.digitEight).setOnClickListener(new Button8ClickListener(this));
		rootView.findViewById(R.id.digitNine).setOnClickListener(new Button9ClickListener(this));
		rootView.findViewById(R.id.digitZero).setOnClickListener(new InputZeroClickListener(this));
		rootView.findViewById(R.id.digit00).setOnClickListener(new InputDoubleZeroListener(this));
		rootView.findViewById(R.id.digitPoint).setOnClickListener(new DecimalPointListener(this));

		rootView.findViewById(R.id.addExpressionButton).setOnClickListener(new PanelClickListener(this));
		rootView.findViewById(R.id.moveLeftButton).setOnClickListener(new ResetClickListener20(this));
		rootView.findViewById(R.id.moveRightButton).setOnClickListener(new ButtonClickListener2(this));
		rootView.findViewById(R.id.insertVariableButton).setOnClickListener(new ReloadClickListener3(this));
		rootView.findViewById(R.id.buttonA).setOnClickListener(new ActionClickListener6(this));
		rootView.findViewById(R.id.buttonB).setOnClickListener(new PrimaryActionClickListener2(this));
		rootView.findViewById(R.id.buttonE).setOnClickListener(new ButtonClickListener22(this));
		rootView.findViewById(R.id.buttonI).setOnClickListener(new RefreshClickListener3(this));
		rootView.findViewById(R.id.insertEulersNumber).setOnClickListener(new ResetClickListener10(this));
		
		// Draws the input and the digit label once before onStart runs.
		refreshDisplay();
		
		setHasOptionsMenu(false);
		
		return rootView;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Entry views are rebuilt on every start from the static list, which outlives this
		// fragment's views.
		reloadEntries();
		refreshDisplay();
	}
}
