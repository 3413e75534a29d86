/*
 * MathException raised when a matrix has no inverse, as Matrix.inverse does.
 */
package unnamed;

public class NoInverseException extends MathException {
    public NoInverseException(String msg) {
        super(msg);
    }
}
