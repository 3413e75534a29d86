/*
 * Unchecked exception for math errors that carries only a message.
 */
package unnamed;

public class MathException extends RuntimeException {
    public MathException(String exceptionString) {
        super(exceptionString);
    }
}
