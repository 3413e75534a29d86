/*
 * Models a fraction node in the expression tree, with numerator and denominator subtrees that each
 * point back at the fraction through their parent field. Evaluation divides the two subtrees, then
 * applies any power chain and finally the sign scale. All the layout methods (getWidth, getHeight,
 * getBaseline, draw) branch on the global stackedFractions setting, so the setting must not change
 * partway through one layout. needsParentheses looks at the parent and sibling nodes to decide
 * whether brackets are drawn and counted in the width, and serialize and toString render the tree
 * as tagged text or as a linear formula.
 */
package unnamed;

import android.graphics.Canvas;

import java.util.List;

public class Fraction extends ValueNode
{
	public ExpressionNode numerator;
	public ExpressionNode denominator;
	public TextElement slash;
	
	public Fraction()
	{
		slash = new TextElement("/");
		
		// Each child gets this fraction as its parent, so the parent and sibling lookups in
		// needsParentheses work from inside the children.
		this.numerator = new ExpressionNode();
		this.numerator.parent = this;
		
		this.denominator = new ExpressionNode();
		this.denominator.parent = this;
	}
		
	/**
	 * Builds the fraction from two texts, each wrapped in a single value node.
	 */
	public Fraction(String numerator, String denominator)
	{
		slash = new TextElement("/");
		
		this.numerator = new ValueNode(numerator);
		this.numerator.parent = this;
		
		this.denominator = new ValueNode(denominator);
		this.denominator.parent = this;
	}
	
	/**
	 * Adopts the given subtrees as they are, repointing their parent field to this fraction.
	 */
	public Fraction(ExpressionNode n, ExpressionNode d)
	{
		slash = new TextElement("/");
		
		this.numerator = n;
		this.numerator.parent = this;
		
		this.denominator = d;
		this.denominator.parent = this;
	}
	
	// Reduces numerator and denominator by their greatest common divisor
	public ExpressionNode normalize()
	{
		// Both parts are evaluated, truncated to int magnitudes and divided by their gcd; for
		// example, 6/-8 has gcd 2 and becomes 3/-4.
		PrimeFactorization fu = new PrimeFactorization();
		Double n = this.numerator.evaluate();
		Double d = this.denominator.evaluate();
		
		fu.addNumber((int)Math.abs(n));
		fu.addNumber((int)Math.abs(d));
		long g = fu.gcd();
		
		n = n / g;
		d = d / g;
		
		// Two negative parts cancel, so -3/-4 becomes 3/4; a single negative part keeps its sign
		// where it is.
		if (n < 0 && d < 0)
		{
			n = n * -1f;
			d = d * -1f;  
		}
		
		// The reduced values overwrite the children's text as rounded integers, so normalize
		// changes this node in place and returns it.
		this.numerator.setText(Integer.valueOf((int)Math.round(n)).toString());
		this.denominator.setText(Integer.valueOf((int)Math.round(d)).toString());
		return this;
	}
	/**
	 * Flips the sign of the fraction.
	 */
	public void negate()
	{
		// scale multiplies the result in evaluate and is printed as a prefix in toString.
		scale = -scale;
	}

	@Override
	public double evaluate()
	{
		// The denominator is evaluated first, so a zero divisor throws CalculationException before
		// the numerator is evaluated.
		double d = denominator.evaluate();
		if (d == 0)
			throw new CalculationException("DIV/0");

		double res = numerator.evaluate() / d;
		// Powers attached to this fraction apply to the quotient before the sign scale, so 1/2
		// with scale -1 and no powers yields -0.5.
		res = PowerTerm.applyPowerChain(this, res);
		return scale * res;
	}	
	
	@Override
	public void setFontScale(float scale)
	{
		// The font scale is pushed down to both parts and to the slash, because their sizes feed
		// this node's width and height.
		super.setFontScale(scale);
		this.numerator.setFontScale(scale);
		this.denominator.setFontScale(scale);
		this.slash.setFontScale(scale);
	}	

	@Override
	public void draw(Canvas c, int x, int y)
	{
		super.setPosition(x, y);
		int startOfs = 0;
		
		if (needsParentheses())
		{
			// The bracket is two pixels shorter than the fraction, and its width becomes the left
			// inset for the content.
			TextElement e = new TextElement("(", getHeight() - 2);
			e.draw(c, x, y + 0);
			startOfs = e.getWidth();
		}
		
		if (AppState.getInstance().settings.stackedFractions)
		{
			// Stacked mode centres both parts on the horizontal midpoint and draws the bar at the
			// baseline, which lies one pixel below the numerator.
			int mid = x + getWidth() / 2;
			
			numerator.draw(c, mid - numerator.getWidth() / 2, y + 0);
			c.drawLine(x + startOfs, y + getBaseline(), x + getWidth() - startOfs - 1, y + getBaseline(), paint);
			denominator.draw(c, mid - denominator.getWidth() / 2, y + getBaseline() + (int)(2 * fontScale));
		}
		else
		{
			// Inline mode aligns both parts on the deeper of their baselines and centres the slash
			// vertically on that line.
			int baseline = Math.max(numerator.getBaseline(), denominator.getBaseline());
			numerator.draw(c, x + startOfs, y + baseline - numerator.getBaseline());
			slash.draw(c, x + startOfs + numerator.getWidth(), y + baseline - slash.getHeight() / 2);
			denominator.draw(c, x + startOfs + numerator.getWidth() + slash.getWidth(), y + baseline - denominator.getBaseline());
		}
		if (needsParentheses())
		{
			TextElement e = new TextElement(")", getHeight() - 2);
			// The closing bracket starts the same inset from the right edge as the opening
			// bracket's width.
			e.draw(c, x + getWidth() - startOfs, y + 0);
		}
	}
	
