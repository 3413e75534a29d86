/*
 * Does its work in onTextChanged and reads the whole field through the stored EditText instead of
 * the changed range, writing the result to Interval2's y field.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import de.brilefen.mathematics.gui.activity.plot.PlotterActivity;

/**
 * The twin of DoubleInputWatcher for the end field of an interval row: every edit sets the
 * interval's end (null when the text is no number) and redraws the plot.
 */
public class ValueTextWatcher implements TextWatcher
{
  public final PlotterActivity activity;
  public final Interval2 model;
  public final EditText input;

  public ValueTextWatcher(final PlotterActivity activity, final Interval2 model, final EditText input)
  {
    this.activity = activity;
    this.model = model;
    this.input = input;
  }

  @Override
  public void afterTextChanged(Editable s)
  {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    try {
      // Any parse failure, including empty text, sets y to null instead of keeping the old end;
      // "2." gives 2.0, but "-" gives null.
      this.model.y = Double.parseDouble(this.input.getText().toString());
    }
    catch (final Exception ex) {
      this.model.y = null;
    }
    // invalidate only schedules a redraw, so several quick edits may end in a single redraw.
    this.activity.plotView.invalidate();
  }
}
