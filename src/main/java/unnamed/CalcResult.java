/*
 * Holds one calculation result as an untyped value (a boxed double, a Complex or a Matrix) and
 * classifies it at runtime. The type found by getResultType decides how getNumericValue, toTerm
 * and toString treat the value.
 */
package unnamed;

import java.text.DecimalFormat;

public class CalcResult {
    public Object value = null;

    public CalcResult(double value) {
        this.value = new Double(value);
    }

    public CalcResult(Complex complex){
        this.value = complex;
    }

    public CalcResult(Matrix matrix){
        this.value = matrix;
    }

    public Object getValue(){
        return this.value;
    }

    public ResultType getResultType(){
        // Complex, Matrix and VectorMatrix are compared by exact class, so a subclass of them does
        // not match; Polynomial uses instanceof, so any subclass counts as a function.
        if(this.value.getClass() == Complex.class)
            return ResultType.RESULT_COMPLEX;

        if(this.value.getClass() == Matrix.class)
            return ResultType.RESULT_MATRIX;

        if(this.value.getClass() == VectorMatrix.class)
            return ResultType.RESULT_VECTOR;

        if(this.value instanceof Polynomial)
            return ResultType.RESULT_FUNCTION;

        return ResultType.RESULT_NUMERIC;
    }

    public Double getNumericValue(){
        if(this.getResultType() == ResultType.RESULT_NUMERIC){
            return (Double)this.value;
        }
        // Non-numeric results give 0 instead of failing.
        return new Double(0);
    }

    public ExpressionNode toTerm(){
        if(this.getResultType() == ResultType.RESULT_COMPLEX){
            ComplexNumberNode n = new ComplexNumberNode();
            n.setValue((Complex)this.getValue());
            return n;
        }

        // Matrix and vector values are returned as they are, as expression nodes.
        if(this.getResultType() == ResultType.RESULT_MATRIX || this.getResultType() == ResultType.RESULT_VECTOR){
            return (Matrix)this.getValue();
        }

        // Every other type, functions included, falls back to a ValueNode holding getNumericValue,
        // which is 0 for non-numeric values.
        ExpressionNode n = new ValueNode();

        n.setNumber(this.getNumericValue());

        return n;
    }

    @Override
    public String toString(){
        if(value.getClass() == Double.class){
            // At most five decimals, with trailing zeros dropped: 2.5 prints as 2.5, 1/3 as
            // 0.33333, 4.0 as 4.
            DecimalFormat f = new DecimalFormat("0.#####");
            return f.format(value);
        }

        return value.toString();
    }
}
