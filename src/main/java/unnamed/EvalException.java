/*
 * Subclass of MathException that passes its message up and adds nothing else.
 */
package unnamed;

public class EvalException extends MathException
{

  public EvalException(String message)
  {
    super(message);
  }

}
