/*
 * MathException subtype for invalid input that hands its message to the MathException constructor.
 */
package unnamed;

public class InvalidInputException extends MathException
{
	public InvalidInputException(String s)
	{
		super(s);
	}
}
