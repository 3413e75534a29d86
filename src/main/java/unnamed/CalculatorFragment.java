/*
 * Keypad calculator screen built on the shared EquationEditor from AppState: each button handler
 * issues one or more editor commands and then calls refreshDisplay, which hands the editor's root
 * and cursor focus to the MathView and picks the mode button background. evaluate hides the keypad
 * and shows the root's value on the segment display, or "---" when evaluation throws
 * MathException. onCreateView must run before any handler, since it looks up the views, wires the
 * click listeners and fetches the editor; onStart redraws so edits made elsewhere appear. Tapping
 * a node in the MathView moves the cursor there and shows the keypad again.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;

import de.brilefen.mathlib.views.display.MathView;
import de.brilefen.mathlib.views.display.NumericSegmentView;

public class CalculatorFragment extends BaseFragment implements MathViewCallback2 {
    /**
     * Same instance that AppState hands out, so edits made here persist after this fragment is
     * gone and appear wherever that editor is read.
     */
    public EquationEditor calculator;
    public EditText inputField;

    public MathView mathView;
    public Button toggleButton;
    /**
     * When non-null, evaluate skips computing and showing a result but still hides the keypad and
     * notifies the listener.
     */
    public String pendingInput = null;
    public TableLayout keypadTable;
    public NumericSegmentView segmentView;
    /** Cleared by the key that hides the keypad. */
    public boolean panelVisible = true;

    public CalculatorFragment() {
    }


    /**
     * The button's caption is the text passed to insertNumber, so the view must be a Button or the
     * cast throws ClassCastException.
     */
    public void onButtonClick(View view) {
        Button btn = (Button) view;
        calculator.insertNumber(btn.getText().toString());
        refreshDisplay();
    }

    @Override
    public void onMenuShow(MathView view) {
    }

    @Override
    public void onMenuItem(ExpressionNode node, MathView view) {
        // Re-shows the keypad that evaluate and clearInput hide, then moves the cursor to the
        // tapped node.
        keypadTable.setVisibility(View.VISIBLE);
        calculator.moveCursorTo(node);
        refreshDisplay();
    }

    public void clearAll() {
        // Delegates to the editor's backspace, then redraws.
        calculator.backspace();
        refreshDisplay();
    }

    @Override
    public void onMenuHide(MathView view) {
    }


    public void evaluate() {
        try {

            // Cleared first, so the flag is reset even when evaluation below throws.
            calculator.dirty = false;
            keypadTable.setVisibility(View.GONE);

            if (pendingInput == null) {

                // The cursor is hidden while the result is shown; the next refreshDisplay turns it
                // back on.
                calculator.setCursorVisible(false);
                mathView.invalidate();

                // convert to String
                String result;
                // A MathException here jumps to the catch, so the result text becomes "---" and
                // the listener is not notified.
                result = ValueFormatter.format(calculator.getRoot().evaluate());

                // and display it!
                segmentView.setText(result);
            }

            // listener comes from BaseFragment and may be unset.
            if (listener != null) {
                listener.clear2();
            }

        } catch (MathException ex) {
            segmentView.setText("---");
        }
    }

    public void clearInput() {
        // Unlike evaluate, this empties the editor and the result text, then redraws with the
        // cursor visible again.
        calculator.dirty = false;
        keypadTable.setVisibility(View.GONE);
        calculator.clearAll();
        segmentView.setText("");
        refreshDisplay();
    }

    public void onEnterPressed() {
        // Order matters: insertGroup acts on the editor state left by insertEuler, and one redraw
        // follows both.
        calculator.insertEuler();
        calculator.insertGroup();
        refreshDisplay();
    }

    public void onToggleSign() {
        // Three steps in order: wrapInProduct, then "10" typed at the resulting cursor, then
        // insertGroup, followed by a single redraw.
        calculator.wrapInProduct();
        calculator.typeText("10");
        calculator.insertGroup();
        refreshDisplay();
    }

    public void onDelete() {
        calculator.wrapInProduct();
        refreshDisplay();
    }

    public void onDivide() {
        calculator.insertFraction();
        refreshDisplay();
    }

    public void onMultiply() {
        calculator.insertScientific();
        refreshDisplay();
    }

    public void onSubtract() {
        calculator.applySubtract();
        refreshDisplay();
    }

    public void onAdd() {
        calculator.insertPi();
        refreshDisplay();
    }



    public void onSin() {
        calculator.wrapInLength();
        refreshDisplay();
    }

    public void onLn() {
        calculator.insertNamedFunction("ln");
        refreshDisplay();
    }

    public void onCos() {
        calculator.exitGroup();
        refreshDisplay();
    }

    public void onTan() {
        calculator.newRow();
        refreshDisplay();
    }
    /**
     * Background choice for the mode button: dark theme with a previous element gives
     * keypad_background_dark_previous, light theme without one gives keypad_background_light, and
     * the other two cases follow the same pattern.
     */
    public void refreshDisplay() {
        calculator.setCursorVisible(true);
        mathView.setRootNode(calculator.getRoot());
        mathView.setHighlightedNode(calculator.getFocus());
        toggleButton.setBackgroundResource(Preferences.isDarkTheme(activity) ? (calculator.hasPrevious() ? R.drawable.keypad_background_dark_previous : R.drawable.keypad_background_dark) : (calculator.hasPrevious() ? R.drawable.keypad_background_light_previous : R.drawable.keypad_background_light));
    }

    public void inputNumber(View view) {
        Button btn = (Button) view;
        // Unlike onButtonClick, this passes the caption to typeText rather than insertNumber.
        calculator.typeText(btn.getText().toString());
        refreshDisplay();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_hosticon, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each optional button is wired only when the inflated layout contains it, since
        // findViewById returns null otherwise; the views looked up before these checks are assumed
        // present.
        View view = inflater.inflate(R.layout.keypad_shape_one, container, false);
        segmentView = (NumericSegmentView) view.findViewById(R.id.showLabel);
        segmentView.setSegmentSize(14);
        segmentView.setInset(1);
        // The segment renderer is used only when the calculator-font preference is off.
        segmentView.setUseRenderer(!Preferences.isCalculatorFont(activity));
        mathView = (MathView) view.findViewById(R.id.formula_display);
        toggleButton = (Button) view.findViewById(R.id.mode_button);
        inputField = (EditText) view.findViewById(R.id.focused_input);
        inputField.addTextChangedListener(new InputTextWatcher(this));
        keypadTable = (TableLayout) view.findViewById(R.id.keypad_table);
        if (view.findViewById(R.id.next_button) != null)
            view.findViewById(R.id.next_button).setOnClickListener(new NextStepClickListener(this));
        if (view.findViewById(R.id.clear_button) != null)
            view.findViewById(R.id.clear_button).setOnClickListener(new ClearClickListener13(this));
        if (view.findViewById(R.id.toggle_button) != null)
            view.findViewById(R.id.toggle_button).setOnClickListener(new ToggleInputClickListener(this));
        if (view.findViewById(R.id.delete_button) != null)
            view.findViewById(R.id.delete_button).setOnClickListener(new ActionClickListener12(this));
        if (view.findViewById(R.id.reset_button) != null)
            view.findViewById(R.id.reset_button).setOnClickListener(new ResetClickListener19(this));
        if (view.findViewById(R.id.evaluate_button) != null)
            view.findViewById(R.id.evaluate_button).setOnClickListener(new EvaluateClickListener7(this));
        if (view.findViewById(R.id.new_paragraph) != null)
            view.findViewById(R.id.new_paragraph).setOnClickListener(new OwnerClickListener(this));
        if (view.findViewById(R.id.previous_paragraph) != null)
            view.findViewById(R.id.previous_paragraph).setOnClickListener(new OwnerClickListener2(this));
        if (view.findViewById(R.id.rsbloom) != null)
            view.findViewById(R.id.rsbloom).setOnClickListener(new HideViewClickListener(this));
        // The editor is fetched only after the listeners exist; the MathView is then bound to its
        // root and reports node taps back to this fragment.
        calculator = AppState.getInstance().getEditor();
        mathView.setRootNode(calculator.getRoot());
        mathView.selectable = true;
        mathView.setListener(this);
        // A title kept in storage takes precedence over the editor's own text.
        inputField.setText(storage.getTitle() != null ? storage.getTitle() : calculator.getText());
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.permsetdec) {
            // evaluate already calls clear2 when it succeeds, so on success clear2 runs twice for
            // this item.
            evaluate();
            if (listener != null) {
                listener.clear2();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Redraws so that edits made to the shared editor while this fragment was stopped are
        // shown.
        refreshDisplay();
    }

    public void onPower() {
        // Calls applyAdd on the editor, then redraws.
        calculator.applyAdd();
        refreshDisplay();
    }

    public void onRoot() {
        calculator.insertSquare();
        refreshDisplay();
    }

    public void onDecimal() {
        // Calls insertGroup on the editor, then redraws.
        calculator.insertGroup();
        refreshDisplay();
    }

    public void onFunctionMenu() {
        calculator.insertSubscript();
        refreshDisplay();
    }

    public void onVariable() {
        calculator.insertRoot();
        refreshDisplay();
    }


}
