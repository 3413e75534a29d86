/*
 * The default copy throws UnsupportedOperationException with the class name, unless a class
 * overrides it.
 */
package unnamed;

/**
 * The model classes that may be copied. Those that are copied override copy().
 */
public interface Copyable {
    default Object copy() {
        throw new UnsupportedOperationException(getClass().getName());
    }
}
