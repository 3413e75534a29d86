/*
 * Runs a complex-number calculator screen. Digits typed into inputStack are evaluated by
 * updateResult into one component of currentValue, commitInput moves that operand into the main
 * stack, and evaluateResult computes the whole stack into result. inputMode picks which component
 * the typed text sets (real part or modulus when true, imaginary part or angle when false), and
 * polarMode picks which pair is used. Most state is static, so the expression, operand and history
 * list outlive the view; onStart rebuilds the history rows from historyItems. Each change ends in
 * refreshDisplay, which redraws a copy of the stack with the pending operand and any result.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;
import de.brilefen.mathlib.views.display.MathView;

import java.util.ArrayList;
import java.util.List;

public class CalculatorFragment5 extends BaseFragment implements TouchCallback {
    /**
     * Main expression being built; committed operands and operator steps go here, and
     * evaluateResult evaluates it as a whole.
     */
    public static EquationEditor stack = new EquationEditor();
    /**
     * Operand under entry; updateResult rewrites one of its two components at a time, and
     * commitInput replaces it with a fresh Complex.
     */
    public static Complex currentValue = new Complex();
    /**
     * Holds only the text of the component being typed; its evaluated value feeds currentValue.
     */
    public static EquationEditor inputStack = new EquationEditor();
    public static boolean inputMode = true;
    public static boolean polarMode = false;
    public static boolean initialized = false;
    /**
     * True while currentValue holds nothing typed since the last commit; commitInput and
     * refreshDisplay both skip the operand then.
     */
    public static boolean inputEmpty = true;
    /**
     * Set by evaluateResult; the next typed character archives the calculation into the history
     * before input continues.
     */
    public static boolean resultShown = false;
    /**
     * Unlike the static state this is per instance, so a newly created fragment starts with no
     * result object.
     */
    public ExpressionNode result = null;
    /**
     * Raw list of ExpressionNode rows; it is static so the history survives view recreation, and
     * rebuildHistory redraws from it.
     */
    public static List historyItems = new ArrayList();
    public LinearLayout historyContainer;
    public MathView mathView;
    public ScrollView scrollView;

    /**
     * Static accessor that lets the listener classes reach the fragment's activity.
     */
    public static SimpleFragmentActivity getActivity(CalculatorFragment5 cf) {
        return cf.activity;
    }

    /**
     * If a result is on screen, addHistoryEntry archives it and clears the stack first, so typing
     * starts a new calculation.
     */
    public void appendInput(String text) {
        if (resultShown) {
            addHistoryEntry();
        }
        inputStack.typeText(text);
        inputEmpty = false;
        updateResult();
    }

    /**
     * A swipe and a tap on a history row both remove that row.
     */
    public void onSwipeHistoryItem(final ExpressionNode en, View parentView) {
        removeHistoryItem(en, parentView);
    }

    public void onHistoryItemTouch(final ExpressionNode en, View parentView) {
        removeHistoryItem(en, parentView);
    }

    public void onHistoryItemLongPress(ExpressionNode en, View parentView) {

    }

    public void removeHistoryItem(final ExpressionNode en, View parentView) {
        // Dropping the node from the static list keeps rebuildHistory from recreating the row
        // later.
        historyItems.remove(en);
        // removes the history row from the display after a short delay
        new Handler().postAtTime(new ViewUpdateRunnable(this, parentView), 200);
    }

    /**
     * Moves the pending operand into the main stack, in polar or Cartesian form by polarMode, only
     * if something was typed; the input state is reset in every case, so the next digits start a
     * new first component.
     */
    public final void commitInput() {
        if (!inputEmpty) {
            stack.insertVector(currentValue, polarMode ? ComplexMode.COMPLEX_POLAR : ComplexMode.COMPLEX_CARTESIAN);
            // The operand just inserted is the root's last child; its implicit-multiply flag is
            // cleared if set.
            if (((ExpressionNode) stack.getRoot().children.get(stack.getRoot().childCount() - 1)).implicitMultiply) {
                ((ExpressionNode) stack.getRoot().children.get(stack.getRoot().childCount() - 1)).setImplicitMultiply(false);
            }
            inputEmpty = true;
        }
        inputStack.clearAll();
        currentValue = new Complex();
        inputMode = true;
    }

    /**
     * A MathException from the commit or the evaluation shows "---" as the result; either way
     * resultShown is set and the display is redrawn.
     */
    public void evaluateResult() {
        try {
            commitInput();
            stack.setCursorVisible(false);
            CalcResult res = stack.getRoot().evaluateSymbolic();
            if (res.getResultType() == ResultType.RESULT_COMPLEX) {
                Complex valc = (Complex)res.getValue();
                ComplexNumberNode valn = new ComplexNumberNode();
                ComplexMode mode;
                if (polarMode) {
                    // In polar mode the node stores modulus and angle in the Complex slots, and
                    // COMPLEX_POLAR marks them as such; for 3+4i the first slot holds 5.
                    valn.setValue(new Complex(valc.abs(), valc.arg()));
                    mode = ComplexMode.COMPLEX_POLAR;
                } else {
                    valn.setValue(valc);
                    mode = ComplexMode.COMPLEX_CARTESIAN;
                }
                valn.mode = mode;
                result = valn;
            } else {
                // Non-complex results are turned into a display term by the result itself.
                result = res.toTerm();
            }
        } catch (MathException ex) {
            result = new TextElement("---");
        }
        resultShown = true;
        refreshDisplay();
    }

    @Override
    public void onLongPress(Object pressedObject, View parentView) {
        onHistoryItemLongPress((ExpressionNode) pressedObject, parentView);
    }

    @Override
    public void onSwipe(Object pressedObject, View parentView) {
        onSwipeHistoryItem((ExpressionNode) pressedObject, parentView);
    }

    @Override
    public void onTap(Object pressedObject, View parentView) {
        onHistoryItemTouch((ExpressionNode) pressedObject, parentView);
    }

    /**
     * Deletes one step: from the input text while it is non-empty, otherwise from the main stack,
     * then recomputes the operand.
     */
    public void evaluateInput() {
        EquationEditor targetStack;
        if (inputStack.getRoot().toString().length() > 0) {
            targetStack = inputStack;
        } else {
            targetStack = stack;
        }
        targetStack.backspace();
        updateResult();
    }

    public void addHistoryEntry() {
        // A row is added only after a result was shown and the stack is non-empty; it shows the
        // expression, " = " and the result, with swipe and options-button listeners bound to the
        // row's node.
        if (resultShown && (stack.getRoot().childCount() > 0)) {
            LayoutInflater li = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = li.inflate(R.layout.item_calculation, null);
            MathView mv = (MathView)v.findViewById(R.id.calculation);
            ExpressionNode et = new ExpressionNode();
            et.appendChild(stack.getRoot());
            et.appendChild(new TextElement(" "));
            et.appendChild(new TextElement("="));
            et.appendChild(new TextElement(" "));
            et.appendChild(result);
            mv.interactive = false;
            mv.setRootNode(et);
            mv.setOnTouchListener(new SwipeTouchListener(this, activity, et, v));
            ImageButton btOptions = (ImageButton)v.findViewById(R.id.options);
            btOptions.setOnClickListener(new MenuButtonClickListener2(this, btOptions, et, v));
            historyContainer.addView(v);
            historyItems.add(et);
        }
        // Everything below runs in every case, so this method also serves as the full reset that
        // starts a new calculation.
        inputMode = true;
        inputStack.clearAll();
        currentValue = new Complex();
        stack.reset();
        resultShown = false;
        updateResult();
    }

    public final void updateResult() {
        try {
            if (polarMode) {
                double r;
                double phi;
                // Polar: in input mode the typed text is the modulus and the old angle is kept;
                // otherwise the old modulus is kept and the text is the angle.
                if (inputMode) {
                    r = inputStack.getRoot().evaluate();
                    phi = currentValue.arg();
                } else {
                    r = currentValue.abs();
                    phi = inputStack.getRoot().evaluate();
                }
                currentValue = Complex.ofPolar(r, phi);
            } else {
                double real;
                double imag;
                // Cartesian works the same way; with currentValue 2+0i, inputMode false and text
                // "3", the operand becomes 2+3i.
                if (inputMode) {
                    real = inputStack.getRoot().evaluate();
                    imag = currentValue.imag;
                } else {
                    real = currentValue.real;
                    imag = inputStack.getRoot().evaluate();
                }
                currentValue = Complex.ofRect(real, imag);
            }
        } catch (MathException ex) {
            // the previous value is kept
        }
        // Any edit hides the result again, so a new evaluation has to be requested.
        resultShown = false;
        refreshDisplay();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_calculator_alg, container, false);
        mathView = (MathView)layout.findViewById(R.id.mathview);
        historyContainer = (LinearLayout)layout.findViewById(R.id.history_container);
        scrollView = (ScrollView)layout.findViewById(R.id.history_scroller);

        // The static flag makes only the first view creation run addHistoryEntry as a reset; that
        // call needs historyContainer, so it comes after the view lookups.
        if (!initialized) {
            addHistoryEntry();
            initialized = true;
        }

        // The action of each key is defined by its listener class; each listener holds this
        // fragment.
        layout.findViewById(R.id.button_ce).setOnClickListener(new ResetButtonListener(this));
        layout.findViewById(R.id.button_backspace).setOnClickListener(new ClearClickListener16(this));
        layout.findViewById(R.id.button_squared).setOnClickListener(new SecondaryClickListener2(this));
        layout.findViewById(R.id.button_cubic).setOnClickListener(new EvaluateClickListener4(this));
        layout.findViewById(R.id.button_0).setOnClickListener(new ZeroClickListener2(this));
        layout.findViewById(R.id.button_1).setOnClickListener(new Digit1ClickListener(this));
        layout.findViewById(R.id.button_2).setOnClickListener(new Digit2ClickListener2(this));
        layout.findViewById(R.id.button_3).setOnClickListener(new DigitClickListener3(this));
        layout.findViewById(R.id.button_shift).setOnClickListener(new DigitClickListener4(this));
        layout.findViewById(R.id.button_multiplicate).setOnClickListener(new FiveKeyClickListener(this));
        layout.findViewById(R.id.button_add).setOnClickListener(new DigitButtonListener(this));
        layout.findViewById(R.id.button_alpha).setOnClickListener(new Digit7ClickListener(this));
        layout.findViewById(R.id.button_8).setOnClickListener(new EightKeyClickListener(this));
        layout.findViewById(R.id.button_9).setOnClickListener(new Digit9ClickListener(this));
        layout.findViewById(R.id.button_qmark).setOnClickListener(new KeypadDecimalListener(this));
        layout.findViewById(R.id.button_paste).setOnClickListener(new CommandClickListener(this));
        layout.findViewById(R.id.button_subtract).setOnClickListener(new SecondaryClickListener(this));
        layout.findViewById(R.id.button_divide).setOnClickListener(new ResetClickListener3(this));
        layout.findViewById(R.id.button_triple).setOnClickListener(new FirstActionClickListener(this));
        layout.findViewById(R.id.button_rightleftarrow).setOnClickListener(new UndoButtonListener(this));
        layout.findViewById(R.id.button_ac).setOnClickListener(new MenuClickListener(this));
        layout.findViewById(R.id.button_left).setOnClickListener(new RefreshClickListener(this));
        layout.findViewById(R.id.button_copy).setOnClickListener(new ActionClickListener3(this));
        layout.findViewById(R.id.button_right).setOnClickListener(new ClearClickListener3(this));
        setHasOptionsMenu(false);
        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // historyContainer is new after each onCreateView, so the rows are rebuilt from the static
        // list.
        rebuildHistory();
        refreshDisplay();
    }

    public void onEnter() {
        // Commits the operand before the new row, so the operand stays in the current row.
        commitInput();
        stack.newRow();
        refreshDisplay();
    }

    public void onFunctionKey() {
        // In input mode, entry moves to the second component only if a first component was typed,
        // and the input text is then cleared and given applySubtract; otherwise the operand is
        // committed and applySubtract goes to the main stack.
        if (inputMode) {
            if (!inputEmpty) {
                inputMode = false;
            }
            inputStack.clearAll();
            inputStack.applySubtract();
        } else {
            commitInput();
            stack.applySubtract();
        }
        refreshDisplay();
    }

    public void onDerivateKey() {
        // Here the switch to the second component happens even with nothing typed; outside input
        // mode the operand is committed and applyAdd goes to the main stack.
        if (inputMode) {
            inputMode = false;
            inputStack.clearAll();
        } else {
            commitInput();
            stack.applyAdd();
        }
        refreshDisplay();
    }

    public void onClear() {
        // As in onIntegrate and onDelete, the pending operand is committed first, so the stack
        // edit applies after it.
        commitInput();
        stack.exitGroup();
        refreshDisplay();
    }

    public void onIntegrate() {
        commitInput();
        stack.wrapInProduct();
        refreshDisplay();
    }

    public void onDelete() {
        commitInput();
        stack.insertFraction();
        refreshDisplay();
    }

    /**
     * Switches entry to the second component; clearing only the text keeps the first component
     * already stored in currentValue.
     */
    public void showInput() {
        inputMode = false;
        inputStack.clearAll();
        refreshDisplay();
    }

    /**
     * Switches entry back to the first component and keeps the second component in currentValue.
     */
    public void switchToCartesianInput() {
        inputMode = true;
        inputStack.clearAll();
        refreshDisplay();
    }

    public void switchToCartesian() {
        polarMode = false;
        // A shown result is re-evaluated so it is redisplayed in Cartesian form; otherwise only
        // the display is redrawn.
        if (resultShown) {
            evaluateResult();
        } else {
            refreshDisplay();
        }
    }

    public void switchToPolar() {
        polarMode = true;
        if (resultShown) {
            evaluateResult();
        } else {
            // Without a result, updateResult reads the typed text as modulus or angle and
            // recomputes the operand.
            updateResult();
        }
    }

    public final void rebuildHistory() {
        // The container is cleared first so rows are not doubled; options buttons here get
        // ResultMenuClickListener, while addHistoryEntry uses MenuButtonClickListener2.
        historyContainer.removeAllViews();
        for (Object o : historyItems) {
            ExpressionNode en = (ExpressionNode)o;
            LayoutInflater li = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = li.inflate(R.layout.item_calculation, null);
            MathView mv = (MathView)v.findViewById(R.id.calculation);
            mv.setRootNode(en);
            mv.interactive = false;
            mv.setOnTouchListener(new SwipeTouchListener(this, activity, en, v));
            ImageButton btOptions = (ImageButton)v.findViewById(R.id.options);
            btOptions.setOnClickListener(new ResultMenuClickListener(this, btOptions, en, v));
            historyContainer.addView(v);
        }
    }

    public void refreshDisplay() {
        // The display is built in a throwaway editor from the stack's root, so adding the operand
        // and " = result" never changes the stack itself.
        EquationEditor displayStack = new EquationEditor();
        stack.setCursorVisible(false);
        displayStack.insertChildren(stack.getRoot());
        if (!inputEmpty) {
            displayStack.insertVector(currentValue, polarMode ? ComplexMode.COMPLEX_POLAR : ComplexMode.COMPLEX_CARTESIAN);
        }
        if ((result != null) && resultShown) {
            displayStack.insertNodeAtCursor(new TextElement(" "));
            displayStack.insertNodeAtCursor(new TextElement("="));
            displayStack.insertNodeAtCursor(new TextElement(" "));
            displayStack.insertNodeAtCursor(result);
        }
        mathView.setRootNode(displayStack.getRoot());
        mathView.invalidate();
        scrollToBottom();
    }

    public final void scrollToBottom() {
        // Scrolling is posted to the scroll view's queue, so it runs after the current update,
        // when the new content is in place.
        scrollView.post(new ScrollDownRunnable(this));
    }
}
