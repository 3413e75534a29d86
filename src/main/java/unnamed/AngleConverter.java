/*
 * Converts angle values to and from radians for the Radian and Degree cases of AngleUnit.
 */
package unnamed;

/**
 * This class implements conversion functions for angle units.
 */
public class AngleConverter {

    public static double toRadians(double value, AngleUnit from) {
        switch (from) {
            case Radian:
                return value;
            case Degree:
                // Degrees become radians as value / 180 · π, so 90 gives π/2 ≈ 1.5708. Any other
                // unit falls to the default and yields 0.
                return value / 180.0 * Math.PI;
            default:
                return 0;
        }
    }

    public static double fromRadians(double value, AngleUnit to) {
        switch (to) {
            case Radian:
                return value;
            case Degree:
                return value / Math.PI * 180.0;
            default:
                return 0;
        }
    }
}
