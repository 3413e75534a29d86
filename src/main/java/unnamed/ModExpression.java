/*
 * Modular-reduction node "a mod n" built on Fraction: the numerator holds a and the denominator
 * the modulus n, drawn on one line with a " mod " text node between them instead of stacked.
 * evaluate rounds both sides to whole numbers and calls ModularMath.modPow with exponent 1 to
 * reduce a by n. When a is a single fraction p/q, it first looks among
 * FractionMath.continuedFractionConvergent(n, q) for a candidate v with v·q reducing to 1, and
 * returns v·p reduced by n. Results are multiplied by the inherited scale.
 */
package unnamed;

import android.graphics.Canvas;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.List;

public class ModExpression extends Fraction {

    public ValueNode modSymbol;

    public ModExpression()
    {
        modSymbol = new ValueNode(" mod ");
    }

    @Override
    public double evaluate() {
        // Pattern 0 turns doubles into whole-number strings that BigInteger can parse; fractional
        // parts are rounded away.
        DecimalFormat decimalFormat = new DecimalFormat("0");
        // a fraction on the left: multiply its numerator by the modular inverse of its denominator
        if ((numerator.children.size() == 1) && ((numerator.children.get(0).getClass() == Fraction.class)
                || ((numerator.children.get(0).getClass() == ExpressionNode.class) && (((ExpressionNode) numerator.children.get(0)).children.size() == 1)
                && (((ExpressionNode) numerator.children.get(0)).children.get(0).getClass() == Fraction.class)))) {
            // The fraction may be the sole child or wrapped in a one-child ExpressionNode; this
            // takes it from whichever level holds it. Both n and q are truncated to int.
            Fraction fraction = (numerator.children.get(0).getClass() == Fraction.class)
                    ? (Fraction) numerator.children.get(0) : (Fraction) ((ExpressionNode) numerator.children.get(0)).children.get(0);
            List<Integer> integerList = FractionMath.continuedFractionConvergent((int) denominator.evaluate(), (int) fraction.denominator.evaluate());
            for (Integer integer : integerList) {
                double value = integer;
                // Negative candidates are shifted up by n. Example for 1/3 mod 7: a candidate −2
                // becomes 5, 5·3 = 15 reduces to 1, so the result is 5·1 reduced by 7, which is 5.
                if (integer < 0.0) {
                    value += (int) denominator.evaluate();
                }
                if (ModularMath.modPow(new BigInteger(decimalFormat.format(value * fraction.denominator.evaluate())), new BigInteger("1"), new BigInteger(decimalFormat.format(denominator.evaluate()))).intValue() == 1) {
                    return ModularMath.modPow(new BigInteger(decimalFormat.format(value * fraction.numerator.evaluate())), new BigInteger("1"), new BigInteger(decimalFormat.format(denominator.evaluate()))).intValue() * scale;
                }
            }
        }
        // General path, also reached when no candidate fits: the left side is evaluated, rounded
        // and reduced by n.
        return ModularMath.modPow(new BigInteger(decimalFormat.format(numerator.evaluate())), new BigInteger("1"), new BigInteger(decimalFormat.format(denominator.evaluate()))).intValue() * scale;
    }

    @Override
    public void setFontScale(float fontScale) {
        numerator.setFontScale(fontScale);
        denominator.setFontScale(fontScale);
        modSymbol.setFontScale(fontScale);
    }

    @Override
    public void draw(Canvas canvas, int x, int y) {
        int xx;
        super.setPosition(x, y);
        xx = 0;
        if (needsParentheses()) {
            TextElement parenElem = new TextElement("(", this.getHeight() - 2);
            parenElem.draw(canvas, x + 0, y + 0);
            xx = 0 + parenElem.getWidth();
        }
        numerator.draw(canvas, x + xx, y);
        xx += numerator.getWidth();
        xx += 0;
        // Places the mod symbol and modulus relative to the left side's baseline: baseline minus
        // half the symbol height minus 1.
        int yy = numerator.getBaseline() - (modSymbol.getHeight() / 2) - 1;
        // With an empty modulus only the left side (and any parentheses) is drawn; getWidth leaves
        // out the same parts.
        if (denominator.childCount() > 0) {
            modSymbol.draw(canvas, x + xx, y + yy);
            xx += modSymbol.getWidth();
            denominator.draw(canvas, x + xx, y + yy);
            xx += denominator.getWidth();
            xx += 0;
        }

        if (needsParentheses()) {
            TextElement parenElem = new TextElement(")", this.getHeight() - 2);
            parenElem.draw(canvas, x + xx, y + 0);
            xx += parenElem.getWidth();
            xx += 0;
        }
    }

    @Override
    public int getHeight() {
        return Math.max(numerator.getHeight(), denominator.getHeight());
    }

    @Override
    public void setNumerator(ExpressionNode numerator)
    {
        this.numerator = numerator;
    }

    public void setRight(ExpressionNode denominator)
    {
        this.denominator = denominator;
    }

    @Override
    public int getBaseline() {
        return numerator.getBaseline();
    }

    @Override
    public int getWidth() {
        int w = numerator.getWidth();
        if (denominator.childCount() > 0) {
            w += modSymbol.getWidth() + denominator.getWidth();
        }

        w += (int) (2 * fontScale);
        w += 0;
        if (needsParentheses()) {
            TextElement parenElem = new TextElement("(", this.getHeight() - this.getLeadingOffset());
            w += 2 * parenElem.getWidth();
        }
        return w;
    }

    @Override
    public String toString()
    {
        return numerator.toString() + modSymbol.toString() + denominator.toString();
    }
}
