/*
 * This exception carries only a message, which it hands to MathException's constructor.
 */
package unnamed;

/**
 * A division by zero in a real or complex calculation.
 */
public class CalculationException extends MathException {
    public CalculationException(String message) {
        super(message);
    }
}
