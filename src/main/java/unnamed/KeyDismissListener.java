/*
 * Hides the keyboard through ConverterFragment.hideKeyboard on every key event, then returns false
 * so the view still handles the key.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

public class KeyDismissListener
implements View.OnKeyListener {
    public final ConverterFragment owner;

    public KeyDismissListener(ConverterFragment converterFragment) {
        this.owner = converterFragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        ConverterFragment.hideKeyboard(this.owner);
        return false;
    }
}
