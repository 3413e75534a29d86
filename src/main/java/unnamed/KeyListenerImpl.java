/*
 * On each key event, copies a StatisticsFragment's name field text into its data series name,
 * returning false so the key is not consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

public class KeyListenerImpl implements View.OnKeyListener {
    public final StatisticsFragment host;

    public KeyListenerImpl(StatisticsFragment fragment) {
        host = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        StatisticsFragment fragment;
        fragment = host;

        fragment.dataSeries.setName(fragment.nameInput.getText().toString());
        return false;
    }
}
