/*
 * Abstract base for view models, whose onCleared hook does nothing unless a subclass overrides it.
 */
package unnamed;

public abstract class ViewModelBase {
    public void onCleared() {
    }
}
