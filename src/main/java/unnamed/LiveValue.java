/*
 * ObservableData subclass whose public postValue and setValue overrides pass straight to the
 * parent.
 */
package unnamed;

public class LiveValue extends ObservableData {

    @Override
    public void postValue(final Object value) {
        super.postValue(value);
    }

    @Override
    public void setValue(final Object value) {
        super.setValue(value);
    }
}
