/*
 * Runs the ConversionFragment's convert on every click, ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

public class ToggleClickListener8 implements View.OnClickListener {
    public final ConversionFragment host;

    public ToggleClickListener8(ConversionFragment converterFragment) {
        this.host = converterFragment;
    }

    @Override
    public void onClick(View view) {
        this.host.convert();
    }
}
