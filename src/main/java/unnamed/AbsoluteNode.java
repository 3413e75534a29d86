/*
 * Tree node for a named one-argument function. evaluate finds the name in a chain of string
 * comparisons, applies the angle unit from the settings, rounds away tiny floating-point noise,
 * and then lets PowerTerm apply any exponent before the node's scale multiplies the result. Layout
 * puts the name node and the bracketed argument on one shared baseline, and the bracket glyphs are
 * sized to the argument's height. Editing calls such as hitTest, replaceText, assignValues and
 * findFractionBar go only into the argument and never into the name node.
 */
package unnamed;

import android.graphics.Canvas;

import java.util.List;

/**
 * A named function applied to an argument, such as sin(x) or ln(x). The name is drawn by nameNode,
 * then the argument in brackets.
 */
public class AbsoluteNode extends ExpressionNode {
    /**
     * evaluate compares this with fixed strings; a name that matches nothing falls through to the
     * inverse-trig branch and throws there.
     */
    public String name;
    public ExpressionNode argument = new ExpressionNode();
    public ExpressionNode nameNode;

    public AbsoluteNode(String name) {
        super();
        this.name = name;
        this.text = name;
        // Both children point back to this node as their parent, so each child node is owned by
        // exactly one function node.
        argument.parent = this;
        nameNode = new TextElement(name);
        nameNode.parent = this;
    }

    /**
     * The function of the argument's value. Trigonometric functions read and the inverse ones give
     * angles in the unit of the settings.
     */
    @Override
    public double evaluate() {
        double a = argument.evaluate();
        boolean degree = AppState.getInstance().settings.angleUnit == AngleUnit.Degree;
        // Only the circular functions read rad; the hyperbolic functions, their inverses and ln
        // take the raw argument whatever the angle unit is.
        double rad = degree ? Math.toRadians(a) : a;
        double v;
        if (name.equals("sin")) v = Math.sin(rad);
        else if (name.equals("cos")) v = Math.cos(rad);
        else if (name.equals("tan")) v = Math.tan(rad);
        else if (name.equals("sec")) v = 1 / Math.cos(rad);
        else if (name.equals("csc")) v = 1 / Math.sin(rad);
        else if (name.equals("cot")) v = 1 / Math.tan(rad);
        else if (name.equals("sinh")) v = Math.sinh(a);
        else if (name.equals("cosh")) v = Math.cosh(a);
        else if (name.equals("tanh")) v = Math.tanh(a);
        else if (name.equals("sech")) v = 1 / Math.cosh(a);
        else if (name.equals("csch")) v = 1 / Math.sinh(a);
        else if (name.equals("coth")) v = 1 / Math.tanh(a);
        else if (name.equals("arcsinh")) v = Math.log(a + Math.sqrt(a * a + 1));
        else if (name.equals("arccosh")) v = Math.log(a + Math.sqrt(a * a - 1));
        else if (name.equals("arctanh")) v = 0.5 * Math.log((1 + a) / (1 - a));
        else if (name.equals("arcsech")) v = Math.log((1 + Math.sqrt(1 - a * a)) / a);
        else if (name.equals("arccsch")) v = Math.log(1 / a + Math.sqrt(1 / (a * a) + 1));
        else if (name.equals("arccoth")) v = 0.5 * Math.log((a + 1) / (a - 1));
        else if (name.equals("ln")) v = Math.log(a);
        else {
            // Only this branch can throw, so every name not listed above or here ends in an
            // EvaluationException.
            if (name.equals("arcsin")) v = Math.asin(a);
            else if (name.equals("arccos")) v = Math.acos(a);
            else if (name.equals("arctan")) v = Math.atan(a);
            else if (name.equals("arcsec")) v = Math.acos(1 / a);
            else if (name.equals("arccsc")) v = Math.asin(1 / a);
            else if (name.equals("arccot")) v = Math.atan(1 / a);
            else throw new EvaluationException("unknown function " + name);
            // Inverse circular results are radians and are converted afterwards, so in degree mode
            // arcsin(1) = asin(1) = π/2 becomes 90.0.
            if (degree) v = Math.toDegrees(v);
        }
        // A value smaller than 10^4 in size is rounded to 12 decimals: sin(π) gives about
        // 1.22e-16, which times 10^12 is about 0.0001 and rounds to 0, so the result is exactly
        // 0.0; larger values pass through unchanged.
        if (Math.abs(v) < Math.pow(10, 4)) {
            v = (double) Math.round(v * Math.pow(10, 12)) / Math.pow(10, 12);
        }
        // The exponent chain attached to this node acts on the rounded value, and only then does
        // the node's own scale factor multiply it.
        return PowerTerm.applyPowerChain(this, v) * scale;
    }

