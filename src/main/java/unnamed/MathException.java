package unnamed;

public class MathException extends Exception {
    public MathException(String exceptionString) {
        super(exceptionString);
    }
}
