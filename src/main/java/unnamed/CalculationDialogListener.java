package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import de.brilefen.mathematics.gui.activity.formula.CalculationsActivity;

import java.util.List;

public class CalculationDialogListener implements DialogInterface.OnClickListener
{
	public final List list;
	public final ExpressionNode expression;
	public final KeypadInput fragment;

	public CalculationDialogListener(KeypadInput fragment, ExpressionNode expression, List calcList)
	{
		this.fragment = fragment;
		this.expression = expression;
		this.list = calcList;
	}

	public void onClick(DialogInterface dialog, int item)
	{
		CalcStep temp = new CalcStep();
		temp.setExpression(expression);
		// item equal to list.size() is the extra entry after the existing calculations. With 2
		// calculations, item 2 creates a third, stored at index 2, so list.get(item) below finds
		// it.
		if (item == list.size())  //add new calculation
		{
			Calculation calculation = new Calculation();
			calculation.addTerm(temp);
			list.add(calculation);
		}
		else
			((Calculation)list.get(item)).addTerm(temp);
		//save calculations
		KeypadInput.getSessionStore(fragment).save(KeypadInput.getSourceActivity(fragment));
		FormulaStore.getInstance(fragment.getActivity()).setCurrentCalc(((Calculation)list.get(item)));
		//either way, go to calculation page
		Intent intent = new Intent(KeypadInput.getRootActivity(fragment), CalculationsActivity.class);
		// Passes the position of the chosen or newly added calculation.
		intent.putExtra("index", item);
		fragment.startActivity(intent);
	}
}
