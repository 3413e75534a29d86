/*
 * Receives tap, long-press and swipe events, each with the item's data object and its view.
 */
package unnamed;

import android.view.View;

public interface TouchCallback {

    void onTap(Object data, View view);

    void onLongPress(Object data, View view);

    void onSwipe(Object data, View view);

}
