/*
 * For each key event, calls ConverterFragment.hideKeyboard and returns false, leaving the key
 * unconsumed for normal handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

public class KeyHideListener implements View.OnKeyListener {
    public final ConverterFragment owner;

    public KeyHideListener(ConverterFragment converterFragment) {
        this.owner = converterFragment;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        ConverterFragment.hideKeyboard(this.owner);
        return false;
    }
}
