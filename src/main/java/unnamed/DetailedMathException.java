/*
 * Evaluation error that only passes its message on to EvaluationException.
 */
package unnamed;

public class DetailedMathException extends EvaluationException {

	public DetailedMathException(String msg) {
		super(msg);
	}
}
