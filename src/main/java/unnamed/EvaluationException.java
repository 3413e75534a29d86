/*
 * MathException subtype that only passes its message on to the superclass.
 */
package unnamed;

/**
 * An error while a formula is evaluated, carrying only a message.
 */
public class EvaluationException extends MathException {
    public EvaluationException(String message) {
        super(message);
    }
}
