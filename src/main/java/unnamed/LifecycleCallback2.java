/*
 * Lets an implementer react when it is hidden and when it is shown again.
 */
package unnamed;

public interface LifecycleCallback2 {

    void onHide();

    void onShow();

}
