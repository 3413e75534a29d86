/*
 * Computes n! of an operand that is either the sum of the child values or the node's own text
 * parsed as a number. The operand is rounded to an int, the factorial is passed through
 * PowerTerm.applyPowerChain, and the result is multiplied by scale. Layout puts all children on
 * one shared baseline, then the "!" mark, then an optional "*". getWidth and draw add up the same
 * pieces in the same order.
 */
package unnamed;

import android.graphics.Canvas;

/**
 * The factorial n! of a number (text) or of a group (the children), drawn with a trailing "!".
 */
public class FactorialNode extends ExpressionNode {

    public FactorialNode() {
        super();
    }

    public FactorialNode(String digits) {
        super();
        text = digits;
    }

    /** n! for n >= 2, else 1. */
    public static double factorial(int n) {
        // The product is kept in a double, so it goes past int range without wrapping: n=5 gives
        // 2*3*4*5=120. An n of 1, 0 or below skips the loop and returns 1.
        double r = 1;
        for (int i = 2; i <= n; i++) {
            r *= i;
        }
        return r;
    }

    /** The value the factorial is taken of. */
    public double getOperand() {
        // With children, their values are added: children worth 2 and 3 give an operand of 5, so
        // the factorial is 120.
        if (children.size() > 0) {
            double v = 0;
            for (ExpressionNode n : children) {
                v += n.evaluate();
            }
            return v;
        }
        try {
            // Commas are read as decimal points, so "4,0" parses to 4.0. Unparsable text gives 0,
            // whose factorial is 1.
            return Double.parseDouble(text.replace(",", "."));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public double evaluate() {
        // The operand is rounded, not truncated: 3.6 becomes 4 and gives 24.
        double v = factorial((int) Math.round(getOperand()));
        return PowerTerm.applyPowerChain(this, v) * scale;
    }

    public TextElement getMark() {
        TextElement mark = new TextElement("!");
        mark.setFontScale(fontScale);
        return mark;
    }

    public int getTextHeight() {
        // Android's ascent is negative, so negating it and adding descent gives the full text
        // height.
        return (int) (-paint.ascent() + paint.descent());
    }

    @Override
    public int getBaseline() {
        if (children.size() == 0) return getTextHeight() / 2;
        int b = 0;
        for (ExpressionNode n : children) b = Math.max(b, n.getBaseline());
        return b;
    }

    @Override
    public int getHeight() {
        if (children.size() == 0) return getTextHeight();
        int below = 0;
        // below holds the largest extent under each child's baseline. For children with baseline
        // 10 and height 14, and baseline 6 and height 20: baseline 10, below 14, height 24.
        for (ExpressionNode n : children) below = Math.max(below, n.getHeight() - n.getBaseline());
        return getBaseline() + below;
    }

    /** Width of the operand, without the mark. */
    public int getOperandWidth() {
        if (children.size() == 0) return (int) paint.measureText(text);
        int w = 0;
        for (ExpressionNode n : children) w += n.getWidth();
        return w;
    }

    @Override
    public int getWidth() {
        int w = getOperandWidth() + getMark().getWidth();
        if (needsMultiplySign()) {
            w += getMultiplySign().getWidth() + 1;
        }
        return w;
    }

    public TextElement getMultiplySign() {
        TextElement sign = new TextElement("*");
        sign.setFontScale(fontScale);
        return sign;
    }

    @Override
    public void draw(Canvas canvas, int x, int y) {
        setPosition(x, y);
        int b = getBaseline();
        int w = 0;
        if (children.size() > 0) {
            for (ExpressionNode n : children) {
                // Each child is shifted so that its own baseline lands on the shared baseline b.
                n.draw(canvas, x + w, y + b - n.getBaseline());
                w += n.getWidth();
            }
        } else {
            canvas.drawText(text, x, y + fontScale * 10.200001f, paint);
            w = getOperandWidth();
        }
        TextElement mark = getMark();
        // The mark and the sign are aligned to b through their own baselines, and w advances by
        // the same widths that getWidth sums.
        mark.draw(canvas, x + w, y + b - mark.getBaseline());
        w += mark.getWidth();
        if (needsMultiplySign()) {
            TextElement sign = getMultiplySign();
            sign.draw(canvas, x + w, y + b - sign.getBaseline());
        }
    }

    @Override
    public boolean needsParentheses() {
        return false;
    }

    @Override
    public String serialize() {
        return toXml("fac");
    }

    @Override
    public String toString() {
        String operand = text;
        if (children.size() > 0) {
            StringBuilder b = new StringBuilder();
            for (ExpressionNode n : children) b.append(n.toString());
            operand = b.toString();
            // A group is wrapped in parentheses unless it already starts with one, so "2+3"
            // becomes "(2+3)!". A trailing "*" is added when implicitMultiply is set.
            if (!operand.startsWith("(")) operand = "(" + operand + ")";
        }
        return operand + "!" + (implicitMultiply ? "*" : "");
    }
}
