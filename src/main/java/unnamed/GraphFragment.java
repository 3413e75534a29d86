/*
 * Four static value slots, fn1 to fn4, hold numbers entered on FormulaActivity: an editFunction
 * method records its slot in pendingSlot, resets the shared editor and opens that screen, and on
 * return onStart evaluates the editor into that slot and redraws the four MathViews. The options
 * action runs plotFunctions, which builds two equations in the unknowns a and b from the slot
 * values, solves them, and when exactly two values come back stores a new SumTerm function, makes
 * it current in AppState and opens FunctionMenuActivity. Being static, the slots outlive fragment
 * instances.
 */
package unnamed;

import de.brilefen.mathematics.R;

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

import java.text.DecimalFormat;
import java.util.List;

public class GraphFragment extends BaseFragment {

    /**
     * 0 means no edit is pending; 1 to 4 select fn1 to fn4.
     */
    public static int pendingSlot = 0;
    /**
     * fn1 and fn3 are typed inside the group of the first and second equation, and fn2 and fn4
     * become their right-hand sides.
     */
    public static ValueNode fn1;
    public static ValueNode fn2;
    public static ValueNode fn3;
    public static ValueNode fn4;
    public MathView plot1;
    public MathView plot2;
    public MathView plot3;
    public MathView plot4;

    public void plotFunctions() {
        try {
            Solver solver = new Solver();
            // At most five decimals are kept, so 1.234567 is typed as "1.23457" before solving.
            DecimalFormat decimalFormat = new DecimalFormat("0.#####");

            EquationEditor lhs = new EquationEditor();
            lhs.insertNumber("a");
            lhs.wrapInProduct();
            lhs.insertEuler();
            lhs.insertGroup();
            // evaluate can throw MathException, which aborts the whole method through the empty
            // catch at the end.
            lhs.typeText(decimalFormat.format(fn1.evaluate()));
            lhs.exitGroup();
            lhs.applyAdd();
            lhs.insertNumber("b");
            ExpressionNode lhst = lhs.getRoot();

            EquationEditor rhs = new EquationEditor();
            rhs.typeText(decimalFormat.format(fn2.evaluate()));
            ExpressionNode rhst = rhs.getRoot();
            solver.addEquation(Equation.create(lhst, rhst));

            // The second equation is built the same way from fn3 and fn4.
            lhs = new EquationEditor();
            lhs.insertNumber("a");
            lhs.wrapInProduct();
            lhs.insertEuler();
            lhs.insertGroup();
            lhs.typeText(decimalFormat.format(fn3.evaluate()));
            lhs.exitGroup();
            lhs.applyAdd();
            lhs.insertNumber("b");
            lhst = lhs.getRoot();

            rhs = new EquationEditor();
            rhs.typeText(decimalFormat.format(fn4.evaluate()));
            rhst = rhs.getRoot();
            solver.addEquation(Equation.create(lhst, rhst));

            List<NamedValue2> result = solver.solve();
            // A null result or any count other than two leaves storage and AppState untouched.
            if (result != null && result.size() == 2) {

                SumTerm sumTerm = new SumTerm();
                sumTerm.label = "f_" + NameGenerator.nextFunctionId(activity);

                for (NamedValue2 value : result) {

                    // Rounds to six decimals: 0.1234567 times 1000000 rounds to 123457, giving
                    // 0.123457.
                    double numericValue = Math.round(value.value * 1000000) / (double) 1000000;
                    // Solutions are matched by name, so their order does not matter; "a" becomes a
                    // PowerFunction of a constant and the identity term, "b" a constant
                    // polynomial, and any other name is ignored.
                    if (value.name.equals("a")) {
                        Polynomial polynomial1 = new Polynomial();
                        polynomial1.addTerm(Term.constant(numericValue));

                        Polynomial polynomial2 = new Polynomial();
                        polynomial2.addTerm(Term.identityTerm());

                        PowerFunction powerFunction = new PowerFunction(polynomial1, polynomial2);
                        sumTerm.addTerm(powerFunction);
                    } else if (value.name.equals("b")) {
                        Polynomial polynomial1 = new Polynomial();
                        polynomial1.addTerm(Term.constant(numericValue));
                        sumTerm.addTerm(polynomial1);
                    }

                }

                storage.addFunction(sumTerm);
                AppState.getInstance().setFunction(sumTerm);
                AppState.getInstance().setSecondFunction(null);
                openActivity(FunctionMenuActivity.class);
            }

        } catch (MathException exception) {
        }
    }

