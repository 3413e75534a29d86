/*
 * Subclass of MathException that passes its message up and adds nothing else.
 */
package unnamed;

public class ParseException extends MathException
{

  public ParseException(String message)
  {
    super(message);
  }

}
