/*
 * Six constants; NumericInputHolder starts with POINT as its kind.
 */
package unnamed;

public enum SolutionKind {
    POINT,
    ROOT,
    Y,
    EXTREMA,
    INF,
    POL
}