	@Override
	public void replaceText(String var, String replace)
	{
		numerator.replaceText(var, replace);
		denominator.replaceText(var, replace);
	}
	
	@Override
	public void assignValues(List v)
	{
		numerator.assignValues(v);
		denominator.assignValues(v);
	}
	
	public void setNumerator(ExpressionNode numerator)
	{
		this.numerator = numerator;
		this.numerator.parent = this;
	}

	@Override
	public ExpressionNode hitTest(int x, int y)
	{
		// Both parts are tried first, so the innermost node under the point wins; the fraction
		// itself is returned only when the point hits neither part.
		if (!this.contains2(x, y))
			return null;
		
		ExpressionNode res = numerator.hitTest(x, y);
		if (res != null)
			return res;
		
		res = denominator.hitTest(x, y);
		if (res != null)
			return res;
		
		return this;
	}
	
	public void setDenominator(ExpressionNode d)
	{
		this.denominator = d;
		this.denominator.parent = this;
	}
	
	@Override
	public int getHeight()
	{
		// Stacked height adds a gap of 3 * fontScale, so two 20-pixel parts at scale 1 give 43.
		if (AppState.getInstance().settings.stackedFractions)
			return numerator.getHeight()
					+ (int)(3 * fontScale)
					+ denominator.getHeight();
		else
			return Math.max(
					numerator.getHeight(),
					denominator.getHeight());
	}
	
	@Override
	public int getBaseline()
	{
		if (AppState.getInstance().settings.stackedFractions)
			return numerator.getHeight() + 1;
		else
			return getHeight() / 2;
	}

	@Override
	public int getWidth()
	{
		int res;
		
		if (AppState.getInstance().settings.stackedFractions)
		{
			res = Math.max(
					numerator.getWidth(),
					denominator.getWidth()) + 2;
		}
		else
		{
			res = numerator.getWidth() + slash.getWidth() + denominator.getWidth();
		}

		// Room for two brackets is added here at full height, while draw builds them at height
		// minus 2.
		if (needsParentheses())
		{
			TextElement parens = new TextElement("(", getHeight());
			res += 2 * parens.getWidth();
		}
		return res;
	}
	
	@Override
	public String serialize()
	{
		StringBuilder sb = new StringBuilder();
		// Writes an fr element whose n and d children hold each part's own serialized text.
		sb.append(openTag("fr"));
		sb.append(" <n>\n");
		sb.append(numerator.serialize());
		sb.append(" </n>\n");
		sb.append(" <d>\n");
		sb.append(denominator.serialize());
		sb.append(" </d>\n");
		sb.append("</fr>\n");
		
		return sb.toString();
	}
	
	public ExpressionNode getNumerator()
	{
		return numerator;
	}

	public ExpressionNode getDenominator()
	{
		return denominator;
	}

	@Override
	public boolean needsParentheses()
	{
		// An implicit-multiply predecessor forces brackets only in inline mode; the next checks
		// catch a fraction parent, or a single-child expression that sits directly inside a
		// fraction.
		if (this.parent != null)
		{
			if (!AppState.getInstance().settings.stackedFractions)
			{
				ExpressionNode pre = parent.previousSibling(this);
				if (pre != null)
					if (pre.implicitMultiply)
						return true;
			}

			if (parent.getClass() == Fraction.class)
			{
				return true;
			}
			else if ((parent.getClass() == ExpressionNode.class
				&& parent.childCount() == 1))
			{
				if (parent.parent != null
					&& parent.parent.getClass() == Fraction.class)
				{
					return true;
				}
			}

			// The following sibling decides the remaining cases: a power term, another fraction,
			// implicit multiplication on either side, or a sibling whose text lacks x.
			ExpressionNode after = parent.nextSibling(this);

			if (after == null && implicitMultiply)
				return true;

			if (after != null)
			{
				if (after.getClass() == PowerTerm.class)
				{
					return true;
				}

				if (after.getClass() == Fraction.class)
				{
					if (implicitMultiply)
						return true;
				}
				if (after.implicitMultiply)
					return true;

				if (implicitMultiply && !after.toString().contains("x"))
					return true;
			}
		}
		// When no rule matches, the base class decides.
		return super.needsParentheses();
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		// A scale of -1 prints as a bare minus sign, and any other scale other than 1 prints as a
		// factor followed by *.
		if (scale == -1)
			sb.append("-");
		else if (scale != 1)
		{
			sb.append(scale);
			sb.append("*");
		}
		// Parts with more than one child are bracketed, so 1+2 over 3 prints as (1+2)/3.
		if (numerator.children.size() > 1)
			sb.append("(");
		
		sb.append(numerator.toString());
		
		if (numerator.children.size() > 1)
			sb.append(")");
		
		sb.append("/");
		
		if (denominator.children.size() > 1)
			sb.append("(");
		
		sb.append(denominator.toString());
		
		if (denominator.children.size() > 1)
			sb.append(")");
		
		return sb.toString();
	}
}
