/*
 * Click handler that opens the formula editor for one named variable of a results fragment. It
 * first stores the editor's current root and text in the fragment's pending fields. It then seeds
 * the editor with the variable's current value and sets both the editor text and the storage title
 * to the variable's name.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import de.brilefen.mathematics.gui.activity.formula.FormulaActivity;

public class FormulaLaunchListener implements View.OnClickListener {
    public final ResultsFragment fragment;
    public final String formulaName;

    public FormulaLaunchListener(ResultsFragment fragment, String formulaName){
        this.fragment = fragment;
        this.formulaName = formulaName;
    }

    @Override
    public void onClick(View v) {
        this.fragment.pendingName = formulaName;
        this.fragment.pendingFormula = AppState.getInstance().getEditor().getRoot();
        this.fragment.pendingVariable = AppState.getInstance().getEditor().getText();

        // A variable that evaluates to 0 starts with an empty expression instead of a 0 value
        // node.
        ExpressionNode source = new ExpressionNode();

        if(this.fragment.evaluateVariable(formulaName) != 0)
            source.appendChild(new ValueNode(this.fragment.evaluateVariable(formulaName)));

        AppState.getInstance().getEditor().setRoot(source);
        AppState.getInstance().getEditor().setText(formulaName);

        Intent intent = new Intent(this.fragment.activity, FormulaActivity.class);
        this.fragment.storage.setTitle(formulaName);

        fragment.startActivity(intent);
    }
}
