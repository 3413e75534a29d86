/*
 * Callback interface that hands its implementer a single non-null LinkedMapEntry result.
 */
package unnamed;

import android.support.annotation.NonNull;

public interface ResultCallback {
	void onResult(@NonNull LinkedMapEntry result);
}
