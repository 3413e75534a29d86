/*
 * Handles the equation popup menu for the fragment held by the owning EquationMenuClickListener.
 * Paste pulls the clipboard into that fragment, and write opens InputActivity with the extra
 * "mode" set to 2. Unknown ids do nothing, and false is returned for every item.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import de.brilefen.mathematics.gui.activity.InputActivity;

public class PopupMenuListener2 implements PopupMenu.OnMenuItemClickListener {
    public final EquationMenuClickListener owner;

    public PopupMenuListener2(EquationMenuClickListener equationMenuClickListener) {
        owner = equationMenuClickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_paste_equation:
                CalculatorFragment2.pasteClipboard(owner.fragment);
                break;
            case R.id.action_write_equation:
                Intent intent = new Intent(CalculatorFragment2.hostActivityOf(owner.fragment), InputActivity.class);
                intent.putExtra("mode", 2);
                owner.fragment.startActivity(intent);
                break;
        }
        return false;
    }
}
