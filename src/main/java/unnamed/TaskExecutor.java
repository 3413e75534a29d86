/*
 * Process-wide singleton ExecutorBase that forwards disk IO, main-thread checks and main-thread
 * posting to a replaceable delegate, which starts as a DefaultExecutor.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TaskExecutor extends ExecutorBase {

	@NonNull
	public ExecutorBase defaultExecutor = new DefaultExecutor();

	/**
	 * All three overrides go through delegate, so replacing it redirects them.
	 */
	@NonNull
	public ExecutorBase delegate = this.defaultExecutor;

	public static volatile TaskExecutor instance;

	// The created executors are not kept
	static {
		new MainThreadExecutor();
		new IoThreadExecutor();
	}

	/**
	 * Double-checked locking: the volatile field lets the fast path skip the lock, and the recheck
	 * inside the lock keeps two threads from creating two instances.
	 */
	@NonNull
	public static TaskExecutor getInstance() {
		if (instance != null) {
			return instance;
		}

		synchronized (TaskExecutor.class) {
			if (instance == null) {
				instance = new TaskExecutor();
			}
		}

		return instance;
	}

	@Override
	public void executeOnDiskIO(Runnable runnable) {
		this.delegate.executeOnDiskIO(runnable);
	}

	@Override
	public boolean isMainThread() {
		return this.delegate.isMainThread();
	}

	@Override
	public void postToMainThread(Runnable runnable) {
		this.delegate.postToMainThread(runnable);
	}
}
