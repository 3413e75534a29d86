/*
 * Exponent node of an expression tree. It evaluates its children, its numeric text or a named
 * variable, draws itself at a smaller size and serializes as "p". The static helpers let a base
 * node apply the run of PowerTerm siblings that directly follow it in its parent. Each sibling
 * raises the running value, so a base b followed by exponents 2 and 3 gives (b^2)^3.
 */
package unnamed;

import android.graphics.Canvas;

import java.util.List;

public class PowerTerm extends ValueNode {
    public PowerTerm(){
        super();
    }

    public PowerTerm(String text){
        super(text);
    }

    @Override
    public double evaluate() throws MathException {
        // Checked in order: children first, then numeric text, then a variable looked up by name;
        // text that matches none of these leaves 1. The result is then multiplied by scale.
        double value = 1;

        if(children.size() > 0)
            value = super.evaluate();
        else if(isNumericText())
            value = Double.parseDouble(text);
        else if(startsWithLetter())
            value = AppState.getInstance().getVariable(this.text);

        return value * scale;
    }

    @Override public void setFontScale(float value){
        super.setFontScale(value);
        // Exponent text is set to 9 units per unit of font scale.
        paint.setTextSize(fontScale * 9f);
    }

    @Override public void draw(Canvas canvas, int xStart, int yStart){
        super.setPosition(xStart, yStart);

        int xOffset = 0;

        if(children.size() > 0){
            // When the node has children, a pair of parentheses sized to its height is drawn
            // around them if needsParentheses says so.
            if(needsParentheses()){
                TextElement two = new TextElement("(", getHeight() - 2);
                two.draw(canvas, xStart + xOffset, yStart + 0);

                xOffset += two.getWidth();
            }

            for(ExpressionNode node : children){
                int verticalOffset = 0;

                // A nested exponent is lowered by the leading offset of the node before it, minus
                // its own height less 4, clamped at 0; for example, offset 10 and height 8 give 10
                // - 4 = 6.
                if(node.getClass() == PowerTerm.class){
                    ExpressionNode previous = node.parent.previousSibling(node);

                    if(previous != null) {
                        verticalOffset = previous.getLeadingOffset()  - (node.getHeight() - (4));

                        if(verticalOffset < 0)
                            verticalOffset = 0;
                    }
                }
                else
                    verticalOffset = getBaseline() - node.getBaseline();

                // Other children are lowered so their baseline meets this node's baseline, and the
                // clamp keeps every child from starting above yStart.
                if(verticalOffset < 0)
                    verticalOffset = 0;

                node.draw(canvas, xStart + xOffset, yStart + verticalOffset);

                xOffset += node.getWidth();
            }

            if(needsParentheses()){
                TextElement two = new TextElement(")", getHeight()-1);
                two.draw(canvas, xStart + xOffset, yStart + 0);

                xOffset += two.getWidth();
            }
        }
        else{

            // Leaf text is drawn with its baseline 10.2 font-scale units below the top.
            canvas.drawText(text, xStart, yStart + fontScale * 10.200001f , this.paint);
        }
    }

    @Override
    public void replaceText(String oldText, String newText){
        // Text replacement and value assignment go only to the children; a leaf's own text stays
        // as it is.
        for(ExpressionNode node : children)
            node.replaceText(oldText, newText);
    }

    @Override
    public void assignValues(List values){
        for(ExpressionNode node : children)
            node.assignValues(values);
    }

    @Override
    public int getHeight(){
        // Height is the tallest non-power child plus the largest leading offset of any child, so
        // power children count only through that offset; children of heights 12 and 9 with offsets
        // 3 and 0 give 12 + 3 = 15.
        if(children.size() > 0) {
            int offset = 0;

            for(ExpressionNode node : children)
                if(offset < node.getLeadingOffset())
                    offset = node.getLeadingOffset();

            int height = 0;

            for(ExpressionNode node : children){
                if(node.getClass() != PowerTerm.class) {
                    int h = node.getHeight() + offset;

                    if(height < h)
                        height = h;
                }
            }

            return Math.max(0, height);
        }
        else
            return super.getHeight();
    }

    @Override
    public int getWidth(){
        if(children.size() > 0) {
            int len = 0;

            for(ExpressionNode node : children){
                len += node.getWidth();
            }

            // The parenthesis width is counted twice, once for each of the pair, and a multiply
            // sign adds its own width plus 1.
            if(needsParentheses()) {
                TextElement two = new TextElement("(", getHeight() - getLeadingOffset());
                len += 2 * two.getWidth();
            }

            if(needsMultiplySign()){
                TextElement two = new TextElement("*");
                two.setFontScale(fontScale);

                len += two.getWidth() + 1;
            }

            return Math.max(0, len);
        }
        else
            return super.getWidth();
    }

    @Override public String serialize() {
        return toXml("p");
    }

    @Override public String toString(){
        // Exponents 2 and 3 print as superscript characters, other one-character text prints as
        // ^x, and longer text prints as ^(...).
        if(text.equals("2"))
            return "\u00B2";

        if(text.equals("3"))
            return "\u00B3";

        if(text.length() == 1)
            return "^" + super.toString();

        return "^(" + super.toString() + ")";
    }

    public static double applyPowerChain(ExpressionNode node, double value) throws MathException {
        // Only non-power nodes apply the chain, so an exponent never applies the siblings after it
        // to itself; siblings are walked in the same parent until one is not a PowerTerm.
        if(node.parent != null && node.getClass() != PowerTerm.class){
            ExpressionNode sibling = node.parent.nextSibling(node);

            while(sibling != null && sibling.getClass() == PowerTerm.class){
                value = Math.pow(value, sibling.evaluate());

                // Any infinite result, from 0 raised to a negative power or from overflow, throws
                // MathException with the text 0^-1; NaN is not caught here.
                if(Double.isInfinite(value))
                    throw new MathException("0^-1");

                sibling = node.parent.nextSibling(sibling);
            }
        }

        return value;
    }

    /**
     * True only when the very next sibling is a PowerTerm; a node without a parent has no
     * siblings, so it returns false.
     */
    public static boolean hasNextPower(ExpressionNode node){
        if(node.parent != null){
            ExpressionNode sibling = node.parent.nextSibling(node);

            if(sibling != null && sibling.getClass() == PowerTerm.class)
                return true;
        }

        return false;
    }
}
