package unnamed;

import java.util.ArrayList;
import java.util.List;

//class for polynomials
public class Polynomial2
{
	public List terms;  //Term3 elements

	public Polynomial2()
	{
		terms = new ArrayList();
	}

	public Polynomial2(Term3 term)
	{
		this();
		add(term);
	}

	/**
	 * A term with the same variables absorbs the coefficient. Otherwise the result of term.copy()
	 * is stored, not the argument.
	 */
	public void add(Term3 term)
	{
		boolean added = false;
		for (int i = 0; i < terms.size(); i++)
		{
			Term3 term1 = (Term3)terms.get(i);
			if (term1.hasSameTerms(term))  //add coefficient to the term to not duplicate it in the polynomial
			{
				term1.add(term);
				added = true;
				break;
			}
		}
		if (added == false)  //add term to polynomial
			terms.add(term.copy());
	}

	public void addAll(Polynomial2 polynomial)
	{
		for (Object obj: polynomial.terms)
			add((Term3)obj);
	}

	public void subtract(Term3 term)
	{
		boolean added = false;
		for (int i = 0; i < terms.size(); i++)
		{
			Term3 term1 = (Term3)terms.get(i);
			if (term1.hasSameTerms(term))  //subtract coefficient to the term to not duplicate it in the polynomial
			{
				term1.subtract(term);
				added = true;
				break;
			}
		}
		// The sign flip is applied to the copy before it is stored.
		if (added == false)  //add negative of term to polynomial
		{
			term = term.copy();
			term.coefficient = -term.coefficient;
			terms.add(term);
		}
	}

	public void subtractAll(Polynomial2 polynomial)
	{
		for (Object obj: polynomial.terms)
			subtract((Term3)obj);
	}

	/**
	 * Works on the first term only, so the list must not be empty. A zero coefficient clears the
	 * variables, leaving a bare zero. Variables with exponent 0 are dropped, e.g. 3x^0y^2 becomes
	 * 3y^2.
	 */
	public final void dropZeroes()
	{
		boolean found;
		if (((Term3)terms.get(0)).coefficient == 0)  //clear polynomial
		{
			((Term3)terms.get(0)).variables.clear();
			((Term3)terms.get(0)).exponents.clear();
		}
		for (int i = 0; i < ((Term3)terms.get(0)).variables.size(); )
		{
			found = false;
			// The index advances only when nothing was removed, since removal shifts the next
			// entry into i.
			if ((Integer)((Term3)terms.get(0)).exponents.get(i) == 0)  //remove term with zero as exponent
			{
				((Term3)terms.get(0)).exponents.remove(i);
				((Term3)terms.get(0)).variables.remove(i);
				found = true;
			}
			if (found == false)
				i++;
		}
	}

	/**
	 * No terms: unchanged. One term: only dropZeroes. Otherwise each pass removes at most one
	 * zero-coefficient term and restarts. It stops when none is found or one term remains.
	 */
	public void simplify()
	{
		boolean removed = false;
		if (terms.size() < 1)
			return;
		else if (terms.size() == 1)
		{
			dropZeroes();
			return;
		}
		do
		{
			removed = false;
			//remove terms from polynomial with zero as coefficient
			for (int i = 0; i < terms.size() && !removed; i++)
			{
				Term3 term = (Term3)terms.get(i);
				if (term.coefficient == 0)
				{
					// The !removed guard ends the pass here, so the entry shifted into i is
					// checked on the next pass.
					terms.remove(term);
					removed = true;
				}
				//remove zero exponents from each variable in term
				for (int i2 = 0; i2 < term.variables.size(); )
				{
					boolean found = false;
					if ((Integer)term.exponents.get(i2) == 0)  //remove term with zero as exponent
					{
						term.exponents.remove(i2);
						term.variables.remove(i2);
						found = true;
					}
					if (found == false)
						i2++;
				}
			}
		}
		while (terms.size() > 1 && removed == true);
		if (terms.size() == 1)
			dropZeroes();
	}

	/**
	 * Every pairwise product goes through add, so like terms merge in the result.
	 */
	public Polynomial2 multiply(Polynomial2 polynomial)
	{
		Polynomial2 result = new Polynomial2();
		for (int i = 0; i < terms.size(); i++)
		{
			Term3 term1 = (Term3)terms.get(i);
			for (int i2 = 0; i2 < polynomial.terms.size(); i2++)
			{
				Term3 term2 = (Term3)polynomial.terms.get(i2);
				result.add(term1.multiply(term2));
			}
		}
		return result;
	}

	/**
	 * For exponents of 2 or more, builds the square first, then multiplies by this polynomial once
	 * per extra step. Exponent 4 runs two extra passes.
	 */
	public Polynomial2 power(int exponent)
	{
		Polynomial2 result = new Polynomial2();
		if (exponent == 1)
		{
			result.addAll(this);
			return result;
		}
		if (exponent == 0 && terms.size() > 0)
		{
			result.add(new Term3(1));
			return result;
		}
		for (int i = 0; i < terms.size(); i++)
		{
			for (int i2 = 0; i2 < terms.size(); i2++)
			{
				Term3 term1 = (Term3)terms.get(i);
				Term3 term2 = (Term3)terms.get(i2);
				result.add(term1.multiply(term2));
			}
		}
		for (int i = 2; i < exponent; i++)
		{
			Polynomial2 temp = new Polynomial2();
			for (int i2 = 0; i2 < result.terms.size(); i2++)
			{
				Term3 term1 = (Term3)result.terms.get(i2);
				for (int i3 = 0; i3 < terms.size(); i3++)
				{
					Term3 term2 = (Term3)terms.get(i3);
					temp.add(term1.multiply(term2));
				}
			}
			result = temp;
		}
		return result;
	}

	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < terms.size(); i++)
		{
			Term3 term = (Term3)terms.get(i);
			// A separator is written only before positive terms after the first.
			if (term.coefficient > 0 && i > 0)
				builder.append("+");
			builder.append(term.toString());
		}
		return builder.toString();
	}

	public ExpressionNode toExpression()
	{
		ExpressionNode result;
		EquationEditor engine = new EquationEditor();
		for (int i = 0; i < terms.size(); i++)
		{
			Term3 term = (Term3)terms.get(i);
			// The first positive term gets no operator. A negative term gets subtract, even in
			// first place.
			if (term.coefficient > 0 && i > 0)
				engine.applyAdd();
			else if (term.coefficient < 0)
				engine.applySubtract();
			engine.insertNodeAtCursor(term.toExpression());
		}
		result = engine.getRoot();
		return result;
	}

	public List<Term3> getTerms()
	{
		return terms;
	}
}
