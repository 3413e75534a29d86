/*
 * Click handler for the statistics fragment that opens a dialog with four label names, each taken
 * from a string resource with its colons removed. DialogChoiceListener receives the chosen item
 * and gets this listener as its owner.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.support.v7.app.AlertDialog;
import android.view.View;

public class ShowOptionsClickListener implements View.OnClickListener
{
    public final StatisticsFragment fragment;

    public ShowOptionsClickListener(StatisticsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        // The array order sets the item indexes passed to the choice listener: parameter is 0,
        // variable 1, hyperbolic 2 and delta 3.
        String[] functions = {
                fragment.getString(R.string.parameter_label).replace(":",""),
                fragment.getString(R.string.variable_label).replace(":", ""),
                fragment.getString(R.string.hyperbolic_label).replace(":", ""),
                fragment.getString(R.string.delta_label).replace(":", "")
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle(fragment.getString(R.string.more_labels));
        builder.setItems(functions, new DialogChoiceListener(this));
        builder.show();
    }
}
