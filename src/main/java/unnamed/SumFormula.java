/*
 * Both limits are child nodes parented to this node, and the body comes from the inherited
 * getBody. evaluate writes each value into the shared AppState variable that the body reads and
 * folds the terms with getStartValue and combine, which a subclass may override. Layout stacks the
 * upper limit, the sign and the label in a left column, with the body to its right and vertically
 * centred.
 */
package unnamed;

import android.graphics.Canvas;

/**
 * The sum of the body for the variable running from the lower to the upper limit in steps of 1,
 * drawn as a sigma with the upper limit above it and "variable=lower" below it.
 */
public class SumFormula extends LimitExpression {
    public ExpressionNode lowerLimit = new ValueNode("1");
    public ExpressionNode upperLimit = new ValueNode("1");

    public SumFormula() {
        super();
        text = "";
        // Field initialisers run before this body, so both default limits exist here and only need
        // this node as parent.
        upperLimit.parent = this;
        lowerLimit.parent = this;
    }

    public void setUpperLimit(ExpressionNode node) {
        upperLimit = node;
        upperLimit.parent = this;
        // The new limit takes the current fontScale, so it matches even when it is attached after
        // scaling.
        upperLimit.setFontScale(fontScale);
    }

    /** The upper limit is the value this node's variable runs to. */
    @Override
    public void setTarget(ExpressionNode node) {
        setUpperLimit(node);
    }

    @Override
    public ExpressionNode getTarget() {
        return upperLimit;
    }

    /** The value of the body for one value of the variable, combined into the result. */
    public double combine(double result, double term) {
        return result + term;
    }

    public double getStartValue() {
        return 0;
    }

    /**
     * Sets the variable to each value from the lower to the upper limit and evaluates the body; the
     * variable gets its former value back afterwards.
     */
    @Override
    public double evaluate() {
        double lower = lowerLimit.evaluate();
        double upper = upperLimit.evaluate();
        AppState state = AppState.getInstance();
        // The variable's current value is kept so the loop can overwrite it; the finally below
        // puts it back even when the body throws.
        double former = state.getVariable(variable.text);
        double result = getStartValue();
        try {
            // k runs from lower in steps of 1 while k <= upper: limits 1 and 3.5 give k = 1, 2, 3;
            // an upper limit below the lower gives no term, so the result is getStartValue; a
            // lower limit of 0.5 gives 0.5, 1.5 and so on.
            for (double k = lower; k <= upper; k++) {
                state.setVariable(variable.text, k);
                result = combine(result, getBody().evaluate());
            }
        } finally {
            state.setVariable(variable.text, former);
        }
        return PowerTerm.applyPowerChain(this, result) * scale;
    }

    @Override
    public void setFontScale(float scale) {
        super.setFontScale(scale);
        if (lowerLimit != null) lowerLimit.setFontScale(scale);
        if (upperLimit != null) upperLimit.setFontScale(scale);
    }

    public int getSigmaWidth() {
        return (int) (10 * fontScale);
    }

    public int getSigmaHeight() {
        return (int) (15 * fontScale);
    }

    /** Width of "variable=lower". */
    @Override
    public int getLabelWidth() {
        return variable.getWidth() + getEquals().getWidth() + lowerLimit.getWidth();
    }

    public TextElement getEquals() {
        TextElement equals = new TextElement("=");
        equals.setFontScale(fontScale);
        return equals;
    }

    /** Height of the label below the sign. */
    @Override
    public int getTextHeight() {
        return Math.max(variable.getHeight(), lowerLimit.getHeight());
    }

    @Override
    public int getVariableHeight() {
        return upperLimit.getHeight();
    }

    public int getSymbolColumnWidth() {
        return Math.max(getSigmaWidth(), getLabelWidth());
    }

    @Override
    public int getHeight() {
        // The left stack is upper limit, sign and label; heights 10, 15 and 12 give 37, unless the
        // body is taller.
        int h = getTextHeight() + getVariableHeight() + getSigmaHeight();
        return Math.max(1, Math.max(h, getBody().getHeight()));
    }

    /** The body's baseline, so that the body lines up with the terms beside this node. */
    @Override
    public int getBaseline() {
        // The body is centred in the node, plus its own baseline: height 40, body height 20 and
        // body baseline 10 give 20 - 10 + 10 = 20.
        return getHeight() / 2 - getBody().getHeight() / 2 + getBody().getBaseline();
    }

    @Override
    public int getWidth() {
        return Math.max(1, getSymbolColumnWidth() + 10 + getBody().getWidth());
    }

    /** Draws the sign into the box at (left, top). */
    public void drawSign(Canvas canvas, int left, int top) {
        int w = getSigmaWidth();
        int h = getSigmaHeight();
        // Top bar, then a diagonal down to the middle point (w/2, h/2), a diagonal back to the
        // lower left, then the bottom bar.
        canvas.drawLine(left + w, top, left, top, paint);
        canvas.drawLine(left, top, left + w / 2, top + h / 2, paint);
        canvas.drawLine(left + w / 2, top + h / 2, left, top + h, paint);
        canvas.drawLine(left, top + h, left + w, top + h, paint);
    }

    @Override
    public void draw(Canvas canvas, int x, int y) {
        setPosition(x, y);
        // The stack is centred in the node's height, which matters when the body is taller.
        int top = y + getHeight() / 2 - (getTextHeight() + getVariableHeight() + getSigmaHeight()) / 2;
        int column = getSymbolColumnWidth();
        int center = x + column / 2;
        upperLimit.draw(canvas, center - upperLimit.getWidth() / 2, top);
        top += getVariableHeight();
        drawSign(canvas, center - getSigmaWidth() / 2, top);
        top += getSigmaHeight();
        int left = center - getLabelWidth() / 2;
        variable.draw(canvas, left, top);
        left += variable.getWidth();
        TextElement equals = getEquals();
        equals.draw(canvas, left, top);
        left += equals.getWidth();
        lowerLimit.draw(canvas, left, top);
        // Uses the same centring and 10-unit gap as getBaseline and getWidth, so the drawing
        // matches the measured size.
        getBody().draw(canvas, x + column + 10, y + getHeight() / 2 - getBody().getHeight() / 2);
    }

    @Override
    public TextElement findFractionBar() {
        return getBody().findFractionBar();
    }

    /** The tag of the node kind in the saved form. */
    public String getTag() {
        return "sum";
    }

    /** Saved as the variable, the lower and the upper limit, then the body. */
    @Override
    public String serialize() {
        return openTag(getTag()) + variable.serialize() + lowerLimit.serialize() + upperLimit.serialize()
                + getBody().serialize() + "</" + getTag() + ">\n";
    }

    public String getName() {
        return "sum";
    }

    @Override
    public String toString() {
        // A trailing "*" marks implicitMultiply in the text form.
        return getName() + "(" + variable.toString() + ";" + lowerLimit.toString() + ";" + upperLimit.toString() + ";"
                + getBody().toString() + ")" + (implicitMultiply ? "*" : "");
    }
}
