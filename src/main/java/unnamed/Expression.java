/*
 * Holds an ordered list of operands, each a Polynomial tagged with an operator string, and folds
 * them into one value. evaluate walks the list left to right with no operator precedence. It keeps
 * one running result that starts as an empty Polynomial and may turn into a RationalFunction, or
 * into a SumTerm after a division that leaves a remainder. Terms are added through addTerm or
 * addTermWithOperator before evaluate runs, and the simplify flag decides whether division
 * remainders are kept as fractions.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Expression {

	/**
	 * When false, evaluate drops any division remainder and returns only the quotient.
	 */
	public boolean simplify = true;

	/**
	 * Raw list of SignedTerm; the first term's sign is applied against the empty starting result,
	 * so a leading "+" just copies the first operand in.
	 */
	public List terms = new ArrayList();
	
	public Polynomial evaluate() {
		// Exactly one term whose operand's class is RationalFunction itself is reduced by dividing
		// its numerator by its denominator; getClass equality means subclasses take the general
		// path below.
		if (this.terms.size() == 1 && ((SignedTerm)this.terms.get(0)).operand.getClass() == RationalFunction.class) {
			Polynomial result;
			RationalFunction function = (RationalFunction)((SignedTerm)this.terms.get(0)).operand;
			
			SumTerm sum = new SumTerm();
			result = function.numerator.divide(function.denominator);
			
			sum.addTerm(result);
			
			// divide leaves the remainder on the numerator; zero terms are stripped first so
			// isZero sees it. If the remainder is zero or simplify is off, only the quotient is
			// returned.
			function.numerator.remainder.removeZeroTerms();
			if (!function.numerator.remainder.isZero() && this.simplify) {
				sum.addTerm(new RationalFunction(function.numerator.remainder, function.denominator));
			} else {
				return result;
			}
			
			return sum;
		}
		
		Polynomial result = new Polynomial();
		
		// No precedence: terms a, +b, *c give (a+b)·c.
		for (SignedTerm signedTerm : (List<SignedTerm>)this.terms) {
			Polynomial operand = signedTerm.operand;
			
			// A plain polynomial meeting a fractional result becomes operand/1, so the checks
			// below send it down the fraction branch; likewise a non-empty polynomial result
			// becomes result/1 before a fraction operand is combined with it.
			if (operand.getClass() == Polynomial.class && result.getClass() == RationalFunction.class) {
				Polynomial one = new Polynomial();
				one.addTerm(Term.one());
				
				operand = new RationalFunction(signedTerm.operand, one);
			} else if (result.getClass() == Polynomial.class && operand.getClass() == RationalFunction.class &&
					result.terms.size() > 0) {
				Polynomial one = new Polynomial();
				one.addTerm(Term.one());
				
				result.removeZeroTerms();
				one.removeZeroTerms();
				result = new RationalFunction(result, one);
			}
			
			// A sign matching none of the five branches leaves result unchanged.
			if (signedTerm.sign == "+") {
				if (operand.getClass() == Polynomial.class) {
					result.addAll(operand.copy());
				} else if (operand.getClass() == RationalFunction.class) {
					if (result.getClass() == RationalFunction.class) {
						RationalFunction resultReference = (RationalFunction)result;
						RationalFunction operandReference = (RationalFunction)operand;
						
						// a/b + c/d is built as (a·d + c·b)/(b·d) without cancelling common
						// factors: 1/x + 2/(x+1) gives (x+1 + 2x)/(x·(x+1)).
						Polynomial part1 = new Polynomial();
						part1.addAll(resultReference.numerator);
						
						part1 = part1.multiply(operandReference.denominator);
						
						Polynomial part2 = new Polynomial();
						part2.addAll(operandReference.numerator);
						
						part2 = part2.multiply(resultReference.denominator);
						
						Polynomial numerator = new Polynomial();
						numerator.addAll(part1);
						numerator.addAll(part2);
						
						Polynomial denominator = new Polynomial();
						denominator.addAll(resultReference.denominator);
						
						denominator = denominator.multiply(operandReference.denominator);
						
						numerator.removeZeroTerms();
						denominator.removeZeroTerms();
						
						result = new RationalFunction(numerator, denominator);
					} else {
						// Reached when result is not a fraction, e.g. the empty starting
						// polynomial, so the fraction becomes the running value.
						result = operand.copy();
					}
				}
			} else if (signedTerm.sign == "-") {
				if (operand.getClass() == Polynomial.class) {
					result.subtractAll(operand.copy());
				} else if (operand.getClass() == RationalFunction.class) {
					if (result.getClass() == RationalFunction.class) {
						RationalFunction resultReference = (RationalFunction)result;
						// The copy keeps the stored operand untouched while its numerator is
						// negated by multiplying with the constant -1; the sum then uses the same
						// cross-multiplication as addition.
						RationalFunction operandReference = (RationalFunction)operand.copy();
						
						Polynomial minus = new Polynomial();
						minus.addTerm(Term.constant(-1.0));
						
						operandReference.numerator = operandReference.numerator.multiply(minus);
						
						Polynomial part1 = new Polynomial();
						part1.addAll(resultReference.numerator);
						
						part1 = part1.multiply(operandReference.denominator);
						
						Polynomial part2 = new Polynomial();
						part2.addAll(operandReference.numerator);
						
						part2 = part2.multiply(resultReference.denominator);
						
						Polynomial numerator = new Polynomial();
						numerator.addAll(part1);
						numerator.addAll(part2);
						
						Polynomial denominator = new Polynomial();
						denominator.addAll(resultReference.denominator);
						
						denominator = denominator.multiply(operandReference.denominator);
						
						numerator.removeZeroTerms();
						denominator.removeZeroTerms();
						
						result = new RationalFunction(numerator, denominator);
					} else {
						// Same case as for addition, but the copied fraction is negated: a leading
						// -(1/x) becomes -1/x.
						result = operand.copy();
						
						RationalFunction operandReference = (RationalFunction)result;
						
						Polynomial minus = new Polynomial();
						minus.addTerm(Term.constant(-1.0));
						
						operandReference.numerator = operandReference.numerator.multiply(minus);
					}
				}
			} else if (signedTerm.sign == "*") {
				if (operand.getClass() == Polynomial.class) {
					result = result.multiply(operand);
				} else if (operand.getClass() == RationalFunction.class) {
					// (a/b)·(c/d) = (a·c)/(b·d); this cast relies on result already being a
					// RationalFunction.
					RationalFunction resultReference = (RationalFunction)result;
					RationalFunction operandReference = (RationalFunction)operand.copy();
					
					Polynomial numerator = new Polynomial();
					numerator.addAll(resultReference.numerator);
					numerator = numerator.multiply(operandReference.numerator);
					
					Polynomial denominator = new Polynomial();
					denominator.addAll(resultReference.denominator);
					denominator = denominator.multiply(operandReference.denominator);
					
					numerator.removeZeroTerms();
					denominator.removeZeroTerms();
					
					result = new RationalFunction(numerator, denominator);
				}
			} else if (signedTerm.sign == "/") {
				if (operand.getClass() == Polynomial.class) {
					SumTerm sum = new SumTerm();
					// If divide yields quotient x with remainder 1 for divisor x, result becomes
					// the SumTerm x + 1/x when simplify is on.
					Polynomial quotient = result.divide(operand);
					sum.addTerm(quotient);
					
					// the division leaves its remainder on the dividend
					result.remainder.removeZeroTerms();
					
					if (!result.remainder.isZero() && this.simplify) {
						sum.addTerm(new RationalFunction(result.remainder, operand));
						
						result = sum;
					} else {
						result = quotient;
					}
				} else if (operand.getClass() == RationalFunction.class) {
					// (a/b)/(c/d) is computed as (a·d)/(b·c).
					RationalFunction resultReference = (RationalFunction)result;
					RationalFunction operandReference = (RationalFunction)operand.copy();
					
					Polynomial numerator = new Polynomial();
					numerator.addAll(resultReference.numerator);
					numerator = numerator.multiply(operandReference.denominator);
					
					Polynomial denominator = new Polynomial();
					denominator.addAll(resultReference.denominator);
					denominator = denominator.multiply(operandReference.numerator);
					
					numerator.removeZeroTerms();
					denominator.removeZeroTerms();
					
					result = new RationalFunction(numerator, denominator);
				}
			} else if (signedTerm.sign == "^") {
				// The exponent is the value from the operand's getTerm(0.0), truncated to int; pow
				// 3 multiplies a copy by result twice, and a pow of 1 or less leaves the copy
				// unchanged.
				int pow = (int)operand.getTerm(0.0).value();
				Polynomial p = result.copy();
				
				for (int i = 1; i < pow; i++) {
					p = p.multiply(result);
				}
				
				result = p;
			}
		}
		
		// An empty result, e.g. from an empty term list, is reported as the constant 0 rather than
		// as an empty polynomial.
		if (result.terms.size() == 0) {
			result.addTerm(Term.constant(0.0));
		} else {
			result.removeZeroTerms();
		}
		
		return result;
	}
	
	public void addTerm(Polynomial term) {
		this.addTermWithOperator(term, "+");
	}
	
	/**
	 * Terms are evaluated in insertion order, so the call order sets the left-to-right fold.
	 */
	public void addTermWithOperator(Polynomial term, String sign) {
		this.terms.add(new SignedTerm(term, sign));
	}
	
	public int termCount() {
		return this.terms.size();
	}
	
	public void setSimplify(boolean simplify) {
		this.simplify = simplify;
	}
	
}
