/*
 * Shows three values (slope, intercept and a coefficient), lets the user set them one at a time
 * through the shared formula editor, and can save them as a function. Each edit method records the
 * pending value in a static field, clears the editor and starts the formula activity. When the
 * fragment starts again, onStart evaluates the editor's root and stores the result in the pending
 * value. The values are static fields, so they outlive any one fragment and are shared by all
 * instances. saveAsFunction builds a polynomial from them and opens the function menu.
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

public class CoefficientFragment extends BaseFragment {

    public MathView slopeView;
    public MathView interceptView;
    public MathView coefficientView;

    /**
     * Static, so the values survive recreation of the fragment; onCreateView fills any null one
     * with a default.
     */
    public static ValueNode coefficientValue;
    public static ValueNode slopeValue;
    public static ValueNode interceptValue;

    // 1, 2 or 3 selects the value that receives the formula result in onStart, 0 means none
    public static int pendingTarget;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        inflater.inflate(R.menu.slopefunctionmenu, menu);
        super.onCreateOptionsMenu(menu,inflater);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        if(R.id.action_savefunction == item.getItemId()){
            saveAsFunction();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart(){
        super.onStart();

        // Evaluation runs on every start, even with no pending edit; a MathException leaves the
        // value at 1, and that 1 is then stored into the pending target.
        double value = 1;
        try {
           value = AppState.getInstance().getEditor().getRoot().evaluate();
        } catch (MathException e) {

        }

        // Mapping is 1 to slope, 2 to intercept and 3 to coefficient, matching editVariableX,
        // editVariableY and editVariableM.
        if(pendingTarget == 1){
            CoefficientFragment.slopeValue = new ValueNode(value);
        }

        if(pendingTarget == 2){
            CoefficientFragment.interceptValue = new ValueNode(value);
        }

        if(pendingTarget == 3){
            CoefficientFragment.coefficientValue = new ValueNode(value);
        }


        // Reset so that a later start does not overwrite the same value again.
        pendingTarget = 0;

        refreshViews();
    }

    /**
     * Relies on the views set in onCreateView, which the fragment lifecycle runs before onStart.
     */
    public void refreshViews(){
        slopeView.setRootNode(slopeValue);
        slopeView.invalidate();

        interceptView.setRootNode(interceptValue);
        interceptView.invalidate();

        coefficientView.setRootNode(coefficientValue);
        coefficientView.invalidate();
    }

    /**
     * Target 3 is the coefficient: the editor is emptied and labeled m before the formula activity
     * opens, and onStart stores the result on return.
     */
    public void editVariableM(){
        pendingTarget = 3;
        AppState.getInstance().getEditor().setRoot(new ExpressionNode());
        AppState.getInstance().getEditor().setText("m");
        Intent intent = new Intent(activity, FormulaActivity.class);
        startActivity(intent);
    }

    /**
     * Target 1, the slope, with the editor labeled x.
     */
    public void editVariableX(){
        pendingTarget = 1;
        AppState.getInstance().getEditor().setRoot(new ExpressionNode());
        AppState.getInstance().getEditor().setText("x");
        Intent intent = new Intent(activity, FormulaActivity.class);
        startActivity(intent);
    }

    /**
     * Target 2, the intercept, with the editor labeled y.
     */
    public void editVariableY(){
        pendingTarget = 2;
        AppState.getInstance().getEditor().setRoot(new ExpressionNode());
        AppState.getInstance().getEditor().setText("y");
        Intent intent = new Intent(activity, FormulaActivity.class);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.slopecalc,container,false);

        slopeView = (MathView)v.findViewById(R.id.slopeValue);
        slopeView.interactive = false;

        interceptView = (MathView)v.findViewById(R.id.interceptValue);
        interceptView.interactive = false;

        coefficientView = (MathView)v.findViewById(R.id.coefficientValue);
        coefficientView.interactive = false;

        // Since the fields are static, these defaults apply only while a value is still null:
        // slope 0, intercept 0, coefficient 1.
        if(slopeValue == null)
            slopeValue = new ValueNode("0");

        if(interceptValue == null)
            interceptValue = new ValueNode("0");

        if(coefficientValue == null)
            coefficientValue = new ValueNode("1");

        setHasOptionsMenu(true);

        return v;
    }

    /**
     * If any value fails to evaluate, the MathException is caught, nothing is saved and no
     * activity opens.
     */
    public void saveAsFunction(){
        try {
            double slope = slopeValue.evaluate();
            double icpt = interceptValue.evaluate();

            double coef = coefficientValue.evaluate();
            // Shifts the intercept by the coefficient times the negated slope: slope 2, intercept
            // 5 and coefficient 3 give 5 + 3 * -2 = -1.
            icpt = icpt + (coef * (-slope));

            Polynomial polynomial = new Polynomial();
            polynomial.label = "f_" + NameGenerator.nextFunctionId(activity);

            polynomial.addTerm(Term.scaledOne(coef));

            // A zero constant is skipped unless the coefficient is also 0; in that case the
            // constant term is added even when it is 0.
            if(icpt != 0 || coef == 0)
                polynomial.addTerm(Term.constant(icpt));

            storage.addFunction(polynomial);
            // The new polynomial becomes the current function, and any second function is cleared
            // before the function menu opens.
            AppState.getInstance().setFunction(polynomial);
            AppState.getInstance().setSecondFunction(null);

            openActivity(FunctionMenuActivity.class);
        } catch (MathException e) {

        }
    }
}
