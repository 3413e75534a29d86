/*
 * Lets the user pick one of the stored data tables and shows its linear regression. chooseFunction
 * lists the table names in a single-choice dialog; onClick copies the picked name from
 * functionNames into nameView, and showSelectedFunction finds the table with that name and fills
 * the slope, intercept and description views. The save menu item turns the current
 * LinearRegressionResult into a Polynomial, stores it, makes it the current function in AppState
 * and opens FunctionMenuActivity. Dialog positions are looked up in functionNames, so both lists
 * rely on storage.getTables() keeping one order between onStart and the click.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.brilefen.mathematics.gui.activity.function.FunctionMenuActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FunctionListFragment extends BaseFragment
    implements android.content.DialogInterface.OnClickListener
{

    static
    {
        new RegressionSetup();
    }

    public FunctionListFragment()
    {
        // Up to eight fraction digits with trailing zeros dropped: 2.5 prints as "2.5", one third
        // as "0.33333333".
        formatter = new DecimalFormat("0.########");
    }

    public final void showSelectedFunction()
    {
        Iterator iter = storage.getTables().iterator();
        // The loop does not stop at a match, so if two tables share the name, the last one's
        // regression is shown and kept.
        do
        {
            if (!iter.hasNext())
                break;
            DataSeries df = (DataSeries)iter.next();
            if (df.getName().equals(nameView.getText().toString()))
            {
                selectedFunction = new LinearRegressionResult(df);
                slopeView.setText((new StringBuilder()).append("m = ").append(formatter.format(selectedFunction.getSlope())).toString());
                interceptView.setText((new StringBuilder()).append("a = ").append(formatter.format(selectedFunction.getIntercept())).toString());
                pointView.setText((new StringBuilder()).append("x = ").append(df.xDescription()).append(", y = ").append(df.yDescription()).toString());
            }
        } while(true);
    }

    public void chooseFunction()
    {
        CharSequence names[] = new CharSequence[storage.getTables().size()];
        for(int i = 0; i < storage.getTables().size(); i++)
            names[i] = ((DataSeries)storage.getTables().get(i)).getName();

        AlertDialog.Builder choose = AndroidUtils.createDialogBuilder(activity);
        choose.setIcon(2131165438);
        choose.setTitle(getResources().getString(2131558743));
        // -1 leaves no item preselected; each tap calls this fragment's onClick with the item
        // position.
        choose.setSingleChoiceItems(names, -1, this);
        choose.create().show();
    }

    public void saveFunction()
    {
        // Nothing happens until a table has been shown. A zero slope or intercept adds no term, so
        // slope 0 with intercept 0 yields a polynomial without terms. A MathException from any
        // step ends the method without the later steps.
        if(selectedFunction != null)
            try
            {
                Polynomial value = new Polynomial();
                value.label = nameView.getText().toString();
                if(selectedFunction.getSlope().doubleValue() != 0.0D)
                    value.addTerm(Term.scaledOne(selectedFunction.getSlope().doubleValue()));
                if(selectedFunction.getIntercept().doubleValue() != 0.0D)
                    value.addTerm(Term.constant(selectedFunction.getIntercept().doubleValue()));
                storage.addFunction(value);
                AppState.getInstance().setFunction(value);
                openActivity(FunctionMenuActivity.class);
            }
            catch(MathException e) { }
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // Negative values are dialog button codes, not item positions; the dialog is closed in
        // either case.
        if(which >= 0)
        {
            nameView.setText((CharSequence)functionNames.get(which));
            showSelectedFunction();
        }
        dialog.cancel();
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(2131427353, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(2131361925, container, false);
        slopeView = (TextView)view.findViewById(2131231002);
        interceptView = (TextView)view.findViewById(2131230726);
        nameView = (TextView)view.findViewById(2131231167);
        pointView = (TextView)view.findViewById(2131230993);
        // Needed so the framework calls onCreateOptionsMenu and onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true);
        return view;
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        if(item.getItemId() == 2131230867)
            saveFunction();
        return super.onOptionsItemSelected(item);
    }

    public void onStart()
    {
        super.onStart();
        // Rebuilt on every start in the order of storage.getTables(), the same order
        // chooseFunction lists.
        functionNames = new ArrayList();
        for(Iterator iter = storage.getTables().iterator(); iter.hasNext(); functionNames.add(((DataSeries)iter.next()).getName()));
        nameView.setText(activity.getResources().getString(2131558500));
    }

    public void onStop()
    {
        super.onStop();
    }

    public DecimalFormat formatter;
    public List functionNames;
    public LinearRegressionResult selectedFunction;
    public TextView slopeView;
    public TextView interceptView;
    public TextView nameView;
    public TextView pointView;

}
