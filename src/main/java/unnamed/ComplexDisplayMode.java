/*
 * Lists two display modes for complex values: coordinate form and numeric form.
 */
package unnamed;

public enum ComplexDisplayMode
{
    COMPLEX_COORDINATE, COMPLEX_NUMERIC
}