    public void editFunction1() {
        pendingSlot = 1;
        // pendingSlot is set before the activity starts so onStart stores the edited value in the
        // right slot on return; the editor gets an empty root and the slot's caption as text.
        AppState.getInstance().getEditor().setRoot(new ExpressionNode());
        AppState.getInstance().getEditor().setText("x1");
        Intent intent = new Intent(activity, FormulaActivity.class);
        startActivity(intent);
    }
    public void editFunction3() {
        pendingSlot = 3;
        AppState.getInstance().getEditor().setRoot(new ExpressionNode());
        AppState.getInstance().getEditor().setText("x2");
        Intent intent = new Intent(activity, FormulaActivity.class);
        startActivity(intent);
    }

    public void editFunction2() {
        pendingSlot = 2;
        AppState.getInstance().getEditor().setRoot(new ExpressionNode());
        AppState.getInstance().getEditor().setText("y1");
        Intent intent = new Intent(activity, FormulaActivity.class);
        startActivity(intent);
    }

    public void editFunction4() {
        pendingSlot = 4;
        AppState.getInstance().getEditor().setRoot(new ExpressionNode());
        AppState.getInstance().getEditor().setText("y2");
        Intent intent = new Intent(activity, FormulaActivity.class);
        startActivity(intent);
    }

    public void refreshPlots() {
        // Needs the views from onCreateView, as onStart calls this after the fragment's view
        // exists.
        plot1.setRootNode(fn1);
        plot1.invalidate();
        plot2.setRootNode(fn2);
        plot2.invalidate();
        plot3.setRootNode(fn3);
        plot3.invalidate();
        plot4.setRootNode(fn4);
        plot4.invalidate();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_hosticon, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_func2, container, false);
        plot1 = (MathView) view.findViewById(R.id.possibleAttacks);
        plot1.interactive = false;
        plot2 = (MathView) view.findViewById(R.id.met_intrin_title_nav);
        plot2.interactive = false;
        plot3 = (MathView) view.findViewById(R.id.main_inner_table);
        plot3.interactive = false;
        plot4 = (MathView) view.findViewById(R.id.main_tab_layout_c);
        plot4.interactive = false;

        // Defaults 0, -2, 2 and 0 are set only for empty slots, so values from earlier instances
        // are kept.
        if (fn1 == null) {
            fn1 = new ValueNode("0");
        }

        if (fn2 == null) {
            fn2 = new ValueNode("-2");
        }

        if (fn3 == null) {
            fn3 = new ValueNode("2");
        }

        if (fn4 == null) {
            fn4 = new ValueNode("0");
        }
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.permsetdec) {
            plotFunctions();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fallback of 1.0 is used when the editor cannot be evaluated; the editor is evaluated
        // even when no slot is pending, and the value is then discarded.
        Double value = 1.0;
        try {
            value = AppState.getInstance().getEditor().getRoot().evaluate();
        } catch (MathException exception) {
            // keep the default value
        }

        if (pendingSlot == 1) fn1 = new ValueNode(value.doubleValue());
        if (pendingSlot == 2) fn2 = new ValueNode(value.doubleValue());
        if (pendingSlot == 3) fn3 = new ValueNode(value.doubleValue());
        if (pendingSlot == 4) fn4 = new ValueNode(value.doubleValue());
        // Reset after storing so a later onStart without an edit does not overwrite a slot.
        pendingSlot = 0;
        refreshPlots();
    }
}
