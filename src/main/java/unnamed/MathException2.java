/*
 * A MathException subtype that only passes its message up.
 */
package unnamed;

public class MathException2 extends MathException {
	public MathException2(String message) {
		super(message);
	}
}