    @Override
    public void setFontScale(float newScale) {
        super.setFontScale(newScale);
        // The new scale is passed down so that the name and the argument measure at the same size
        // as this node.
        if (argument != null) argument.setFontScale(newScale);
        if (nameNode != null) nameNode.setFontScale(newScale);
    }

    /** The argument is bracketed only when it holds something, so that LogFunction shows just the name. */
    public boolean hasArgument() {
        return argument.childCount() > 0;
    }

    @Override
    public int getBaseline() {
        // Name and argument align on the larger of their baselines; a name with baseline 10 next
        // to a fraction with baseline 20 is drawn 10 lower.
        return Math.max(nameNode.getBaseline(), argument.getBaseline());
    }

    @Override
    public int getHeight() {
        int b = getBaseline();
        // The height is the shared baseline plus the deeper descent. With a name of baseline 10
        // and height 14 (descent 4) and an argument of baseline 20 and height 30 (descent 10),
        // this gives 20 + 10 = 30.
        return b + Math.max(nameNode.getHeight() - nameNode.getBaseline(), argument.getHeight() - argument.getBaseline());
    }

    public int getBracketWidth() {
        // The bracket glyph is made as tall as the argument, so the brackets widen for tall
        // arguments such as fractions.
        return new TextElement("(", argument.getHeight()).getElementWidth();
    }

    @Override
    public int getWidth() {
        int w = nameNode.getWidth();
        if (hasArgument()) {
            // The two brackets are counted only when hasArgument is true, which matches draw,
            // since draw skips them for an empty argument.
            w += 2 * getBracketWidth() + argument.getWidth();
        }
        if (drawsMultiplySign()) {
            TextElement te = new TextElement("*");
            te.setFontScale(fontScale);
            w += te.getWidth() + 1;
        }
        return w;
    }

    public boolean drawsMultiplySign() {
        // The exact class test keeps subclasses from drawing this sign, even when
        // needsMultiplySign holds for them.
        return getClass() == AbsoluteNode.class && needsMultiplySign();
    }

    @Override
    public void draw(Canvas canvas, int x, int y) {
        setPosition(x, y);
        int b = getBaseline();
        nameNode.draw(canvas, x, y + b - nameNode.getBaseline());
        int offset = nameNode.getWidth();
        if (hasArgument()) {
            // The brackets and the argument share one top edge, chosen so that the argument's
            // baseline lands on y + b.
            int top = y + b - argument.getBaseline();
            TextElement open = new TextElement("(", argument.getHeight());
            open.setFontScale(fontScale);
            // elementHeight is forced to the argument's height so that each bracket spans the
            // whole argument.
            open.elementHeight = argument.getHeight();
            open.draw(canvas, x + offset, top);
            offset += open.getElementWidth();
            argument.draw(canvas, x + offset, top);
            offset += argument.getWidth();
            TextElement close = new TextElement(")", argument.getHeight());
            close.setFontScale(fontScale);
            close.elementHeight = argument.getHeight();
            close.draw(canvas, x + offset, top);
            offset += close.getElementWidth();
        }
        if (drawsMultiplySign()) {
            TextElement te = new TextElement("*");
            te.setFontScale(fontScale);
            te.draw(canvas, x + offset, y + b - te.getBaseline());
        }
    }

    @Override
    public ExpressionNode hitTest(int x, int y) {
        // Nothing is hit outside this node's bounds. Inside them, a node within the argument wins;
        // otherwise the whole function node is returned, so a tap on the name or a bracket selects
        // it.
        if (!contains2(x, y)) return null;
        ExpressionNode hit = argument.hitTest(x, y);
        if (hit != null) return hit;
        return this;
    }

    @Override
    public TextElement findFractionBar() {
        return argument.findFractionBar();
    }

    @Override
    public void replaceText(String findStr, String replaceStr) {
        // Text replacement here, and variable assignment below, reach only the argument and leave
        // the function name as it was built.
        argument.replaceText(findStr, replaceStr);
    }

    @Override
    public void assignValues(List variables) {
        argument.assignValues(variables);
    }

    @Override
    public String serialize() {
        // The name node is not serialized as a child; only the argument goes between the fn tags.
        return openTag("fn") + argument.serialize() + "</fn>\n";
    }

    @Override
    public String toString() {
        // Unlike draw, the text form always brackets the argument, even when it is empty, and
        // appends * when implicitMultiply is set.
        return name + "(" + argument.toString() + ")" + (implicitMultiply ? "*" : "");
    }
}
