package unnamed;

import android.support.annotation.NonNull;

/**
 * Lifecycle states.
 * The order of the states is important and is used for comparison
 */
public enum LifecycleState
{
    /**
     *  Destroyed state for a Lifecycle.
     */
    DESTROYED,
    /**
     * Initialized state for a Lifecycle.
     */
    INITIALIZED,
    /**
     *  Created state for a Lifecycle.
     */
    CREATED,
    /**
     * Started state for a Lifecycle.
     */
    STARTED,
    /**
     * Resumed state for a Lifecycle.
     */
    RESUMED;

    /**
     * Compares if this state is greater or equal to the given {@code state}.
     *
     * @param state State to compare with
     * @return true if this state is greater or equal to the given {@code state}
     */
    public boolean isAtLeast(@NonNull LifecycleState state)
	{
		// Uses declaration order, DESTROYED lowest and RESUMED highest, so reordering constants
		// changes every comparison. STARTED.isAtLeast(CREATED) is true.
		return compareTo(state) >= 0;
    }
}
