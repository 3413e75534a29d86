/*
 * Kinds of result a calculation can produce, as classified by CalcResult.getResultType.
 */
package unnamed;

public enum ResultType {
    RESULT_NUMERIC,
    RESULT_FRACTION,
    RESULT_COMPLEX,
    RESULT_VECTOR,
    RESULT_MATRIX,
    RESULT_FUNCTION,
    RESULT_EQUATION
}
