/*
 * Stand-in for the outside library kankan.wheel (android-wheel), which no package registry serves:
 * own code written from this app's callers, with only the members they use.
 */
package kankan.wheel.widget;

/** Told each time a wheel's current item changes. */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
