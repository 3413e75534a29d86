/*
 * Integral node that reuses SumFormula's limits-and-body layout with an integral sign and a
 * trailing "d" plus the variable, and evaluates with Simpson's rule. Before each body evaluation,
 * evaluate writes the integration variable into the shared AppState. The body reads its sample
 * point from that variable, so the last sample stays set after the call.
 */
package unnamed;

import android.graphics.Canvas;

public class IntegralElement extends SumFormula {

    /**
     * Only the lower limit's width counts here; draw compares it with the sign width to size the
     * column that holds the sign and both limits.
     */
    @Override
    public int getLabelWidth(){
        return lowerLimit.getWidth();
    }
    /**
     * Width of "d" plus the variable; getWidth adds it to the SumFormula width.
     */
    public int getSymbolWidth(){
        return (int) paint.measureText("d") + variable.getWidth();
    }
    @Override
    public double evaluate() throws MathException {
        /* simpson's rule
         * S = (b - a) / 3n * ( y_1 + 4y_2 + 2y_3 + 4y_4 + 2y_5 + ... + 4y_n + y_(n+1))
         */
        double lower = lowerLimit.evaluate();
        double upper = upperLimit.evaluate();
        // Limits are clamped to [-100, 100], which bounds the number of samples at 1600
        // subinterval pairs.
        if(lower < -100) lower = -100;
        if(upper > 100) upper = 100;
        // Eight subinterval pairs per unit of span, rounded up: for limits 0 and 2.5, n = 3·8 = 24
        // and h = 2.5/48. With equal limits, n is 0 and h is 0/0 = NaN, and Math.round(NaN) makes
        // the result 0.
        int n = (int) Math.ceil(Math.abs(upper - lower)) * 8;
        double h = (upper - lower) / (n * 2);
        // If the body throws or gives NaN at the lower limit, it is retried 0.0001 higher. A
        // retried value below -5 or above 5 is treated as divergence and returns ±MILLION at once.
        AppState.getInstance().setVariable(variable.text, lower);
        double boundLow = 0;
        try{
            boundLow = getBody().evaluate();
            if(Double.isNaN(boundLow))
                throw new MathException("NAN");
        }catch (MathException me){
            lower += 0.0001;
            AppState.getInstance().setVariable(variable.text, lower);
            boundLow = getBody().evaluate();
            if(Double.isNaN(boundLow))
                throw new MathException("NAN");
            if(boundLow < -5){
                return -MILLION;
            }else if(boundLow > 5){
                return MILLION;
            }
        }
        AppState.getInstance().setVariable(variable.text, upper);
        double boundHigh = 0;
        try{
            boundHigh = getBody().evaluate();
            if(Double.isNaN(boundHigh))
                throw new MathException("NAN");
        }catch (MathException me){
            // Same retry at the upper limit, moved 0.0001 lower, with the same ±MILLION cut-off.
            upper -= 0.0001;
            AppState.getInstance().setVariable(variable.text, upper);
            boundHigh = getBody().evaluate();
            if(Double.isNaN(boundHigh))
                throw new MathException("NAN");
            if(boundHigh < -5){
                return -MILLION;
            }else if(boundHigh > 5){
                return MILLION;
            }
        }
        double uneven = 0;
        double integral = 0;
        for(int i = 0; i < n; i++){
            // step equals h recomputed from the possibly shifted limits. The odd points lower +
            // h(2i+1) are weighted 4, and the even interior points are weighted 2. The even point
            // at the upper limit is skipped because boundHigh already covers it.
            double step = (upper - lower) / (n * 2);
            AppState.getInstance().setVariable(variable.text, lower + step * (2 * i + 1));
            uneven += getBody().evaluate();
            if(i + 1 < n) {
                AppState.getInstance().setVariable(variable.text, lower + step * (2 * i + 2));
                integral += getBody().evaluate();
            }
        }
        // Simpson's sum (h/3)(f0 + 4Σodd + 2Σeven + f2n), rounded to six decimal places.
        double integralDouble = Math.round((boundLow + boundHigh + (4  * uneven) + (integral * 2))
              * (h / 3) * 1000000);
        return integralDouble / 1000000.0;
    }
    @Override
    public int getWidth(){
        return super.getWidth() + getSymbolWidth();
    }
    @Override
    public int getTextHeight(){
        return lowerLimit.getHeight();
    }
    @Override
    public void draw(final Canvas canvas, final int xOffset, final int yOffset){
        super.setPosition(xOffset, yOffset);
        // The top of the column is placed so that the upper limit, the sign and the lower limit
        // together are centred vertically.
        int baseline = yOffset + getHeight() / 2 -
                (getTextHeight() + getVariableHeight() + getSigmaHeight()) / 2;
        // The column is as wide as the wider of the sign and the lower limit; both limits are
        // centred in it, with their x clamped to at least 0.
        int symbolWidth = getSigmaWidth() < getLabelWidth() ?
                getLabelWidth() : getSigmaWidth();
        int centerWidth = symbolWidth / 2;
        int upperLimitOffset = centerWidth - upperLimit.getWidth() / 2;
        upperLimit.draw(canvas, Math.max(0, xOffset + upperLimitOffset), baseline);
        baseline += getVariableHeight();
        int leftX = xOffset + (centerWidth - getSigmaWidth() / 2);
        // Five short strokes scaled by fontScale draw the integral sign: a hook at the top right,
        // one long diagonal, and a hook at the bottom left.
        canvas.drawLine(leftX + getSigmaWidth() - 2 * fontScale,
                        baseline + 0 * fontScale,
                        leftX + getSigmaWidth() - 1 * fontScale,
                        baseline + 1 * fontScale,
                        paint);
        canvas.drawLine(leftX + getSigmaWidth() - 3 * fontScale,
                        baseline + 0 * fontScale,
                        leftX + getSigmaWidth() - 2 * fontScale,
                        baseline + 0 * fontScale,
                        paint);
        canvas.drawLine(leftX + 3 * fontScale,
                        baseline + getSigmaHeight() - 2 * fontScale,
                        leftX + getSigmaWidth() - 3 * fontScale,
                        baseline + 0 * fontScale,
                        paint);
        canvas.drawLine(leftX + 1 * fontScale,
                        baseline + getSigmaHeight() - 1 * fontScale,
                        leftX + 3 * fontScale,
                        baseline + getSigmaHeight() - 2 * fontScale,
                        paint);
        canvas.drawLine(leftX + 1 * fontScale,
                        baseline + getSigmaHeight() - 1 * fontScale,
                        leftX + 0 * fontScale,
                        baseline + getSigmaHeight() - 2 * fontScale,
                        paint);
        baseline += getSigmaHeight();
        int lowerLimitOffset = centerWidth - getLabelWidth() / 2;
        lowerLimit.draw(canvas, Math.max(0, xOffset + lowerLimitOffset), baseline);
        baseline = yOffset + getHeight() / 2 - getBody().getHeight() / 2;
        // The body starts 10 pixels right of the column and is centred vertically.
        getBody().draw(canvas, xOffset + symbolWidth + 10, baseline);
        int margin = 0;
        // "d" and the variable are drawn in the extra width that getSymbolWidth reserves at the
        // right edge.
        canvas.drawText("d" + variable.toString(),
                margin + xOffset + getWidth() - getSymbolWidth() / 2,
                yOffset + getHeight() / 2 - (int) paint.measureText("d") / 2
                        + fontScale * 10.200001F,
                paint);
        paint.measureText("d" + variable.toString());
    }
    @Override
    public String toString(){
        return "integral(" + variable. toString() + "=" + lowerLimit.toString()
            + " to " + upperLimit.toString() + ") " + getBody().toString();
    }
    @Override
    public String getTag(){
        return "int";
    }
}
