/*
 * Base for wrappers that track whether a change listener is active and keep a shared active count
 * on the observed data. activeStateChanged adjusts that count. It calls onActive when the first
 * wrapper becomes active and onInactive when the last one leaves, and it has the data dispatch its
 * value to a wrapper as soon as that wrapper turns active. Subclasses decide activity in
 * shouldBeActive.
 */
package unnamed;

public abstract class ObserverWrapper {
        public final ChangeListener observer;
        public int version;
        public boolean active;

    public final ObservableData owner;

        public ObserverWrapper(ObservableData data, ChangeListener observer) {
            this.owner = data;
            this.version = -1;
            this.observer = observer;
        }

        public abstract boolean shouldBeActive();

        public boolean isAttachedTo(LifecycleOwner owner) {
            return false;
        }

        public void detachObserver() {
        }

        public void activeStateChanged(boolean newActive) {
            // Repeated calls with the same state change nothing, which keeps the count balanced.
            if (newActive != this.active) {
                this.active = newActive;
                // Read before the count changes, so onActive fires only on the step from 0 to 1.
                boolean wasInactive = this.owner.mActiveCount == 0;
                ObservableData data = this.owner;
                data.mActiveCount += this.active ? 1 : -1;
                if (wasInactive && this.active) {
                    this.owner.onActive();
                }

                if (this.owner.mActiveCount == 0 && !this.active) {
                    this.owner.onInactive();
                }

                if (this.active) {
                    this.owner.dispatchingValue(this);
                }

            }
        }
    }
