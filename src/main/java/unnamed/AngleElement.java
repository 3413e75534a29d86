/*
 * Formula node for an angle in degrees, minutes and seconds, held in a DmsAngle and copied into
 * child value nodes for drawing. Each constructor and setter that changes the angle calls
 * updateParts, so the degree, minute and second nodes match it. draw and getWidth walk the same
 * sequence of optional sign, fields, separators and multiply sign, so the two must change
 * together. evaluate and serialize both turn the angle into decimal degrees.
 */
package unnamed;

import android.graphics.Canvas;

public class AngleElement extends ExpressionNode{
    public ValueNode sign = new TextElement("-");
    public ValueNode deg = new ValueNode(0.0);
    public ValueNode min = new ValueNode(0.0);
    public ValueNode sec = new ValueNode(0.0);
    public TextElement del = new TextElement(":");
    public TextElement multiply = new TextElement("*");
    public DmsAngle value = new DmsAngle();
    /**
     * Fields beyond degrees that are shown: above 1 adds the minutes, and above 2 adds the seconds
     * when they are non-zero.
     */
    public int visibleFields = 3;

    public AngleElement(){
        super();
        updateParts();
    }
    public AngleElement(final double num){
        value = new DmsAngle(num);
        updateParts();
    }
    public AngleElement(final DmsAngle angle){
        value = angle;
        updateParts();
    }
    @Override
    public void setFontScale(final float scale){
        super.setFontScale(scale);
        sign.setFontScale(scale);
        deg.setFontScale(scale);
        min.setFontScale(scale);
        sec.setFontScale(scale);
        del.setFontScale(scale);
        multiply.setFontScale(scale);
    }

    @Override
    public double evaluate(){
        // The sign and the inherited scale are applied after summing; for example 10°30'36" gives
        // 10 + 0.5 + 0.01 = 10.51.
        return (value.negative ? -1 : 1) * (value.degrees + value.minutes / 60.0 + value.seconds / 3600.0) * scale;
    }

    @Override
    public void setNumber(final double num){
        value.setValue(num);
        updateParts();
    }
    @Override
    public void draw(final Canvas canvas, final int xOff, final int yOff){
        int offset = xOff;
        if (value.negative) {
            // The sign and the separators are shifted by the baseline difference so their text
            // sits on the degree field's baseline.
            sign.draw(canvas, offset,
                    yOff + getBaseline() - sign.getBaseline());
            offset += sign.getWidth();
        }
        deg.draw(canvas, offset, yOff);
        offset += deg.getWidth();
        if (visibleFields > 1) {
            del.draw(canvas, offset,
                    yOff + getBaseline() - del.getBaseline());
            offset += del.getWidth();
            min.draw(canvas, offset, yOff);
            offset += min.getWidth();
        }
        // Seconds are left out when zero, even with three visible fields; getWidth applies the
        // same test, so widths match what is drawn.
        if (visibleFields > 2 && value.seconds != 0) {
            del.draw(canvas, offset,
                    yOff + getBaseline() - del.getBaseline());
            offset += del.getWidth();
            sec.draw(canvas, offset, yOff);
            offset += sec.getWidth();
        }
        if (needsMultiplySign()) {
            multiply.draw(canvas, offset,
                    yOff + getBaseline() - multiply.getHeight() / 2);
            offset += multiply.getWidth();
        }
    }
    @Override
    public int getHeight(){
        return deg.getHeight();
    }
    @Override
    public int getBaseline(){
        return deg.getBaseline();
    }
    @Override
    public int getWidth(){
        int offset = 0;
        if (value.negative) {
            offset += sign.getWidth();
        }
        offset += deg.getWidth();
        if (visibleFields > 1) {
            offset += min.getWidth() + del.getWidth();
        }
        if (visibleFields > 2 && value.seconds != 0) {
            offset += sec.getWidth() + del.getWidth();
        }
        if (needsMultiplySign()) {
            offset += multiply.getWidth();
        }
        return offset;
    }
    @Override
    public boolean needsMultiplySign(){
        // With exactly one function in the workspace, no multiply sign is drawn or counted in the
        // width.
        if (MathWorkspace.getInstance().getFunctions().size() == 1) {
            return false;
        }
        return super.needsMultiplySign();
    }
    @Override
    public String toString(){
        return value.toString();
    }
    public void setAngle(final DmsAngle angle){
        value = angle;
        updateParts();
    }
    /**
     * Declared final, so subclasses cannot change what the constructors run. Minutes and seconds
     * use the angle's own formats, while degrees are set as a plain number.
     */
    public final void updateParts(){
        deg.setNumber(value.degrees);
        min.setValue(value.minutes, value.minuteFormat);
        sec.setValue(value.seconds, value.secondFormat);
    }

    /** Saved as its value in decimal degrees. */
    @Override
    public String serialize(){
        // The sign is applied after summing, so -10°30' is saved as -10.5. The scale that evaluate
        // uses is not included.
        double degrees = value.degrees + value.minutes / 60.0 + value.seconds / 3600.0;
        return openTag("ang") + new ValueNode(Double.toString(value.negative ? -degrees : degrees)).serialize() + "</ang>\n";
    }
}
