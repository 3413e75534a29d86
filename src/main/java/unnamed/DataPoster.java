/*
 * Under the data lock, takes the pending value and resets the slot to NOT_SET; then publishes that
 * value through setValue outside the lock.
 */
package unnamed;

public class DataPoster implements Runnable {

    public final ObservableData liveData;

    public DataPoster(ObservableData mutableLiveData) {
        liveData = mutableLiveData;
    }

    @Override
    public void run() {
        Object newValue;
        synchronized (liveData.mDataLock) {
            newValue = liveData.mPendingData;
            liveData.mPendingData = ObservableData.NOT_SET;
        }
        liveData.setValue(newValue);
    }
}
