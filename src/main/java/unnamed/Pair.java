/*
 * A mutable holder of two doubles. Nothing here orders them, so first may be larger than second.
 */
package unnamed;

/**
 * Two numbers: the bounds of an interval of a test (acceptance or rejection region, confidence
 * interval).
 */
public class Pair {
    public double first;
    public double second;

    public Pair(double first, double second) {
        this.first = first;
        this.second = second;
    }
}
