/*
 * Wraps a ChangeObserver as a GenericLifecycleObserver and tracks the state it last reported.
 * handleEvent sets the stored state to LifecycleHelper.min of the current state and the event's
 * resulting state, calls the observer, and only then stores the resulting state.
 */
package unnamed;

import android.arch.lifecycle.GenericLifecycleObserver;

public class LifecycleDispatcher {
    public GenericLifecycleObserver observer;
    public LifecycleState state;

    public LifecycleDispatcher(ChangeObserver observer, LifecycleState state) {
        this.observer = LifecycleAdapterFactory.createObserver(observer);
        this.state = state;
    }

    public void handleEvent(LifecycleHost lifecycleHost, LifecycleEvent event) {
        LifecycleState after = LifecycleHelper.getStateAfter(event);
        // While the observer runs, the stored state holds this intermediate value, not the new
        // state.
        this.state = LifecycleHelper.min(this.state, after);
        this.observer.onStateChanged(lifecycleHost, event);
        this.state = after;
    }
}
