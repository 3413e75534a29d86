/*
 * Callback that receives an operation's category, key, service state flag and context.
 */
package unnamed;

import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface OperationCallback {
    void run(OperationCategory cat, OperationKey key, boolean serviceState, OperationContext h);
}
