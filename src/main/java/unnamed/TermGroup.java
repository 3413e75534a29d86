/*
 * A NumericInput that holds child inputs and builds an expression tree from them according to
 * kind. Kind 0 gives a signed sum, kind 1 a fraction of enabled over disabled children, kind 2 a
 * root or power, and kind 3 a logarithm or exponential. It also copies itself deeply, writes
 * itself as an "eo" XML element, and passes text and uniqueness checks on to its children.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TermGroup extends NumericInput implements Copyable
{
	public List<NumericInput> children;  //of Term
	/**
	 * Picks the branch used in toExpression; any value other than 0 to 3 yields an empty
	 * expression.
	 */
	public int kind;
	/**
	 * Root index or exponent for kind 2; for kind 3 the log or exponential base, where 0 means
	 * base e.
	 */
	public int parameter = 2;

	public TermGroup()
	{
		children = new ArrayList();
	}

	public TermGroup(int k)
	{
		this(k, true);
	}

	public TermGroup(int k, boolean p)
	{
		this();
		kind = k;
		enabled = p;
	}

	public TermGroup copy()
	{
		TermGroup result = new TermGroup();
		result.kind = kind;
		result.parameter = parameter;
		result.enabled = enabled;
		for (Object obj: children)
		{
			NumericInput term = (NumericInput)obj;
			// Nested groups are copied through this method, so their kind, parameter, enabled flag
			// and children carry over.
			if (term.getClass() == TermGroup.class)
				result.children.add(((TermGroup)term).copy());
			else
				result.children.add(term.copy());
		}
		return result;
	}

	public void addUniqueTo(List column)
	{
		for (int i = 0; i < children.size(); i++)
			((NumericInput)children.get(i)).addUniqueTo(column);
	}

	public void addChild(NumericInput term)
	{
		term.parent = this;
		children.add(term);
	}

	public boolean equalsText(String text)
	{
		boolean result = false;
		// Stops at the first child that matches; an empty group gives false.
		for (int i = 0; i < children.size() && !result; i++)
		{
			NumericInput term = (NumericInput)children.get(i);
			if (term.equalsText(text))
				result = true;
		}
		return result;
	}

	public ExpressionNode toExpression()
	{
		ExpressionNode exp = new ExpressionNode();
		new Term();
		ExpressionNode term;

		//build an expression tree for the term
		switch (kind)
		{
			case 0:
				for (int i = 0; i < children.size(); i++)
				{
					NumericInput t = (NumericInput)children.get(i);
					if (t.enabled == true)
					{
						// A "+" goes before each enabled child after the first, while a disabled
						// child gets "-" and is appended negated, so enabled a, disabled b,
						// enabled c gives a - b + c.
						if (i > 0)
							exp.appendChild(new TextElement("+"));
						exp.appendChild(t.toExpression());
					}
					else
					{
						exp.appendChild(new TextElement("-"));
						exp.appendNegated(t.toExpression());
					}
				}
				return exp;
			case 1:  //enabled terms over disabled terms
				int positiveCount = 0, negativeCount = 0;
				for (int i = 0; i < children.size(); i++)
				{
					NumericInput t = (NumericInput)children.get(i);
					if (t.enabled == true)
						positiveCount++;
					else
						negativeCount++;
				}
				term = new Fraction();
				// With no enabled children the numerator is 1, so a group holding only a disabled
				// b gives 1/b.
				if (positiveCount == 0)
					((Fraction)term).getNumerator().appendChild(new ValueNode("1"));
				else
				{
					int i2 = 0;
					for (int i = 0; i < children.size(); i++)
					{
						NumericInput t = (NumericInput)children.get(i);
						if (t.enabled == true)
						{
							i2++;
							// Each enabled child but the last is added with addChild and the last
							// with appendChild, so three enabled children go add, add, append.
							if (i2 < positiveCount)
								((Fraction)term).getNumerator().addChild(t.toExpression());
							else
								((Fraction)term).getNumerator().appendChild(t.toExpression());
						}
					}
				}
				// With no disabled children the fraction is dropped and only its numerator is
				// used.
				if (negativeCount > 0)
				{
					int i2 = 0;
					for (int i = 0; i < children.size(); i++)
					{
						NumericInput t = (NumericInput)children.get(i);
						if (t.enabled == false)
						{
							i2++;
							if (i2 < negativeCount)
								((Fraction)term).getDenominator().addChild(t.toExpression());
							else
								((Fraction)term).getDenominator().appendChild(t.toExpression());
						}
					}
				}
				else
					term = ((Fraction)term).getNumerator();
				break;
			case 2:  //nth root or power
				if (children.size() > 0)
				{
					NumericInput t = (NumericInput)children.get(0);
					// Only the first child counts. If it is disabled it becomes a root with index
					// parameter; if enabled it is followed by a power of parameter, so parameter 2
					// and x give x^2.
					if (t.enabled == false)  //use root with the parameter as index
						term = new RootTerm(t.toExpression(), "" + parameter);
					else  //use power with number on right
					{
						exp.appendChild(t.toExpression());
						term = new PowerTerm("" + parameter);
					}
				}
				else
					return exp;
				break;
			case 3:  //logarithm or exponential
				if (children.size() > 0)
				{
					NumericInput t = (NumericInput)children.get(0);
					if (t.enabled == false)
					{
						// Parameter 0 gives ln of the child; any other value gives a log with that
						// base.
						if (parameter == 0)  //use natural logarithm
						{
							AbsoluteNode ln = new AbsoluteNode("ln");
							term = ln;
							ln.argument.appendChild(t.toExpression());
						}
						else  //use base b logarithm
						{
							LogFunction lf = new LogFunction();
							lf.baseExpression = new ValueNode(parameter);
							lf.argumentExpression = t.toExpression();
							term = lf;
						}
					}
					else  //use exponential
					{
						// The base, either parameter or "e" when it is 0, goes into exp, and the
						// child goes inside the PowerTerm as the exponent.
						if (parameter != 0)  //exponential using digit as base
						{
							exp.appendChild(new ValueNode(parameter));
							term = new PowerTerm();
							term.appendChild(t.toExpression());
						}
						else  //exponential using E as base
						{
							exp.appendChild(new TextElement("e"));
							term = new PowerTerm();
							term.appendChild(t.toExpression());
						}
					}
				}
				else
					return exp;
				break;
			default:
				return exp;
		}
		//append the term to the expression
		exp.appendChild(term);
		return exp;
	}

	public String toXml()
	{
		StringBuilder builder = new StringBuilder();
		// For example kind 1, parameter 2 and enabled give <eo l="1" s="2" p="1">, then the
		// children's XML, then </eo>.
		builder.append("<eo l=\"" + kind + "\" s=\"" + parameter + "\" p=\"" + (enabled ? "1" : "0") +"\">");
		for (Object o: children)
			builder.append(((NumericInput)o).toXml());
		builder.append("</eo>");
		return builder.toString();
	}
}
