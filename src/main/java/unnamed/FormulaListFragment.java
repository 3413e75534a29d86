/*
 * Fragment for four numeric slots, each shown in a read-only MathView, and a polynomial built from
 * four matching terms. The openFormula methods record a slot in pendingSlot, clear the shared
 * editor and open FormulaActivity. When the fragment starts again, onStart evaluates the editor's
 * tree into that slot and redraws. The solve action copies each slot's value into its term and
 * lists the polynomial's roots in a dialog. Slot, term and polynomial state is static, so it
 * outlives fragment instances and the round trip through the editor.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import de.brilefen.mathematics.gui.activity.formula.FormulaActivity;
import de.brilefen.mathlib.views.display.MathView;

import java.util.Iterator;
import java.util.List;

public class FormulaListFragment extends EquationMenuFragment {
    public MathView firstView;
    public MathView secondView;
    public MathView thirdView;
    public MathView fourthView;
    /**
     * Nodes shown for the four slots. They are static so they survive recreation, and onStart
     * replaces them as whole objects.
     */
    public static ExpressionNode resultFour;
    public static ExpressionNode resultOne;
    public static ExpressionNode resultThree;

    public static ExpressionNode resultTwo;
    /**
     * Terms that showSolutions fills from the slots. onCreateView adds them to polynomial.
     */
    public static Term formulaFour;
    public static Term formulaOne;
    public static Polynomial polynomial;
    /**
     * Slot 1 to 4 that is waiting for a value from the editor activity, or 0 when none is pending.
     */
    public static int pendingSlot;

    public static Term formulaThree;
    public static Term formulaTwo;

    /**
     * Each slot is evaluated into its term before solving. addTerm stores a term object itself
     * when its exponent is new, which is how these values reach polynomial. Roots are listed one
     * per line as "x = ...", and the no-solution text is shown when there are none. A
     * MathException anywhere skips the dialog.
     */
    public void showSolutions() {
        try {
            formulaOne.setValue(resultOne.evaluate());
            formulaTwo.setValue(resultTwo.evaluate());
            formulaThree.setValue(resultThree.evaluate());
            formulaFour.setValue(resultFour.evaluate());
            List<CalcResult> results = polynomial.getRoots();
            AlertDialog dialog = AndroidUtils.createDialogBuilder(activity).create();
            dialog.setTitle(getResources().getString(R.string.solutions));
            StringBuilder message = new StringBuilder();
            if (results.size() == 0) {
                message.append(getResources().getString(R.string.no_solution));
            } else {
                Iterator iterator = results.iterator();
                while (iterator.hasNext()) {
                    message.append("x = " + ((CalcResult) iterator.next()).toString() + "\n");
                }
            }
            dialog.setMessage(message.toString());
            dialog.setButton(getResources().getString(R.string.dismiss), new DismissDialogListener2(this));
            dialog.show();
        } catch (MathException e) {
        }
    }

    /**
     * Marks slot 1 as pending, gives the shared editor an empty tree with the text "a", then opens
     * the editor. The other three open methods differ only in slot number and letter.
     */
    public void openFormulaOne() {
        pendingSlot = 1;
        AppState.getInstance().getEditor().setRoot(new ExpressionNode());
        AppState.getInstance().getEditor().setText("a");
        startActivity(new Intent(activity, FormulaActivity.class));
    }

    public void openFormulaTwo() {
        pendingSlot = 2;
        AppState.getInstance().getEditor().setRoot(new ExpressionNode());
        AppState.getInstance().getEditor().setText("b");
        startActivity(new Intent(activity, FormulaActivity.class));
    }

    public void openFormulaThree() {
        pendingSlot = 3;
        AppState.getInstance().getEditor().setRoot(new ExpressionNode());
        AppState.getInstance().getEditor().setText("c");
        startActivity(new Intent(activity, FormulaActivity.class));
    }

    public void openFormulaFour() {
        pendingSlot = 4;
        AppState.getInstance().getEditor().setRoot(new ExpressionNode());
        AppState.getInstance().getEditor().setText("d");
        startActivity(new Intent(activity, FormulaActivity.class));
    }

    /**
     * Rebinds each view to the current node, because onStart replaces nodes rather than editing
     * them. invalidate forces a redraw.
     */
    public void refreshViews() {
        firstView.setRootNode(resultOne);
        firstView.invalidate();
        secondView.setRootNode(resultTwo);
        secondView.invalidate();
        thirdView.setRootNode(resultThree);
        thirdView.invalidate();
        fourthView.setRootNode(resultFour);
        fourthView.invalidate();
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.formula_list, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.factorizer_polynomial, container, false);
        firstView = (MathView) view.findViewById(R.id.firstView);
        firstView.interactive = false;
        secondView = (MathView) view.findViewById(R.id.secondView);
        secondView.interactive = false;
        thirdView = (MathView) view.findViewById(R.id.firstDenominatorView);
        thirdView.interactive = false;
        fourthView = (MathView) view.findViewById(R.id.secondDenominatorView);
        fourthView.interactive = false;
        // The static state is built only on the first creation. Every slot shows 1, and the four
        // terms are added to a fresh polynomial.
        if (resultOne == null) {
            resultOne = new ExpressionNode();
            resultOne.appendChild(new ValueNode("1"));
            resultTwo = new ExpressionNode();
            resultTwo.appendChild(new ValueNode("1"));
            resultThree = new ExpressionNode();
            resultThree.appendChild(new ValueNode("1"));
            resultFour = new ExpressionNode();
            resultFour.appendChild(new ValueNode("1"));
            formulaOne = new Term("1", "3");
            formulaTwo = new Term("1", "2");
            formulaThree = Term.identityTerm();
            formulaFour = Term.one();
            polynomial = new Polynomial();
            try {
                if (false) {
                    throw (MathException) null;
                }
                polynomial.addTerm(formulaOne);
                polynomial.addTerm(formulaTwo);
                polynomial.addTerm(formulaThree);
                polynomial.addTerm(formulaFour);
            } catch (MathException e) {
            }
        }
        // Each listener is attached only when the inflated layout contains that view.
        if (view.findViewById(R.id.detailView) != null) {
            view.findViewById(R.id.detailView).setOnClickListener(new DetailClickListener(this));
        }
        if (view.findViewById(R.id.actionView) != null) {
            view.findViewById(R.id.actionView).setOnClickListener(new ActionClickListener5(this));
        }
        if (view.findViewById(R.id.resetView) != null) {
            view.findViewById(R.id.resetView).setOnClickListener(new ResetClickListener7(this));
        }
        if (view.findViewById(R.id.scrollView) != null) {
            view.findViewById(R.id.scrollView).setOnClickListener(new ApplyClickListener(this));
        }
        // Without this call the fragment's options-menu callbacks are not invoked.
        setHasOptionsMenu(true);
        return view;
    }

    /**
     * The solve item opens the dialog but still passes to the superclass, which receives every
     * item.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuItemSolve) {
            showSolutions();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Takes in a value returned from the editor. The editor's tree is evaluated, falling back to
     * 1.0 if evaluation throws, and stored as a new ValueNode in the pending slot. For example,
     * after openFormulaTwo and an entry that evaluates to 3.5, resultTwo becomes a node holding
     * 3.5. With pendingSlot at 0 nothing is replaced. Resetting pendingSlot afterwards keeps a
     * later start from writing the slot again.
     */
    public void onStart() {
        super.onStart();
        Double value = new Double(1.0d);
        try {
            if (false) {
                throw (MathException) null;
            }
            value = AppState.getInstance().getEditor().getRoot().evaluate();
        } catch (MathException e) {
        }
        if (pendingSlot == 1) {
            resultOne = new ValueNode((double) value.doubleValue());
        }
        if (pendingSlot == 2) {
            resultTwo = new ValueNode((double) value.doubleValue());
        }
        if (pendingSlot == 3) {
            resultThree = new ValueNode((double) value.doubleValue());
        }
        if (pendingSlot == 4) {
            resultFour = new ValueNode((double) value.doubleValue());
        }
        pendingSlot = 0;
        refreshViews();
    }
}
