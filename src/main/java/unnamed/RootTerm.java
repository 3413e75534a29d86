/*
 * Root node of an expression tree, holding an index and a radicand that are each reparented to
 * this node. evaluate picks a square root, a cube root, a sign-keeping odd root or a general power
 * based on the index, then applies any PowerTerm siblings that follow. draw lays out the index,
 * the radical sign as five line segments and the radicand, adding parentheses and a multiply sign
 * when needed; getWidth counts these too. serialize writes an "r" element with the index first,
 * then the radicand.
 */
package unnamed;

import android.graphics.Canvas;

import java.util.List;

public class RootTerm extends ValueNode {
    public int radicalGap = 6;

    public ExpressionNode index;
    public ExpressionNode radicand;

    /**
     * The default index is a ValueNode with text 2, giving a square root.
     */
    public RootTerm(ExpressionNode radicand){
        super();

        this.index = new ValueNode("2");
        this.index.parent = this;

        this.radicand = radicand;
        this.radicand.parent = this;
    }

    /**
     * An index given as text is wrapped in a ValueNode.
     */
    public RootTerm(ExpressionNode radicand, String index){
        super();

        this.index = new ValueNode(index);
        this.index.parent = this;

        this.radicand = radicand;
        this.radicand.parent = this;
    }

    public RootTerm(ExpressionNode radicand, ExpressionNode index){
        super();

        this.index = index;
        this.index.parent = this;

        this.radicand = radicand;
        this.radicand.parent = this;
    }

    public ExpressionNode getIndex2(){
        return index;
    }

    public ExpressionNode getRadicand(){
        return radicand;
    }

    @Override public double evaluate() throws FunctionParseException {
        double value = 0;

        try{
            // The index and radicand are evaluated again in each branch test, not cached.
            if(index.evaluate() == 2){
                // A negative radicand under a square root is rejected, while the cube root keeps
                // the sign: index 3 and radicand -8 give -2.
                if(radicand.evaluate() < 0)
                    throw new FunctionParseException("NegativeRadicand");

                value = this.scale * Math.sqrt(this.radicand.evaluate());
            }
            else if(index.evaluate() == 3){
                value = this.scale * Math.cbrt(this.radicand.evaluate());
            }
            else if(index.evaluate() % 2 == 1 && radicand.evaluate() < 0){
                value = this.scale * -Math.pow(Math.abs(this.radicand.evaluate()), 1. / this.index.evaluate());
            }
            else value = this.scale * Math.pow(this.radicand.evaluate(), 1. / this.index.evaluate());

            value = PowerTerm.applyPowerChain(this, value);
        }
        catch(Exception e){
            // Every exception here, including a MathException from the power chain, becomes a
            // FunctionParseException with the text NegativeRadicand.
            throw new FunctionParseException("NegativeRadicand");
        }
        return value;
    }

    @Override public void setFontScale(float value){
        super.setFontScale(value);

        // The index is drawn at three quarters of this node's scale.
        index.setFontScale(value * 0.75f);
        radicand.setFontScale(value);
    }

