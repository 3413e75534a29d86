/*
 * Expression node for a logarithm with a base expression, which defaults to 10 and is drawn small
 * as a subscript, and an argument expression. evaluate takes the logarithm of the argument to the
 * absolute value of the base, rounds it, and then applies the node's power chain and scale. draw,
 * hitTest and the size methods lay out the name, base and argument from left to right. serialize
 * writes the base and argument inside b and f tags, and toString gives log(base;argument).
 */
package unnamed;

import android.graphics.Canvas;

public class LogFunction extends AbsoluteNode
{
    public ExpressionNode baseExpression = new ValueNode("10");
    public ExpressionNode argumentExpression = new ExpressionNode();

    public LogFunction()
    {
        super("log");
        argumentExpression.parent = this;
        selectable = false;
        nameNode.selectable = false;
    }

    @Override
    public double evaluate()
    {
        double arg = argumentExpression.evaluate();

        // A zero or negative argument raises an exception with an empty message.
        if (arg <= 0)
            throw new DetailedMathException("");

        // logarithm to the given base, rounded to seven decimal places
        double rounded = Math.round(Math.log(arg) / Math.log(Math.abs(baseExpression.evaluate())) * Math.pow(10, 7));
        // Example: argument 1000 and base 10 give 2.9999999999999996, which rounds to 3. That
        // value then passes through PowerTerm.applyPowerChain and is multiplied by the node's
        // scale.
        double result = super.getScale() * PowerTerm.applyPowerChain(this, rounded / Math.pow(10, 7));
        return result;

    }

    @Override
    public void setFontScale(float fontScale)
    {
        super.setFontScale(fontScale);
        // The base is drawn at 70% of the font size.
        baseExpression.setFontScale(fontScale * 0.7f);
        argumentExpression.setFontScale(fontScale);
    }

    @Override
    public void draw(Canvas canvas, final int x, final int y)
    {
        super.setPosition(x,y);
        int w = 0;
        // The name is shifted down by the argument's baseline minus half the base height.
        super.draw(canvas, x + w, y + argumentExpression.getBaseline() - baseExpression.getHeight()/2);
        w += super.getWidth();

        // The base sits low, with its bottom quarter below the node's bottom edge.
        baseExpression.draw(canvas, x + w, (int) (y + getHeight() - baseExpression.getHeight() * 0.75F));
        w += baseExpression.getWidth();

        argumentExpression.draw(canvas, x +  w, y);
    }

    @Override
    public ExpressionNode hitTest(int x, int y)
    {
        if(!contains2(x,y)) return null;

        // The argument is tested before the base, so a point inside both resolves to the argument.
        ExpressionNode result = argumentExpression.hitTest(x,y);
        if(result != null) return result;

        result = baseExpression.hitTest(x,y);
        if(result != null) return result;

        return this;
    }

    @Override
    public int getHeight()
    {
        // The height is at least twelve times fontScale, plus five pixels of padding.
        return Math.max((int)(fontScale*12), super.getHeight()>argumentExpression.getHeight() ? super.getHeight() : argumentExpression.getHeight()) + 5;
    }

    @Override
    public int getBaseline()
    {
        return argumentExpression.getBaseline();
    }

    @Override
    public int getWidth()
    {
        return super.getWidth() + baseExpression.getWidth() + argumentExpression.getWidth() + 7;
    }

    @Override
    public String serialize()
    {
        String result = openTag("log") + " <b>\n";
        result += baseExpression.serialize() + " </b>\n <f>\n";
        result += argumentExpression.serialize() + " </f>\n</log>\n";
        return result;
    }

    @Override
    public String toString()
    {
        String result = "log(";
        result += baseExpression.toString() + ";";
        result += argumentExpression.toString() + ")";
        return result;
    }
}
