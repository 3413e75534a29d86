/*
 * On every key event, both down and up, copies the edit text into the current favourite's name. It
 * then saves the storage to file and updates the navigation shortcuts. Returning false leaves the
 * key to normal handling, so the field still receives it.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;

public class TitleKeyListener implements View.OnKeyListener {

    public final EquationListFragment owner;

    public TitleKeyListener(EquationListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        owner.storage.getCurrentFavorite().name = owner.editText.getText().toString();
        owner.storage.saveToFile(owner.getActivity());
        SideNavigationActivity.updateShortcuts(owner.getActivity());
        return false;
    }
}
