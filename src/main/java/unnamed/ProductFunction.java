/*
 * Turns SumFormula into a product by overriding its fold: the start value is 1 and combine
 * multiplies. An empty range therefore yields 1, and one zero factor makes the whole result 0.
 * drawSign draws the pi from three lines.
 */
package unnamed;

import android.graphics.Canvas;

/**
 * The product of the body for the variable running from the lower to the upper limit, drawn with a
 * capital pi.
 */
public class ProductFunction extends SumFormula {

    @Override
    public double combine(double result, double term) {
        return result * term;
    }

    @Override
    public double getStartValue() {
        return 1;
    }

    @Override
    public void drawSign(Canvas canvas, int left, int top) {
        int w = getSigmaWidth();
        int h = getSigmaHeight();
        // The top bar spans the full width, and the legs sit one fifth in from each side. With w =
        // 50 they stand at left + 10 and left + 40 and run down h.
        canvas.drawLine(left, top, left + w, top, paint);
        canvas.drawLine(left + w / 5, top, left + w / 5, top + h, paint);
        canvas.drawLine(left + w - w / 5, top, left + w - w / 5, top + h, paint);
    }

    @Override
    public String getTag() {
        return "prod";
    }

    @Override
    public String getName() {
        return "product";
    }
}
