package unnamed;

import java.util.ArrayList;
import java.util.List;

//builds a polynomial from a sequence of operands and operators
public class PolynomialBuilder
{
	public List terms;  //of elements of type Term4
	//when something goes wrong and the polynomial can't be created
	public boolean failed = false;

	public PolynomialBuilder()
	{
		terms = new ArrayList();
	}

	/**
	 * Returns null once failed is set. Terms are folded left to right with no precedence, each
	 * applying its operator to the running result.
	 */
	public Polynomial2 toPolynomial()
	{
		if (failed)  //something went wrong
			return null;
		Polynomial2 result = new Polynomial2();
		for (Object obj: terms)  //add & subtract terms in polynomial to create new polynomial
		{

			Term4 term = (Term4)obj;
			Polynomial2 opr = term.operand;
			// A plain polynomial operand is wrapped as n/1 when the result is a fraction. A
			// non-empty polynomial result is wrapped when the operand is a fraction. An empty
			// result stays as is so the fraction can replace it.
			if (opr.getClass() == Polynomial2.class && result.getClass() == FractionNode.class) //convert operand to fraction
				opr = new FractionNode(term.operand, new Polynomial2(new Term3(1)));
			else if (result.getClass() == Polynomial2.class && opr.getClass() == FractionNode.class && result.terms.size() > 0)
				result = new FractionNode(result, new Polynomial2(new Term3(1)));  //convert polynomial to fraction
			if (term.operator.equals("+"))
			{
				if (opr.getClass() == Polynomial2.class)  //polynomial plus polynomial
					result.addAll(term.operand);
				else if (result.getClass() == Polynomial2.class)  //empty polynomial plus fraction
				{
					result = opr;
				}
				else  //fraction plus fraction
				{
					//determine the expression for the result's numerator
					FractionNode op1 = (FractionNode)result, op2 = (FractionNode)opr;
					Polynomial2 p = new Polynomial2();
					p.addAll(op1.numerator);
					Polynomial2 p1 = p.multiply(op2.denominator);
					p = new Polynomial2();
					p.addAll(op2.numerator);
					Polynomial2 p2 = p.multiply(op1.denominator);
					p = new Polynomial2();
					p.addAll(p1);
					p.addAll(p2);
					Polynomial2 numerator = p;
					//determine the expression for the result's denominator
					p = new Polynomial2();
					p.addAll(op1.denominator);
					Polynomial2 denominator = p.multiply(op2.denominator);
					//merge the numerator and denominator into the result fractionNode
					result = new FractionNode(numerator, denominator);
				}
			}
			else if (term.operator.equals("-"))
			{
				if (opr.getClass() == Polynomial2.class)  //polynomial minus polynomial
					result.subtractAll(term.operand);
				else if (opr.getClass() == FractionNode.class)
				{
					if (result.getClass() == FractionNode.class)  //fraction minus fraction
					{
						//determine the expression for the result's numerator
						FractionNode op1 = (FractionNode)result, op2 = (FractionNode)opr;
						// A negated copy of the operand's numerator is taken, then the sum
						// formula is applied.
						Polynomial2 neg = new Polynomial2(new Term3(-1));
						Polynomial2 negNum = op2.numerator.multiply(neg);
						Polynomial2 p = new Polynomial2();
						p.addAll(op1.numerator);
						Polynomial2 p1 = p.multiply(op2.denominator);
						p = new Polynomial2();
						p.addAll(negNum);
						Polynomial2 p2 = p.multiply(op1.denominator);
						p = new Polynomial2();
						p.addAll(p1);
						p.addAll(p2);
						Polynomial2 numerator = p;
						//determine the expression for the result's denominator
						p = new Polynomial2();
						p.addAll(op1.denominator);
						Polynomial2 denominator = p.multiply(op2.denominator);
						//merge the numerator and denominator into the result fractionNode
						result = new FractionNode(numerator, denominator);
					}
					else  //polynomial minus fraction
					{
						//negate the numerator of the fraction
						FractionNode op1 = (FractionNode)opr;
						// Reached only with an empty result, since a non-empty one was wrapped as
						// a fraction above. The result is a new fraction, so the operand stays.
						Polynomial2 neg = new Polynomial2(new Term3(-1));
						result = new FractionNode(op1.numerator.multiply(neg), op1.denominator);
					}
				}
			}
			else if (term.operator.equals("*"))
			{
				if (opr.getClass() == Polynomial2.class)
					result = result.multiply(term.operand);
				else if (opr.getClass() == FractionNode.class)
				{
					// (a/b)*(c/d) = (a*c)/(b*d).
					FractionNode op1 = (FractionNode)result, op2 = (FractionNode)opr;
					Polynomial2 p = new Polynomial2();
					p.addAll(op1.numerator);
					Polynomial2 numerator = p.multiply(op2.numerator);
					p = new Polynomial2();
					p.addAll(op1.denominator);
					Polynomial2 denominator = p.multiply(op2.denominator);
					//merge the numerator and denominator into the result fractionNode
					result = new FractionNode(numerator, denominator);
				}
			}
			else if (term.operator.equals("^"))
				result = result.power((int)((Term3)term.operand.terms.get(0)).coefficient);
		}
		// A fraction whose denominator is exactly the constant 1 is reduced to its numerator.
		result.simplify();
		//Simplify final fraction, if it is a fraction
		if (result.getClass() == FractionNode.class)
		{
			FractionNode fraction = (FractionNode)result;
			if (fraction.denominator.terms.size() == 1 && ((Term3)fraction.denominator.terms.get(0)).coefficient == 1 && ((Term3)fraction.denominator.terms.get(0)).variables.size() == 0)
				result = fraction.numerator;
		}
		return result;
	}

	public ExpressionNode toExpression()
	{
		ExpressionNode result;
		EquationEditor engine = new EquationEditor();
		// The first operator is not applied. Any later operator other than "+" becomes subtract.
		for (int i = 0; i < terms.size(); i++)
		{
			Term4 term = (Term4)terms.get(i);
			if (i > 0)
			{
				if (term.operator.equals("+"))
					engine.applyAdd();
				else
					engine.applySubtract();
			}
			engine.insertNodeAtCursor(term.operand.toExpression());
		}
		result = engine.getRoot();
		return result;
	}

	public void addTerm(Polynomial2 operand, String sign)
	{
		terms.add(new Term4(operand, sign));
	}

	public void addPositiveTerm(Polynomial2 operand)
	{
		addTerm(operand, "+");
	}
}
