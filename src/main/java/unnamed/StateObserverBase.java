package unnamed;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

/**
 * This abstract base class gives access to a current state and lets
 * observers register for it.
 */
public abstract class StateObserverBase {

    /**
     * Returns the current state.
     *
     * @return The current state object.
     */
    @MainThread
    @NonNull
    public abstract LifecycleState getSnapshot();

    /**
     * This registers an observer.
     *
     * @param observer The observer.
     */
    @MainThread
    public abstract void observe(@NonNull ChangeObserver observer);

    /**
     * This unregisters an observer.
     *
     * @param observer The observer to be removed.
     */
    @MainThread
    public abstract void unobserve(@NonNull ChangeObserver observer);

}
