/*
 * The two display modes a complex number node chooses between; the enum has no fields or
 * behaviour.
 */
package unnamed;

/**
 * How a complex number node shows its value: as real and imaginary part, or as length and angle.
 */
public enum ComplexMode {
    COMPLEX_CARTESIAN,
    COMPLEX_POLAR
}
