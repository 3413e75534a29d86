/*
 * A plain pair of public, mutable doubles; whatever the class name suggests, it holds one point,
 * not a range.
 */
package unnamed;

/**
 * A marked point of a 2D plot, such as a root or an extremum: GraphRenderer.drawCurve puts a dot
 * at (position, value) where the curve passes position.
 */
public class Interval {
    public double position;
    public double value;

    public Interval(double position, double value) {
        this.position = position;
        this.value = value;
    }
}
