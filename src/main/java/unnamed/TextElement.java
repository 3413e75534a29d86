/*
 * Maps each symbol text to the character drawn, its value, its size and its drawing; constants
 * evaluate to numbers, everything else to 0. Width and drawing both add a trailing multiply sign
 * when needsMultiplySign holds and no power follows, so measuring and painting stay in step.
 * Brackets stretch only when elementHeight exceeds one text line.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

/**
 * A symbol in a formula: an operator ("+", "-", "*", "/", "=", ":", "->", "cross"), a bracket, a
 * constant ("e", "pi", "infinity"), a space, or the cursor mark "|". Brackets built with a height
 * are stretched to it.
 */
public class TextElement extends ValueNode {
    /** Height a bracket is stretched to; 0 or less keeps the height of the text. */
    public int elementHeight = 0;

    public TextElement(String symbol) {
        super(symbol);
    }

    public TextElement(String symbol, int height) {
        super(symbol);
        elementHeight = height;
    }

    /** The character drawn for the symbol. */
    public String getSymbol() {
        if (text.equals("infinity")) return "\u221e";
        if (text.equals("pi")) return "\u03c0";
        if (text.equals("*")) return "\u00b7";
        if (text.equals("cross")) return "\u00d7";
        if (text.equals("->")) return "\u2192";
        return text;
    }

    @Override
    public double evaluate() {
        // Operators, brackets and spaces count as 0; "infinity" evaluates to the MILLION constant.
        double d = 0;
        if (text.equals("e")) {
            d = Math.E;
        } else if (text.equals("pi")) {
            d = Math.PI;
        } else if (text.equals("infinity")) {
            d = MILLION;
        }
        return PowerTerm.applyPowerChain(this, d) * scale;
    }

    /** Height of one line of text. */
    public int getTextHeight() {
        // Paint's ascent is negative, so its negation plus descent gives the full line height.
        return (int) (-paint.ascent() + paint.descent());
    }

    public boolean isStretched() {
        return (text.equals("(") || text.equals(")")) && elementHeight > getTextHeight();
    }

    /** Width of the symbol itself, without a following multiply sign. */
    public int getElementWidth() {
        int w = (int) paint.measureText(getSymbol());
        if (isStretched()) {
            // A stretched bracket is at least a sixth of its height wide: 60 tall gives 10.
            w = Math.max(w, elementHeight / 6);
        }
        return w;
    }

    @Override
    public int getWidth() {
        int w = getElementWidth();
        if (needsMultiplySign() && !PowerTerm.hasNextPower(this)) {
            TextElement sign = new TextElement("*");
            sign.setFontScale(fontScale);
            w += sign.getWidth();
        }
        return w;
    }

    @Override
    public int getHeight() {
        // Never shorter than one text line, so a height of 0 keeps the text height.
        return Math.max(elementHeight, getTextHeight());
    }

    @Override
    public void draw(Canvas canvas, int x, int y) {
        setPosition(x, y);
        int w = getElementWidth();
        if (isStretched()) {
            Paint stroke = new Paint(paint);
            stroke.setStyle(Paint.Style.STROKE);
            int h = elementHeight;
            if (text.equals("(")) {
                // The arc spans 120 degrees on the left side of an oval twice the element width
                // (120 to 240) for "(", and on the right side (-60 to 60) for ")".
                canvas.drawArc(new RectF(x + 1, y, x + 2 * w - 1, y + h), 120, 120, false, stroke);
            } else {
                canvas.drawArc(new RectF(x - w + 1, y, x + w - 1, y + h), -60, 120, false, stroke);
            }
        } else if (text.equals("|")) {
            canvas.drawLine(x + w / 2, y, x + w / 2, y + getHeight(), paint);
        } else {
            canvas.drawText(getSymbol(), x, y + fontScale * 10.200001f, paint);
        }
        if (needsMultiplySign() && !PowerTerm.hasNextPower(this)) {
            TextElement sign = new TextElement("*");
            sign.setFontScale(fontScale);
            // The sign is shifted so both baselines line up: the offset is this baseline minus the
            // sign's.
            sign.draw(canvas, x + w, y + (getBaseline() - sign.getBaseline()));
        }
    }

    @Override
    public int getBaseline() {
        // The baseline is half the height, so a stretched bracket sits centred on the line of the
        // terms around it.
        return getHeight() / 2;
    }

    /** Symbols are neither variables nor renamed. */
    @Override
    public void replaceText(String string, String string2) {
    }

    @Override
    public void assignValues(List list) {
    }

    @Override
    public String serialize() {
        return toXml("o");
    }
}
