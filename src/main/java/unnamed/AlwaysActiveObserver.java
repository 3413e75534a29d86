/*
 * Wraps a change listener so that it counts as active in every state, since shouldBeActive always
 * returns true.
 */
package unnamed;

public class AlwaysActiveObserver extends ObserverWrapper {
        public AlwaysActiveObserver(ObservableData data, ChangeListener observer) {
            super(data, observer);
        }

        @Override
        public boolean shouldBeActive() {
            return true;
        }
}
