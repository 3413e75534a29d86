/*
 * Runs the quick-calculation screen: a keypad that edits an EquationEditor, a MathView showing its
 * expression, and a scrolling history of earlier expressions with their values. The editor and the
 * history list are static, so they outlive the fragment's views. onCreateView fetches the
 * "quickcalc" editor from AppState and gives every key its own listener class, and onStart
 * rebuilds the history rows from the list. Most keypad methods make one editor call and then call
 * refreshDisplay, which redraws the expression, highlights the focused node, restyles the switch
 * button and scrolls down. Listener classes call back through the static accessors and public
 * methods.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;
import de.brilefen.mathlib.views.display.MathView;
import de.brilefen.mathlib.views.display.NumericSegmentView;

import java.util.ArrayList;
import java.util.List;

/**
 * QuickCalc input fragment
 */
public class CalculatorFragment2
    extends BaseFragment
    implements MathViewCallback2, TouchCallback {
    /**
     * Shared by every instance and by the listener classes; onCreateView replaces it with the
     * editor that AppState keeps under "quickcalc".
     */
    public static EquationEditor engine;
    /**
     * History of expression roots, kept static so it survives view recreation; each element is
     * cast to ExpressionNode, and rebuildEntryViews draws one row per element.
     */
    public static List entries = new ArrayList<>();
    public LinearLayout entriesContainer;
    public TableLayout resultTable;
    public ScrollView scrollView;
    public MathView mathView;
    public MenuItem degreeMenuItem;
    public Button switchButton;
    /**
     * Decimal text of the latest row built by addEntryView, or empty when that row's evaluation
     * failed.
     */
    public String pendingText;
    /** Cleared by the tip's close button. */
    public static boolean showTip = true;

    // accessors used by the listener classes
    public static SimpleFragmentActivity activityOf(final CalculatorFragment2 fragment) {
        return fragment.activity;
    }

    public static void openActivity(final CalculatorFragment2 fragment, final Class target) {
        fragment.openActivity(target);
    }

    public static void showItemChooser(final CalculatorFragment2 fragment, final ExpressionNode root) {
        fragment.showItemChooser(root);
    }

    public static void pasteClipboard(final CalculatorFragment2 fragment) {
        fragment.pasteClipboard();
    }

    /**
     * hostActivityOf, contextActivityOf, parentActivityOf and ownerActivityOf all return the same
     * activity field as activityOf.
     */
    public static SimpleFragmentActivity hostActivityOf(final CalculatorFragment2 fragment) {
        return fragment.activity;
    }

    public static SimpleFragmentActivity contextActivityOf(final CalculatorFragment2 fragment) {
        return fragment.activity;
    }

    /**
     * Returns the fragment's storage field typed as MathWorkspace.
     */
    public static MathWorkspace workspaceOf(final CalculatorFragment2 fragment) {
        return fragment.storage;
    }

    public static SimpleFragmentActivity parentActivityOf(final CalculatorFragment2 fragment) {
        return fragment.activity;
    }

    public static void recalculate(final CalculatorFragment2 fragment) {
        fragment.recalculate();
    }

    public static SimpleFragmentActivity ownerActivityOf(final CalculatorFragment2 fragment) {
        return fragment.activity;
    }

    /**
     * Opening a term's menu needs no action here; onMenuItem and onMenuHide handle the later
     * events.
     */
    @Override
    public void onMenuShow(final MathView term) {
    }

    /**
     * A tap on a history row takes the same path as a swipe, ending in removeEntryView.
     */
    @Override
    public void onTap(final Object source, final View entryView) {
        dismissEntry((ExpressionNode) source, entryView);
    }

    /**
     * Text containing "E" is entered as a product with a power of ten: the leading part before the
     * E is typed, wrapInProduct is applied, "10" is typed, and the text after the E is passed to
     * insertGroupNamed. Either way the display is redrawn afterwards.
     */
    public void appendInput(final String text) {
        
        // split scientific notation into mantissa and power of ten
        if (text.contains("E")) {
            final int index = text.indexOf("E");
            final String base = text.substring(0, index - 1);
            final String exponent = text.substring(index + 1, text.length());
            
            engine.typeText(base);
            engine.wrapInProduct();
            engine.typeText("10");
            engine.insertGroupNamed(exponent);
        
        }
        else {
            engine.typeText(text);
        }
        
        refreshDisplay();
    }

    /**
     * Lists every stored calculation by title, using "#" plus its 1-based position for blank
     * titles, and adds a final create-equation option. For example, calculations titled "Area" and
     * "  " give Area, #2 and the create option. CalculationDialogListener receives the same list
     * and the expression root, and acts on the choice.
     */
    public final void showItemChooser(final ExpressionNode root) {

        final List cs = MathWorkspace.getInstance(getActivity()).getCalcs();
        final String[] options = new String[cs.size() + 1];

        for (int i = 0; i < cs.size(); i++) {
            options[i] = ((Calculation) cs.get(i)).getTitle().trim().length() == 0 ? "#" + (i + 1) : ((Calculation) cs.get(i)).getTitle();
        }

        options[cs.size()] = getActivity().getString(R.string.create_equation);

        final AlertDialog.Builder ab = new AlertDialog.Builder(getActivity());
        ab.setTitle(getActivity().getString(R.string.select_equation));
        ab.setItems(options, new CalculationDialogListener(this, root, cs));
        ab.show();
    }

    /**
     * Reached by a long press: removes the row view, puts the entry's term back into the editor
     * through insertTerm and drops the entry from the history list.
     */
    public void deleteEntry(final ExpressionNode source, final View entryView) {

        ((ViewGroup) entryView.getParent()).removeView(entryView);

        engine.insertTerm(source);
        entries.remove(source);
        
        refreshDisplay();
    }

    /**
     * Shows the result table and moves the editor cursor to the chosen term.
     */
    @Override
    public void onMenuItem(final ExpressionNode term, final MathView item) {
        
        resultTable.setVisibility(View.VISIBLE);
        engine.moveCursorTo(term);
        refreshDisplay();
    }

    /**
     * The input counts as empty when the root has no children, or has one child that prints as
     * "|". Empty input with forceConfirm asks before wiping the history. Empty input without it
     * wipes the history at once. Non-empty input is only reset, through recalculate.
     */
    public void clearOrConfirm(final boolean forceConfirm) {

        engine.dirty = false;

        resultTable.setVisibility(View.GONE);

        if ((engine.getRoot().children.size() == 0) || (engine.getRoot().children.size() == 1 && engine.getRoot().children.get(0).toString().equals("|"))) {

            if (forceConfirm) {
                
                final AlertDialog.Builder builder = AndroidUtils.createDialogBuilder(activity);
                builder.setMessage(getResources().getString(R.string.really_clear_history));
                builder.setCancelable(true);
                builder.setPositiveButton(getResources().getString(R.string.OK), new ClearAllDialogListener(this));
                builder.setNegativeButton(getResources().getString(R.string.cancel), new ConfirmClearListener(this));

                final AlertDialog dialog = builder.create();
                dialog.show();

            } else {
                
                // clear entire history
                recalculate();
                entriesContainer.removeAllViews();
                entries.clear();
                
            }
        } else {

            recalculate();
        }
    }

    /**
     * Stores the editor root in the history list even when it is empty, but adds a visible row
     * only when the root has at least one child.
     */
    public final void pushCurrentEntry() {
        
        final ExpressionNode copy = engine.getRoot();
        entries.add(copy);

        if (copy.childCount() > 0) {
            addEntryView(copy);
            scrollToBottom();
        }
    }

    @Override
    public void onMenuHide(final MathView item) {
        
        refreshDisplay();
    }

    @Override
    public void onLongPress(final Object source, final View entryView) {
        
        deleteEntry((ExpressionNode) source, entryView);
    }

    /**
     * Adds a view for the history entry
     * @param entry ExpressionNode of the current equation
     */
    public final void addEntryView(final ExpressionNode entry) {
        
        // Each row is inflated from the input-cell layout and filled with a read-only MathView, a
        // decimal value, an optional fraction and a menu button.
        final LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View entryView = vi.inflate(R.layout.calculator_input_cell, null);
        final MathView mathView = (MathView) entryView.findViewById(R.id.cell_math_view);
        
        // History rows are display-only; their touches go to SwipeTouchListener, which reports
        // taps, long presses and swipes back to this fragment.
        mathView.interactive = false;
        mathView.setRootNode(entry);
        
        mathView.setOnTouchListener(new SwipeTouchListener(this, activity, entry, entryView));

        // These defaults remain if evaluate throws MathException: the value 0.0, the text "-E-"
        // and no fraction. A fraction is attempted only when the showFractions setting is on.
        Double result = 0.0;
        Fraction fraction = null;
        String decimalRepresentation = "-E-";
        
        try {
            result = entry.evaluate();
            decimalRepresentation = ValueFormatter.format(result);
            
            if (AppState.getInstance().settings.showFractions) {
                fraction = FractionConverter.toFraction(result);
            }
        } catch (MathException e) {}

        final TextView fractionRepresentation = (TextView) entryView.findViewById(R.id.cell_fraction_text);
        
        // Without a fraction the fraction text is hidden, so the row shows only the decimal value.
        if (fraction != null) {
            fractionRepresentation.setText("= " + fraction.toString() + " = ");
        } else {
            fractionRepresentation.setVisibility(View.GONE);
        }
        
        final NumericSegmentView resultView = (NumericSegmentView) entryView.findViewById(R.id.cell_number_text);
        resultView.setText(decimalRepresentation);
        resultView.setSegmentSize(14.0F);
        resultView.setGrouping(true);
        // The segment renderer is used unless the calculator font preference is set.
        resultView.setUseRenderer(!Preferences.isCalculatorFont(activity));
        
        resultView.setOnClickListener(new ValueApplyClickListener(this, resultView));

        // Unboxed into a double for the popup menu listener, which also receives the row view, the
        // entry and the fraction.
        final double doubleResult = result;
        
        ((ImageButton) entryView.findViewById(R.id.cell_menu_button)).setOnClickListener(new ExpressionPopupListener(this, resultView, entry, fraction, doubleResult, entryView));

        entriesContainer.addView(entryView);
        
        // Error rows leave pendingText empty; otherwise it takes this row's decimal text. After
        // rebuildEntryViews it therefore reflects the last row built.
        if (decimalRepresentation.contains("-E-")) {
            pendingText = "";
        }
        else {
            pendingText = decimalRepresentation;
        }
    }

    public void dismissEntry(final ExpressionNode source, final View entryView) {
        
        removeEntryView(source, entryView);
    }

    @Override
    public void onSwipe(final Object source, final View entryView) {
        
        deleteEntryView((ExpressionNode) source, entryView);
    }

    /**
     * Only adds to the static list; no row appears until rebuildEntryViews runs, as it does in
     * onStart.
     */
    public static void addToHistory(final ExpressionNode entry) {
        
        entries.add(entry);
    }

    public void deleteEntryView(final ExpressionNode source, final View entryView) {
        
        removeEntryView(source, entryView);
    }

    
    /**
     * Commits the current input: clears the dirty flag, hides the result table and cursor,
     * redraws, stores the root as a history entry and resets the editor. pushCurrentEntry must
     * come before recalculate, because recalculate calls engine.reset and would empty the input
     * first.
     */
    public void resetCalculation() {
        
        engine.dirty = false;
        resultTable.setVisibility(View.GONE);
        engine.setCursorVisible(false);  
        mathView.invalidate();
        
        pushCurrentEntry();
        recalculate();
    }

    /**
     * The list entry goes immediately, while the view's removal is handed to a
     * DelayedRemoveRunnable posted on a new Handler.
     */
    public void removeEntryView(final ExpressionNode source, final View entryView) {
        
        entries.remove(source);
        
        final Handler handler = new Handler();
        final Runnable r = new DelayedRemoveRunnable(this, entryView);
        handler.postAtTime(r, 200);
    }

    /**
     * Resets the editor input and redraws; clearOrConfirm and resetCalculation both rely on it to
     * empty the input.
     */
    public final void recalculate() {
        
        engine.reset();
        refreshDisplay();
    }

    /**
     * Each method from here to backspace makes one editor call and redraws, and its effect is that
     * call rather than its name: resetEngine calls backspace, clearDisplay calls wrapInProduct,
     * and backspace calls insertEuler.
     */
    public void resetEngine() {
        
        engine.backspace();
        refreshDisplay();
    }

    public void clearDisplay() {
        
        engine.wrapInProduct();
        refreshDisplay();
    }

    public void executeH() {
        
        engine.insertFraction();
        refreshDisplay();
    }

    public void executeI() {
        
        engine.insertScientific();
        refreshDisplay();
    }

    public void executeJ() {
        
        engine.applySubtract();
        refreshDisplay();
    }

    public void executeK() {
        
        engine.insertPi();
        refreshDisplay();
    }

    public void executeL() {
        
        engine.applyAdd();
        refreshDisplay();
    }

    public void executeM() {
        
        engine.insertSquare();
        refreshDisplay();
    }

    public void executeN() {
        
        engine.insertGroup();
        refreshDisplay();
    }

    public void executeO() {
        
        engine.insertSubscript();
        refreshDisplay();
    }

    public void backspace() {
        
        engine.insertEuler();
        refreshDisplay();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {

        inflater.inflate(R.menu.quickcalc_fragment_menu, menu);

        degreeMenuItem = menu.findItem(R.id.quickcalc_degree_toggle);

        // The toggle icon shows the other unit, so degree mode gets the radian icon.
        if (AppState.getInstance().settings.angleUnit == AngleUnit.Degree) {
            degreeMenuItem.setIcon(R.drawable.ic_radian_menu_item);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle bundle) {
        
        final View view = inflater.inflate(R.layout.quickcalc_fragment, container, false);

        mathView = (MathView) view.findViewById(R.id.calc_display_math_view);
        mathView.setListener(this);
        mathView.selectable = true;
        
        // initialize the switch button
        switchButton = (Button) view.findViewById(R.id.clear_calc_button);

        // The display's content is the root of the editor that AppState holds under the key
        // "quickcalc".
        engine = AppState.getInstance().getEngine("quickcalc");
        mathView.setRootNode(engine.getRoot());

        entriesContainer = (LinearLayout) view.findViewById(R.id.entries_container);
        scrollView = (ScrollView) view.findViewById(R.id.cell_list_view);

        final ImageButton menuButton = (ImageButton) view.findViewById(R.id.cell_menu_button);
        menuButton.setOnClickListener(new EquationMenuClickListener(this, menuButton));

        scrollView = (ScrollView) view.findViewById(R.id.cell_list_view);
        scrollView.setOnClickListener(new ClearClickListener8(this));

        // Each key gets its own listener class holding this fragment, and that class calls back
        // into the fragment.
        view.findViewById(R.id.digit_1_button).setOnClickListener(new Key1ClickListener(this));
        view.findViewById(R.id.fraction_button).setOnClickListener(new OperationClickListener(this));
        view.findViewById(R.id.exp_button).setOnClickListener(new OperationClickListener2(this));
        view.findViewById(R.id.x_squared_button).setOnClickListener(new FourButtonListener(this));
        view.findViewById(R.id.f_x_button).setOnClickListener(new Digit5ClickListener(this));
        view.findViewById(R.id.divide_button).setOnClickListener(new SixKeyClickListener(this));
        view.findViewById(R.id.multiply_button).setOnClickListener(new Digit7ClickListener2(this));
        view.findViewById(R.id.digit_8_button).setOnClickListener(new Key8ClickListener(this));
        view.findViewById(R.id.digit_9_button).setOnClickListener(new DigitNineClickListener(this));
        view.findViewById(R.id.minus_button).setOnClickListener(new SubtractClickListener(this));
        view.findViewById(R.id.digit_0_button).setOnClickListener(new DigitZeroListener(this));
        view.findViewById(R.id.decimal_point_button).setOnClickListener(new DecimalPointClickListener(this));
        view.findViewById(R.id.ans_button).setOnClickListener(new EvaluateClickListener(this));
        view.findViewById(R.id.clear_button).setOnClickListener(new ResetInputClickListener(this));
        view.findViewById(R.id.del_button).setOnClickListener(new EvaluateClickListener2(this));
        view.findViewById(R.id.add_button).setOnClickListener(new SaveClickListener2(this));
        view.findViewById(R.id.shift_button).setOnClickListener(new PlayClickListener(this));
        view.findViewById(R.id.number_button).setOnClickListener(new EvaluateClickListener3(this));
        view.findViewById(R.id.confirm_button).setOnClickListener(new ConfirmClickListener2(this));

        view.findViewById(R.id.alpha_button).setOnClickListener(new ToggleClickListener2(this));
        view.findViewById(R.id.backspace_button).setOnClickListener(new OnClickDispatcher(this));
        view.findViewById(R.id.enter_button).setOnClickListener(new RefreshClickListener2(this));
        view.findViewById(R.id.clear_calc_button).setOnClickListener(new ReturnClickListener(this));
        view.findViewById(R.id.clear_input_button).setOnClickListener(new ClearClickListener5(this));
        view.findViewById(R.id.clear_log_button).setOnClickListener(new ClearClickListener6(this));
        view.findViewById(R.id.engine_button).setOnClickListener(new ButtonClickListener3(this));
        view.findViewById(R.id.display_button).setOnClickListener(new FirstActionClickListener2(this));

        // findViewById returns null when the inflated layout lacks an id, so the optional buttons
        // from here on get listeners only when present.
        if (view.findViewById(R.id.execute_q) != null) {
            view.findViewById(R.id.execute_q).setOnClickListener(new ExecuteClickListener2(this));
        }

        if (view.findViewById(R.id.clear_display_button) != null) {
            view.findViewById(R.id.clear_display_button).setOnClickListener(new EvaluateClickListener6(this));
        }
        
        resultTable = (TableLayout) view.findViewById(R.id.result_table);

        if (view.findViewById(R.id.clear_history_button) != null) {
            view.findViewById(R.id.clear_history_button).setOnClickListener(new ClearEntryClickListener(this));
        }

        if (view.findViewById(R.id.approximate_result) != null) {
            view.findViewById(R.id.approximate_result).setOnClickListener(new ResultClickListener2(this));
        }

        if (view.findViewById(R.id.redo_button) != null) {
            view.findViewById(R.id.redo_button).setOnClickListener(new ReviewClickListener(this));
        }

        if (view.findViewById(R.id.save_result) != null) {
            view.findViewById(R.id.save_result).setOnClickListener(new ClearClickListener10(this));
        }

        if (view.findViewById(R.id.delete_history_button) != null) {
            view.findViewById(R.id.delete_history_button).setOnClickListener(new ClearHistoryClickListener2(this));
        }

        if (view.findViewById(R.id.edit_equation_button) != null) {
            view.findViewById(R.id.edit_equation_button).setOnClickListener(new ClearClickListener11(this));
        }

        if (view.findViewById(R.id.clear_last_result) != null) {
            view.findViewById(R.id.clear_last_result).setOnClickListener(new ResetClickListener15(this));
        }

        if (view.findViewById(R.id.increase_mantissa_digits) != null) {
            view.findViewById(R.id.increase_mantissa_digits).setOnClickListener(new UpdateClickListener(this));
        }

        if (view.findViewById(R.id.close_tip) != null) {
            view.findViewById(R.id.close_tip).setOnClickListener(new TipDismissClickListener(this));
        }

        // Without this call, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
        
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        
        // Flips between degrees and radians, switches the icon to the other unit, saves the choice
        // through Preferences and redraws. Other menu items fall through to the superclass.
        if (item.getItemId() == R.id.quickcalc_degree_toggle) {
            
            if (AppState.getInstance().settings.angleUnit == AngleUnit.Degree) {
                AppState.getInstance().settings.angleUnit = AngleUnit.Radian;
                degreeMenuItem.setIcon(R.drawable.ic_menu_degree);
                Preferences.setDegreeMode(activity, false);
            } else {
                AppState.getInstance().settings.angleUnit = AngleUnit.Degree;
                degreeMenuItem.setIcon(R.drawable.ic_radian_menu_item);
                Preferences.setDegreeMode(activity, true);
            }
            
            refreshDisplay();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rows are rebuilt from the static list because the container inflated in onCreateView
        // starts empty.
        rebuildEntryViews();
        
        refreshDisplay();
    }

    public void applyPendingOperation() {
        
        // A subscript is inserted when the focused node is numeric text; otherwise a root is
        // inserted, including when there is no focus.
        if (engine.getFocus() != null && engine.getFocus().isNumericText()) {
            engine.insertSubscript();
        } else {
            engine.insertRoot();
        }
        
        refreshDisplay();
    }

    public void executeQ() {
        
        engine.exitGroup();
        refreshDisplay();
    }

    public void executeR() {
        
        engine.newRow();
        refreshDisplay();
    }

    /**
     * Clipboard text that parses as a double, such as "3.5", is typed as digits; any other text
     * goes through insertNumber. Exceptions from reading the clipboard or editing are swallowed,
     * so a failed paste simply ends.
     */
    public final void pasteClipboard() {

        try {
            final String text = AndroidUtils.pasteText(activity);
            
            try {
                
                Double.valueOf(text);
                engine.typeText(text);
                refreshDisplay();
                
            } catch (NumberFormatException e) {
                engine.insertNumber(text);
                refreshDisplay();
            }
        } catch (Exception e) {}
    }

    public void refreshDisplay() {
        
        engine.setCursorVisible(true);
        mathView.setRootNode(engine.getRoot());
        mathView.setHighlightedNode(engine.getFocus());

        if (Preferences.isDarkTheme(activity)) {
            // The switch button's background shows whether engine.hasPrevious() is true, with
            // separate drawables for the dark and light themes.
            switchButton.setBackgroundResource(engine.hasPrevious() ? R.drawable.textfield_active_dark_holo : R.drawable.btn_keypad_hold_dark_holo);
        }
        else {
            switchButton.setBackgroundResource(engine.hasPrevious() ? R.drawable.textfield_active_holo_light : R.drawable.btn_keypad_hold_holo_light);
        }
        
        scrollToBottom();
    }

    public final void rebuildEntryViews() {
        
        // Clearing first keeps rows from doubling when onStart runs again; addEntryView also
        // rewrites pendingText for each row.
        entriesContainer.removeAllViews();

        for (final Object o : entries) {
            addEntryView((ExpressionNode) o);
        }
    }

    public final void scrollToBottom() {
        
        // Posted rather than run directly, so the scroll happens after the current UI-thread work,
        // such as adding a row.
        scrollView.post(new ScrollDownRunnable3(this));
    }
}