    @Override public void draw(Canvas canvas, int xStart, int yStart){
        super.setPosition(xStart, yStart);

        int xOffset = 0;

        if(needsParentheses()){
            TextElement two = new TextElement("(", getHeight() - 2);

            int verticalOffset = getBaseline() - two.getBaseline();

            if(verticalOffset < 0)
                verticalOffset = 0;

            two.draw(canvas, xStart + xOffset, yStart + verticalOffset);

            xOffset += two.getWidth();
        }

        // The hook of the radical sign starts at mid height.
        int yOffset = getHeight() / 2;

        // indexWidth, the index width less 4, is the length of the first segment; gapWidth scales
        // radicalGap by the font scale, so 6 * 1.5 = 9.
        int indexWidth = index.getWidth() - 4;
        int gapWidth = (int)(radicalGap * fontScale);

        int rootLength = gapWidth + radicand.getWidth() + index.getWidth() - 4 + xOffset;

        // The index is drawn only when its text is not 2.
        if(!index.text.equals("2"))
            index.draw(canvas, xStart, yStart + (int)(yOffset - fontScale * 12f * .75f));

        // The segments are a short tick at mid height, a stroke down to the bottom at half the
        // gap, a stroke up to the top at the full gap, a bar across the radicand and a short drop
        // at its end.
        canvas.drawLine(xStart + xOffset + 0, yStart + yOffset, xStart + xOffset + indexWidth, yStart + yOffset, paint);
        canvas.drawLine(xStart + xOffset + indexWidth, yStart + yOffset, index.getWidth() + xStart + xOffset - 4 + gapWidth / 2, yStart + getHeight() - 2, paint);
        canvas.drawLine(index.getWidth() + xStart + xOffset - 4 + gapWidth / 2, yStart + getHeight() - 2, index.getWidth() + xStart + xOffset - 4 + gapWidth, yStart + 1, paint);
        canvas.drawLine(index.getWidth() + xStart + xOffset - 4 + gapWidth, yStart + 1, xStart + rootLength, yStart + 1, paint);
        canvas.drawLine(xStart + rootLength, yStart + 1, xStart + rootLength, yStart + 4, paint);

        // The radicand sits 4 below the top, under the bar, starting 2 before the gap ends.
        radicand.draw(canvas, index.getWidth() + xOffset + xStart + gapWidth - 2, yStart + 4);

        // The offset ends 1 past rootLength, just after the closing drop of the bar.
        xOffset += radicand.getWidth() + 1 + gapWidth + index.getWidth() - 4;

        if(needsParentheses()){
            TextElement two = new TextElement(")", getHeight() - 2);

            int verticalOffset = getBaseline() - two.getBaseline();

            if(verticalOffset < 0)
                verticalOffset = 0;

            two.draw(canvas, xStart + xOffset, yStart + verticalOffset);

            xOffset += two.getWidth();
        }

        if(needsMultiplySign()){
            TextElement two = new TextElement("*");
            two.setFontScale(fontScale);

            // The multiply sign is aligned to this node's baseline, 2 past the current offset.
            two.draw(canvas, xStart + xOffset + 2, getBaseline() - two.getBaseline() + yStart);
        }
    }

    /**
     * Only the radicand takes text replacement and value assignment; the index stays as it is.
     */
    @Override public void replaceText(String oldText, String newText){
        radicand.replaceText(oldText, newText);
    }

    @Override public void assignValues(List values){
        radicand.assignValues(values);
    }

    /**
     * A hit on the radicand wins over the index. The index is tested only when its string is not
     * 2, and a point inside the bounds that hits neither returns this node.
     */
    @Override public ExpressionNode hitTest(int x, int y){
        if(!contains2(x, y))
            return null;

        ExpressionNode result = radicand.hitTest(x, y);

        if(result != null)
            return result;

        if(!index.toString().equals("2")){
            ExpressionNode indexResult = index.hitTest(x, y);

            if(indexResult != null)
                return indexResult;
        }

        return this;
    }


    @Override
    public int getHeight(){
        // Height is the radicand's height plus 2, with a minimum of 10: radicand 7 gives 10,
        // radicand 14 gives 16.
        int height = radicand.getHeight() + 2;

        return height >= 10 ? height : 10;
    }

    @Override
    public int getWidth(){
        // Width adds the radicand, the full index width and the scaled gap, then any parentheses
        // and multiply sign.
        int width = radicand.getWidth() + index.getWidth() + (int)(radicalGap * fontScale);

        if(needsParentheses()) {
            TextElement two = new TextElement("(", getHeight() - getLeadingOffset());
            width += 2 * two.getWidth();
        }

        if(needsMultiplySign()){
            TextElement two = new TextElement("*");
            two.setFontScale(fontScale);

            width += two.getWidth() + 1;
        }

        return Math.max(0, width);
    }

    @Override public String serialize() {
        return openTag("r") + index.serialize() + radicand.serialize() + "</r>\n";
    }

    @Override public String toString(){
        double index = 2;

        try{
            index = this.index.evaluate();
        }
        catch (MathException e){}

        // Square roots print as sqrt(x) and other roots as root(n;x), with the index truncated to
        // an int, so index 3.7 prints as 3; an index that fails to evaluate counts as 2.
        return (index == 2 ? ("sqrt(") : ("root(" + (int)index + ";")) + this.radicand.toString() + ")";
    }
}
