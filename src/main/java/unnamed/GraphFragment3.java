/*
 * Edits and solves the three coefficients of a QuadraticSolver, shown read-only in three
 * MathViews. The solver is static, created on the first onCreateView with "1" in each term.
 * openFormulaA, B or C records a slot in pendingSlot, resets the shared editor and starts
 * FormulaActivity; when this fragment starts again, onStart evaluates the editor into that slot
 * and redraws. The options item calls showResults, which lists the solutions in a dialog.
 */
package unnamed;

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

public class GraphFragment3 extends EquationMenuFragment {
    /**
     * Static, so the coefficients outlive each fragment instance and are shared by all of them.
     */
    public static QuadraticSolver formulas = null;
    public MathView graphA;
    public MathView graphB;
    public MathView graphC;
    // which coefficient the formula editor was opened for (0 = none)
    public static int pendingSlot = 0;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only this item shows the results; every item is still passed to super, whose result is
        // returned.
        if (itemId == 2131230727) {
            this.showResults();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stays 1.0 when evaluating the editor throws a MathException, so a failed formula sets
        // the slot to 1.
        Double d = 1.0;
        try {
            // Evaluated on every start, even when pendingSlot is 0 and the value is dropped.
            d = AppState.getInstance().getEditor().getRoot().evaluate();
        }
        catch (MathException e) {}
        // Slot 1 is quadraticTerm, 2 is linearTerm and 3 is constantTerm, matching openFormulaA, B
        // and C.
        if (pendingSlot == 1) {
            // ValueNode(double) keeps at most five decimals, so 2.5 shows as 2.5 and one third as
            // 0.33333.
            formulas.quadraticTerm = new ValueNode(d);
        }
        if (pendingSlot == 2) {
            formulas.linearTerm = new ValueNode(d);
        }
        if (pendingSlot == 3) {
            formulas.constantTerm = new ValueNode(d);
        }
        // Cleared after use so later starts, with no formula edit in between, leave the
        // coefficients unchanged.
        pendingSlot = 0;
        this.refreshGraphs();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(2131361836, viewGroup, false);
        this.graphA = (MathView) rootView.findViewById(2131230928);
        // The three displays are made non-interactive; their coefficients are replaced only after
        // a formula edit.
        this.graphA.interactive = false;
        this.graphB = (MathView) rootView.findViewById(2131230929);
        this.graphB.interactive = false;
        this.graphC = (MathView) rootView.findViewById(2131230930);
        this.graphC.interactive = false;
        // Only the first creation builds the solver and seeds each term with a "1"; later views
        // reuse it.
        if (formulas == null) {
            formulas = new QuadraticSolver();
            formulas.quadraticTerm.appendChild(new ValueNode("1"));
            formulas.linearTerm.appendChild(new ValueNode("1"));
            formulas.constantTerm.appendChild(new ValueNode("1"));
        }
        // Each of these buttons may be absent from the layout; a missing one is skipped.
        if (rootView.findViewById(2131230979) != null) {
            rootView.findViewById(2131230979).setOnClickListener(new HideClickListener2(this));
        }
        if (rootView.findViewById(2131230980) != null) {
            rootView.findViewById(2131230980).setOnClickListener(new ClosePanelClickListener(this));
        }
        if (rootView.findViewById(2131230981) != null) {
            rootView.findViewById(2131230981).setOnClickListener(new ActivateClickListener(this));
        }
        // Needed for onCreateOptionsMenu to be called, which adds the results item.
        this.setHasOptionsMenu(true);
        return rootView;
    }

    public void refreshGraphs() {
        // Each display gets the current term as its root, then invalidate makes it redraw.
        this.graphA.setRootNode(formulas.quadraticTerm);
        this.graphA.invalidate();
        this.graphB.setRootNode(formulas.linearTerm);
        this.graphB.invalidate();
        this.graphC.setRootNode(formulas.constantTerm);
        this.graphC.invalidate();
    }

    public void openFormulaA() {
        // Must be set before the activity starts, because onStart reads it when this fragment
        // comes back.
        pendingSlot = 1;
        // The shared editor gets an empty expression and the text "a"; onStart later evaluates
        // whatever it holds.
        AppState.getInstance().getEditor().setRoot(new ExpressionNode());
        AppState.getInstance().getEditor().setText("a");
        this.startActivity(new Intent(this.activity, FormulaActivity.class));
    }

    public void openFormulaB() {
        // As in openFormulaA, for slot 2 with text "b".
        pendingSlot = 2;
        AppState.getInstance().getEditor().setRoot(new ExpressionNode());
        AppState.getInstance().getEditor().setText("b");
        this.startActivity(new Intent(this.activity, FormulaActivity.class));
    }

    public void openFormulaC() {
        // As in openFormulaA, for slot 3 with text "c".
        pendingSlot = 3;
        AppState.getInstance().getEditor().setRoot(new ExpressionNode());
        AppState.getInstance().getEditor().setText("c");
        this.startActivity(new Intent(this.activity, FormulaActivity.class));
    }

    public void showResults() {
        List results;
        try {
            // A MathException from solve ends the method with no dialog shown.
            results = formulas.solve();
        }
        catch (MathException e) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        AlertDialog alertDialog = AndroidUtils.createDialogBuilder(this.activity).create();
        alertDialog.setTitle(this.getResources().getString(2131558722));
        // With no solutions, a fixed message from resources replaces the list.
        if (results.size() == 0) {
            stringBuilder.append(this.getResources().getString(2131558639));
        } else {
            Iterator iterator = results.iterator();
            while (iterator.hasNext()) {
                // Each result gets its own line, so two results give two "x = ..." lines, each
                // ending in a newline.
                stringBuilder.append("x = " + ((CalcResult) iterator.next()).toString() + "\n");
            }
        }
        alertDialog.setMessage(stringBuilder.toString());
        // EmptyDialogListener does nothing, so the button only closes the dialog.
        alertDialog.setButton(this.getResources().getString(2131558645), new EmptyDialogListener(this));
        alertDialog.show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The fragment's menu is inflated before super adds its own items.
        menuInflater.inflate(2131427328, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }
}
