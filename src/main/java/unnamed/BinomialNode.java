/*
 * Binomial-coefficient node that reuses the Fraction layout, with the numerator as n and the
 * denominator as k. It evaluates factorial(n)/(factorial(k)*factorial(n-k)), then applies scale
 * and the power chain. It draws both operands stacked between parentheses, sends hit tests to an
 * operand before itself, and serializes as a bin element.
 */
package unnamed;

import android.graphics.Canvas;

public class BinomialNode extends Fraction
{
  public BinomialNode()
  {
  }

  /**
   * Both children get this node as parent, so neither may be null.
   */
  public BinomialNode(ExpressionNode numerator, ExpressionNode denominator)
  {
    this.numerator = numerator;
    this.numerator.parent = this;
    this.denominator = denominator;
    this.denominator.parent = this;
  }

  @Override
  public double evaluate()
  {
    // Operands are truncated to int, so 5.9 counts as 5; e.g. n=5, k=2 gives
    // factorial(5)/(factorial(2)*factorial(3)).
    int n = (int) getNumerator().evaluate();
    int k = (int) getDenominator().evaluate();
    double value = FactorialNode.factorial(n) / (FactorialNode.factorial(
        k) * FactorialNode
        .factorial(n - k));
    return getScale() * PowerTerm.applyPowerChain(this, value);
  }

  @Override
  public void draw(Canvas canvas, int offset_x, int offset_y)
  {
    super.setPosition(offset_x, offset_y);

    // Each parenthesis is sized to the node height minus 2.
    TextElement brace_l = new TextElement("(", getHeight() - 2);
    brace_l.draw(canvas, offset_x, offset_y);
    offset_x += brace_l.getWidth();

    // h_mid_pos is the centre of the Fraction-width area after the left brace, and each operand is
    // centred on it.
    int h_mid_pos = offset_x + (super.getWidth() / 2);
    this.numerator.draw(canvas, h_mid_pos - (this.numerator.getWidth() / 2), offset_y + 0);
    // The lower operand starts 2 below the baseline.
    this.denominator.draw(canvas, h_mid_pos - (this.denominator.getWidth() / 2),
        offset_y + this.getBaseline() + 2);

    offset_x += super.getWidth();

    TextElement brace_r = new TextElement(")", getHeight() - 2);
    brace_r.draw(canvas, offset_x, offset_y);
  }

  @Override
  public ExpressionNode hitTest(int x, int y)
  {
    // Points outside the node return null; inside it, the deepest operand hit wins, and otherwise
    // the node itself.
    if (!contains2(x, y)) {
      return null;
    }

    ExpressionNode n = null;
    n = this.numerator.hitTest(x, y);
    if (n != null) {
      return n;
    }
    n = this.denominator.hitTest(x, y);
    if (n != null) {
      return n;
    }

    return this;
  }

  @Override
  public int getHeight()
  {
    // Height is both operands plus a gap of 3 times fontScale, truncated to int.
    return this.numerator.getHeight() + (int) (3.0f * fontScale) +
        this.denominator.getHeight();
  }

  @Override
  public int getWidth()
  {
    // Width adds two brace widths to the Fraction width; this brace is built at full height, while
    // draw uses height minus 2.
    TextElement brace_l = new TextElement("(", this.getHeight());
    return super.getWidth() + (brace_l.getWidth() * 2);
  }

  @Override
  public String serialize()
  {
    return openTag("bin") +
        " <n>\n" +
        this.numerator.serialize() +
        " </n>\n" +
        " <d>\n" +
        this.denominator.serialize() +
        " </d>\n" +
        "</bin>\n";
  }

  @Override
  public String toString()
  {
    // Text form is nCr(n;k), with a semicolon between the operands.
    return "nCr(" + this.numerator.toString() + ";" + this.denominator.toString() + ")";
  }

}
