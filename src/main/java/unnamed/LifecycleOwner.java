package unnamed;

import android.support.annotation.NonNull;

/**
 * Class that has a {@link Lifecycle}.
 */

public interface LifecycleOwner {

    /**
     * Returns the Lifecycle of the provider.
     *
     * @return The lifecycle of the provider.
     */
    @NonNull
    Lifecycle getLifecycle();
}
