/*
 * Handles a pick in a dialog that lists calculations. It wraps the expression in a NamedExpression
 * and adds it to the picked calculation, or to a new one when the extra last item is picked. It
 * then saves the workspace, makes that calculation current and opens CalculationsActivity with the
 * item index.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import de.brilefen.mathematics.gui.activity.formula.CalculationsActivity;

import java.util.List;

public class CalculationDialogListener implements DialogInterface.OnClickListener
{
	public final List list;
	public final ExpressionNode expression;
	public final CalculatorFragment2 fragment;

	public CalculationDialogListener(CalculatorFragment2 fragment, ExpressionNode expression, List calcList)
	{
		this.fragment = fragment;
		this.expression = expression;
		this.list = calcList;
	}

	public void onClick(DialogInterface dialog, int item)
	{
		NamedExpression temp = new NamedExpression();
		temp.setExpression(expression);
		// Item equal to the list size is the entry after the existing calculations; with 3
		// calculations, item 3 appends a fourth, so list.get(item) below finds it.
		if (item == list.size())  //add new calculation
		{
			Calculation calculation = new Calculation();
			calculation.addTerm(temp);
			list.add(calculation);
		}
		else
			((Calculation)list.get(item)).addTerm(temp);
		//save calculations
		CalculatorFragment2.workspaceOf(fragment).saveToFile(CalculatorFragment2.parentActivityOf(fragment));
		MathWorkspace.getInstance(fragment.getActivity()).setCurrentCalc(((Calculation)list.get(item)));
		//either way, go to calculation page
		Intent intent = new Intent(CalculatorFragment2.ownerActivityOf(fragment), CalculationsActivity.class);
		intent.putExtra("index", item);
		fragment.startActivity(intent);
	}
}
