/*
 * Callback interface whose single method receives a changed value, which may be null.
 */
package unnamed;

import android.support.annotation.Nullable;

public interface ChangeListener {
    void onChanged(@Nullable Object value);
}
