/*
 * Polynomial subtype for a product of left and right factors, plus middle for a three-factor
 * product. derivative applies the product rule, multiplying directly when both factors are plain
 * Polynomial instances and otherwise building a SumTerm of nested ProductFunction2 summands.
 * normalize returns left times the normalized right minus the normalized product of left's
 * derivative and that result, the integration-by-parts pattern, and marks it so toFunction appends
 * an integration constant. Roots, XML and text are assembled factor by factor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ProductFunction2 extends Polynomial
{
	public Polynomial left;
	public Polynomial middle;
	public Polynomial right;
	
	public ProductFunction2()
	{
		left = new Polynomial();
		right = new Polynomial();
		// Null marks a two-factor product; each method that uses middle checks it first.
		middle = null;
	}
	
	@Override
	public Polynomial copy()
	{
		// Deep copy: each factor is copied through its own copy, and null factors stay null.
		ProductFunction2 result = new ProductFunction2();
		result.variable = variable;
		result.degree = degree;
		result.normalized = normalized;
		result.left = left != null ? left.copy() : null;
		result.right = right != null ? right.copy() : null;
		result.middle = middle != null ? middle.copy() : null;
		
		return result;
	}

	@Override
	public Polynomial negate()
	{
		ProductFunction2 result = (ProductFunction2)this.copy();
		
		// Negating one factor negates the product, so only the copy's left factor changes.
		result.left = result.left.negate();
		return result;
	}
	
	@Override
	public boolean isZero()
	{
		// Only a missing left factor counts as zero; factor values are not inspected.
		return left == null;
	}
	
	@Override
	public Polynomial normalize() throws EvalException, InvalidInputException
	{
		if (middle != null)
		{
			throw new EvalException("cant integrate a factor function with more than 2 sub-functions");
		}
		
		Polynomial f1 = left.copy();
		Polynomial d1 = left.copy().derivative();
		Polynomial f2 = right.copy();
		// Despite its name, d2 is the normalized right factor, not its derivative.
		Polynomial d2 = right.copy().normalize();
		SumTerm result = new SumTerm();
		ProductFunction2 a = new ProductFunction2();
		
		// d1 == 0?
		if (d1.isZero())
		{
			// f1 == 1?
			if (f1.getDegree() == 0 && f1.toFunction().evaluate() == 1.0)
			{
				// A constant-one left factor drops out, leaving the normalized right factor; any
				// other constant k gives k times it.
				result.addTerm(f2.normalize());
			}
			else
			{
				a.left = f1;
				a.right = f2.normalize();
				result.addTerm(a);
			}
		}
		else
		{
			// Otherwise the result is f1·d2 − N(d1·d2), the second term normalized recursively
			// through b; e.g. left x gives x·N(right) − N(1·N(right)).
			a.left = f1;
			a.right = d2;
			result.addTerm(a);
			ProductFunction2 b = new ProductFunction2();
			b.left = d1;
			b.right = d2;
			Polynomial norm = b.normalize();
			ProductFunction2 c = new ProductFunction2();
			c.left = new Polynomial();
			c.left.addTerm(Term.constant(-1.0));
			c.right = norm;
			result.addTerm(c);
		}
			
		// This flag makes toFunction append an integration constant.
		result.normalized = true;
		return result;
	}
	
	@Override
	public Polynomial derivative()
	{
		Polynomial result = new Polynomial();
		Polynomial u = left.copy();
		Polynomial u1 = left.copy().derivative();
		Polynomial v = right.copy();
		Polynomial v1 = right.copy().derivative();
		Polynomial w;
		Polynomial w1;
		
		if (middle != null)
		{
			w =  middle.copy();
			w1 =  middle.copy().derivative();
		}
		else
		{
			w = new Polynomial();
			// Without a middle factor, w and w1 are empty placeholders that the two-factor branch
			// never uses.
			w1 = w.copy();
		}
		
		
		if (middle == null)
		{
			// Exact class comparison sends subclass factors such as SumTerm or ProductFunction2 to
			// the symbolic branch.
			if (u.getClass() == Polynomial.class &&
					v.getClass() == Polynomial.class)
			{
				result = new Polynomial();
				result.addAll(u1.multiply(v));
				result.addAll(u.multiply(v1));
			}
			else
			{
				// f1' * f2 + f2' * f1
				SumTerm sum = new SumTerm();
				result = sum;
				
				// skip the summand when f1' is the constant 0
				if (u1.getDegree() != 0 || u1.getTerm(0.0).toTree().evaluate() != 0.0)
				{
					if (u1.getDegree() == 0 && u1.getTerm(0.0).toTree().evaluate() == 1.0)
					{
						sum.addTerm(v);
					}
					else
					{
						ProductFunction2 prod1 = new ProductFunction2();
						prod1.left = u1;
						prod1.right = v;
						sum.addTerm(prod1);
					}
				}
				
				// skip the summand when f1 is the constant 0
				if (u.getDegree() != 0 || u.getTerm(0.0).toTree().evaluate() != 0.0)
				{
					if (u.getDegree() == 0 && u.getTerm(0.0).toTree().evaluate() == 1.0)
					{
						sum.addTerm(v1);
					}
					else
					{			
						ProductFunction2 prod2 = new ProductFunction2();
						prod2.left = u;
						prod2.right = v1;
						sum.addTerm(prod2);
					}
				}
				
			}
		}
		else
		{
			// (u * v * w)' = u' * v * w + u * v' * w + u * v * w'
			if (u.getClass() == Polynomial.class &&
					v.getClass() == Polynomial.class)
			{
				result = new Polynomial();
				result.addAll(u1.multiply(v).multiply(w));
				result.addAll(u.multiply(v1).multiply(w));
				result.addAll(u.multiply(v).multiply(w1));
			}	
			else
			{
				// The three-factor branch does no pruning of zero or one factors.
				SumTerm sum = new SumTerm();
				result = sum;
				
				ProductFunction2 prod1 = new ProductFunction2();
				prod1.left = u1;
				prod1.right = v;
				prod1.middle = w;
				sum.addTerm(prod1);
				
				ProductFunction2 prod2 = new ProductFunction2();
				prod2.left = u;
				prod2.right = v1;
				prod2.middle = w;
				sum.addTerm(prod2);
				
				ProductFunction2 prod3 = new ProductFunction2();
				prod3.left = u;
				prod3.right = v;
				prod3.middle = w1;
				sum.addTerm(prod3);			
			}
		}
		
		result.degree = this.degree + 1;
		result.variable = variable;
		return result;
	}
	
	@Override
	public ExpressionNode toFunction()
	{
		ExpressionNode node = new ExpressionNode();
		node.addChild(left.toFunction());
		
		if (middle == null)
		{
			if (right != null)
			{
				node.appendChild(right.toFunction());
			}
		}
		else
		{
			node.addChild(right.toFunction());
			node.appendChild(middle.toFunction());
		}
		
		if (normalized)
		{
			node.appendChild(Term.integrationConstant().toTree());
		}
		
		return node;
	}
	
	@Override
	public List getRoots() throws InvalidInputException
	{
		// Roots of each factor are concatenated in left, right, middle order, with duplicates
		// kept.
		List result = new ArrayList();
		List leftRoots = left.getRoots();
		
		for(CalcResult root: (List<CalcResult>) leftRoots)
		{
			result.add(root);
		}
		
		List rightRoots = right != null ? right.getRoots() : new ArrayList();
		
		for(CalcResult root: (List<CalcResult>) rightRoots)
		{
			result.add(root);
		}
		
		List midRoots = middle != null ? middle.getRoots() : new ArrayList();
		
		for(CalcResult root: (List<CalcResult>) midRoots)
		{
			result.add(root);
		}
		
		return result;
	}
	
	@Override
	public String toXml()
	{
		StringBuilder b = new StringBuilder();
		// Each factor is wrapped in its own <f> element inside the opening tag from toXmlTag,
		// giving two or three children.
		b.append(toXmlTag("f"));
		b.append("<f>").append(left.toXml()).append("</f>");
		b.append("<f>").append(right.toXml()).append("</f>");
		
		if (middle != null)
		{
			b.append("<f>").append(middle.toXml()).append("</f>");
		}
			
		b.append("</f>\n");
		return b.toString();
	}
	
	@Override
	public String toString()
	{
		StringBuilder b = new StringBuilder();
		
		// Builds "(left)*(right)", plus "*(middle)" when present; any exception is swallowed and
		// the text built so far is returned.
		try {
			b.append("(");
			b.append(this.left.toFunction());
			b.append(")");
			b.append("*");
			b.append("(");
			b.append(this.right.toFunction());
			b.append(")");
			
			if (middle != null)
			{
				b.append("*");
				b.append("(");
				b.append(middle.toFunction());
				b.append(")");
			}
		}
		catch(Exception e)
		{
		}
		
		return b.toString();
	}

}
