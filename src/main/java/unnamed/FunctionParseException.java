package unnamed;

/**
 * A MathException for parse errors, carrying only a message.
 */
public class FunctionParseException extends MathException
{
    public FunctionParseException(String str)
    {
        super(str);
    }
}
