/*
 * Text watcher that, on each change, parses an edit field as a double into the model's x and
 * redraws the plotter's plot view.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import de.brilefen.mathematics.gui.activity.plot.PlotterActivity;

public class DoubleInputWatcher implements TextWatcher
{
  public final PlotterActivity activity;
  public final Interval2 model;
  public final EditText input;

  public DoubleInputWatcher(final PlotterActivity activity, final Interval2 model, final EditText input)
  {
    this.activity = activity;
    this.model = model;
    this.input = input;
  }

  @Override
  public void afterTextChanged(Editable s)
  {
    // nothing to do
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
    // nothing to do
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    try {
      // This reads the field itself rather than s. Text that fails to parse, such as "" or "-",
      // sets x to null instead, and the plot view is redrawn either way.
      this.model.x = Double.parseDouble(this.input.getText().toString());
      this.activity.plotView.invalidate();
    }
    catch (final Exception ex) {
      this.model.x = null;
      this.activity.plotView.invalidate();
    }
  }
}
