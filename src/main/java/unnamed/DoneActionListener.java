/*
 * Editor action handler that adds the typed value through the owner for any action id, then
 * returns true to mark the event as handled.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

public class DoneActionListener implements TextView.OnEditorActionListener {
    public final StatisticsFragment owner;

    public DoneActionListener(StatisticsFragment owner){
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        this.owner.addValue();
        return true;
    }
}
