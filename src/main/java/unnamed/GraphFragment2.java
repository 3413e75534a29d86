/*
 * Fragment with four MathViews showing four numbers (x1, y1, x2, y2) kept in static ValueNodes,
 * from which it builds a sinusoid. Each edit method records a target in pendingEditTarget, clears
 * the shared editor and opens FormulaActivity. When the fragment starts again, onStart evaluates
 * the editor's expression into the chosen node, resets the target and redraws. The menu action
 * turns the four values into a stored SumTerm function and opens FunctionMenuActivity.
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
import de.brilefen.mathematics.gui.activity.function.FunctionMenuActivity;
import de.brilefen.mathlib.views.display.MathView;

public class GraphFragment2 extends BaseFragment {

    /**
     * Static, so the values outlive any one fragment instance; onCreateView fills them only while
     * still null. view1 to view4 show them in this order.
     */
    public static ValueNode firstFunction;
    public static ValueNode secondFunction;
    public static ValueNode thirdFunction;
    public static ValueNode fourthFunction;

    /**
     * 0 means no edit is pending; 1 to 4 select firstFunction to fourthFunction as the node that
     * onStart overwrites.
     */
    public static int pendingEditTarget = 0;

    public MathView view1;
    public MathView view2;
    public MathView view3;

    public MathView view4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_graphs, container, false);

        view1 = result.findViewById(R.id.graphview1);
        view1.interactive = false;
        view2 = result.findViewById(R.id.graphview2);
        view2.interactive = false;
        view3 = result.findViewById(R.id.graphview3);
        view3.interactive = false;
        view4 = result.findViewById(R.id.graphview4);
        view4.interactive = false;

        // Defaults when nothing is stored yet: x1 = 0, y1 = 0, x2 = 1, y2 = 1.
        if (firstFunction == null) {
            firstFunction = new ValueNode("0");
        }

        if (secondFunction == null) {
            secondFunction = new ValueNode("0");
        }

        if (thirdFunction == null) {
            thirdFunction = new ValueNode("1");
        }

        if (fourthFunction == null) {
            fourthFunction = new ValueNode("1");
        }

        setHasOptionsMenu(true);

        return result;
    }

    /**
     * Must run after onCreateView has bound view1 to view4.
     */
    public void refreshPlots() {
        view1.setRootNode(firstFunction);
        view1.invalidate();
        view2.setRootNode(secondFunction);
        view2.invalidate();
        view3.setRootNode(thirdFunction);
        view3.invalidate();
        view4.setRootNode(fourthFunction);
        view4.invalidate();
    }

    public void editX1() {
        // The target has to be set before startActivity, because onStart reads it when this
        // fragment is shown again after FormulaActivity.
        pendingEditTarget = 1;
        AppState.getInstance().getEditor().setRoot(new ExpressionNode());
        AppState.getInstance().getEditor().setText("x1");

        Intent intent = new Intent(activity, FormulaActivity.class);
        startActivity(intent);
    }

    public void editY1() {
        pendingEditTarget = 2;
        AppState.getInstance().getEditor().setRoot(new ExpressionNode());
        AppState.getInstance().getEditor().setText("y1");

        Intent intent = new Intent(activity, FormulaActivity.class);
        startActivity(intent);
    }

    public void editX2() {
        pendingEditTarget = 3;
        AppState.getInstance().getEditor().setRoot(new ExpressionNode());
        AppState.getInstance().getEditor().setText("x2");

        Intent intent = new Intent(activity, FormulaActivity.class);
        startActivity(intent);
    }

    public void editY2() {
        pendingEditTarget = 4;
        AppState.getInstance().getEditor().setRoot(new ExpressionNode());
        AppState.getInstance().getEditor().setText("y2");

        Intent intent = new Intent(activity, FormulaActivity.class);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A failed evaluation stores 1.0 in the pending node. onStart also runs on first display
        // with target 0, and then the evaluated value is discarded.
        Double result = 1.0;
        try {
            result = AppState.getInstance().getEditor().getRoot().evaluate();
        } catch (MathException e) {
            // keep the default value
        }
        if (pendingEditTarget == 1) {
            firstFunction = new ValueNode(result.doubleValue());
        }

        if (pendingEditTarget == 2) {
            secondFunction = new ValueNode(result.doubleValue());
        }

        if (pendingEditTarget == 3) {
            thirdFunction = new ValueNode(result.doubleValue());
        }

        if (pendingEditTarget == 4) {
            fourthFunction = new ValueNode(result.doubleValue());
        }
        // Resetting to 0 means that a later start without a new edit leaves all four nodes
        // unchanged.
        pendingEditTarget = 0;
        refreshPlots();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.bottom_graph, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.education_panel_connect) {
            plotSinusoid();
        }
        return super.onOptionsItemSelected(item);
    }

    public void plotSinusoid() {
        try {
            // Mapping: cycles = x2, endAmp = y2, edge = x1, startAmp = y1. A failed evaluate jumps
            // to the dialog before anything is stored.
            double cycles = thirdFunction.evaluate();
            double endAmp = fourthFunction.evaluate();
            double edge = firstFunction.evaluate();
            double startAmp = secondFunction.evaluate();

            // amp is half of y2 - y1 and offset is their midpoint; period = x1 - x2 and freq = π /
            // period. Then freq·x2 + initialPhase = π/2 and freq·x1 + initialPhase = 3π/2, so
            // amp·sin(freq·x + initialPhase) + offset equals y2 at x2 and y1 at x1. With the
            // defaults this gives amp 0.5, offset 0.5, period -1, freq -π and initialPhase 1.5π.
            double amp = (endAmp - startAmp) / 2;
            double offset = endAmp - amp;
            // Equal x1 and x2 give period 0 and an infinite freq; double division itself throws
            // nothing.
            double period = edge - cycles;
            double freq = (Math.PI * 2) / (2 * period);
            double initialPhase = -(cycles - period / 2) * freq;

            SumTerm content = new SumTerm();
            // The label is "f_" followed by the number NameGenerator.nextFunctionId returns.
            content.label = "f_"
                    + NameGenerator.nextFunctionId(activity);

            Polynomial coefficient = new Polynomial();
            Term ampTerm = new Term("0");
            ampTerm.setValue(amp);
            coefficient.addTerm(ampTerm);

            Polynomial argument = new Polynomial();
            Term freqTerm = new Term("1");
            freqTerm.setValue(freq);
            argument.addTerm(freqTerm);

            Term initialPhaseTerm = new Term("0");
            initialPhaseTerm.setValue(initialPhase);
            argument.addTerm(initialPhaseTerm);
            argument.removeZeroTerms();

            ElementaryFunction sin = new ElementaryFunction("sin", coefficient, argument);

            content.addTerm(sin);

            Polynomial offsetPolynomial = new Polynomial();
            Term offsetTerm = Term.constant(offset);
            offsetPolynomial.addTerm(offsetTerm);
            content.addTerm(offsetPolynomial);

            // The function is stored and made current, and the second function is cleared, before
            // FunctionMenuActivity opens.
            storage.addFunction(content);
            AppState.getInstance().setFunction(content);
            AppState.getInstance().setSecondFunction(null);
            openActivity(FunctionMenuActivity.class);
        } catch (MathException mathException) {
            // The dialog's only button uses EmptyDialogClickListener, whose click does nothing.
            AlertDialog dialog = AndroidUtils
                    .createDialogBuilder(activity).create();

            dialog.setTitle(getResources().getString(
                    R.string.title_no_substitutable_items));
            dialog.setMessage(getResources().getString(R.string.no_substitute_message));

            dialog.setButton(getResources().getString(R.string.ok), new EmptyDialogClickListener(GraphFragment2.this));

            dialog.show();
        }
    }

}
