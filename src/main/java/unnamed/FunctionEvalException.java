package unnamed;

/**
 * A MathException for evaluation errors, carrying only a message.
 */
public class FunctionEvalException extends MathException
{
    public FunctionEvalException(String str)
    {
        super(str);
    }
}
