/*
 * Holds a quotient of two Polynomial2 values and reduces it. simplify first cancels variable
 * powers found in every term of both numerator and denominator, then simplifies each side, and
 * finally, when every coefficient converts to a fraction with a small denominator, scales both
 * sides by lcm/gcd to integer coefficients. toExpression and toString render the pair as a
 * Fraction node or as "(num)/(den)".
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FractionNode extends Polynomial2 {
	
	public Polynomial2 numerator;
	public Polynomial2 denominator;
	
	public FractionNode() {
		this.numerator = new Polynomial2();
		this.denominator = new Polynomial2();
	}
	
	public FractionNode(Polynomial2 numerator, Polynomial2 denominator) {
		this.numerator = numerator;
		this.denominator = denominator;
	}
	
	@Override
	public ExpressionNode toExpression() {
		return new Fraction(this.numerator.toExpression(), this.denominator.toExpression());
	}
	
	@Override
	public void simplify() {
		// cancel the variable powers shared by every term of numerator and denominator
		List<String> commonVariables = new ArrayList<>();
		List<Integer> commonExponents = new ArrayList<>();
		// The numerator must have at least one term; candidate variables are taken from its first
		// term only.
		Term3 firstTerm = (Term3) this.numerator.terms.get(0);
		for (String variable : (List<String>) firstTerm.variables) {
			// minExponent starts at this term's exponent and falls to the smallest one found; e.g.
			// (x^3 + x^2*y)/(x^4) keeps x with minimum 2, while y is dropped because it is missing
			// from the second side.
			int minExponent = (Integer) firstTerm.exponents.get(firstTerm.variables.indexOf(variable));
			boolean common = true;
			for (int k = 1; k < this.numerator.terms.size() && common; k++) {
				Term3 term = (Term3) this.numerator.terms.get(k);
				if (!term.variables.contains(variable)) {
					common = false;
				} else {
					minExponent = Math.min(minExponent, (Integer) term.exponents.get(term.variables.indexOf(variable)));
				}
			}
			// A variable missing from any numerator term is skipped before the denominator is
			// scanned.
			if (!common) {
				continue;
			}
			for (int k = 0; k < this.denominator.terms.size() && common; k++) {
				Term3 term = (Term3) this.denominator.terms.get(k);
				if (!term.variables.contains(variable)) {
					common = false;
				} else {
					minExponent = Math.min(minExponent, (Integer) term.exponents.get(term.variables.indexOf(variable)));
				}
			}
			if (!common) {
				continue;
			}
			commonVariables.add(variable);
			commonExponents.add(minExponent);
		}
		
		// Each common power is subtracted from every term on both sides; indexOf never returns -1
		// here because only variables present in every term were kept. For (x^3 + x^2*y)/(x^4)
		// this leaves (x + x^0*y)/(x^2).
		for (String variable : commonVariables) {
			int index = commonVariables.indexOf(variable);
			for (int k = 0; k < this.numerator.terms.size(); k++) {
				Term3 term = (Term3) this.numerator.terms.get(k);
				int position = term.variables.indexOf(variable);
				int exponent = (Integer) term.exponents.get(position) - commonExponents.get(index);
				term.exponents.set(position, exponent);
			}
			for (int k = 0; k < this.denominator.terms.size(); k++) {
				Term3 term = (Term3) this.denominator.terms.get(k);
				int position = term.variables.indexOf(variable);
				int exponent = (Integer) term.exponents.get(position) - commonExponents.get(index);
				term.exponents.set(position, exponent);
			}
		}
		
		// Each side simplifies only after the shared powers are removed, so the coefficients read
		// next belong to the simplified terms.
		this.numerator.simplify();
		this.denominator.simplify();
		
		// Numerator coefficients followed by denominator coefficients form one list, so a single
		// lcm and gcd scale both sides by the same factor and keep the quotient's value.
		List<Double> coefficients = new ArrayList<>();
		for (int k = 0; k < this.numerator.terms.size(); k++) {
			coefficients.add(((Term3) this.numerator.terms.get(k)).coefficient);
		}
		for (int k = 0; k < this.denominator.terms.size(); k++) {
			coefficients.add(((Term3) this.denominator.terms.get(k)).coefficient);
		}
		
		// collect the denominators of all coefficients written as fractions
		List<Integer> denominators = new ArrayList<>();
		// Zero coefficients pass; a nonzero one passes if it converts to a fraction with
		// denominator at most 1000 (e.g. 0.5 records 2), or if no fraction comes back but it is an
		// integer, or if conversion throws MathException. Anything else sets rational to false and
		// ends the loop.
		boolean rational = true;
		for (int k = 0; k < coefficients.size() && rational; k++) {
			if (coefficients.get(k) != 0.0) {
				try {
					Fraction fraction = FractionConverter.toFraction(coefficients.get(k), true);
					if (fraction != null) {
						if (!(fraction.getDenominator().evaluate() > 1000.0)) {
							denominators.add(Math.abs((int) fraction.getDenominator().evaluate()));
							continue;
						}
					} else if (coefficients.get(k) == Math.floor(coefficients.get(k))) {
						continue;
					}
				} catch (MathException error) {
					continue;
				}
			}
			rational = false;
		}
		
		PrimeFactorization calculator = new PrimeFactorization();
		int lcm;
		// With no recorded denominators the factor is 1; an lcm outside 1..1000 cancels the
		// scaling step.
		if (rational && denominators.size() > 0) {
			calculator.setNumbers(denominators);
			lcm = calculator.lcm();
			if (lcm < 1 || lcm > 1000) {
				rational = false;
			}
		} else {
			lcm = 1;
		}
		
		// scale all coefficients to coprime integers
		if (rational) {
			List<Integer> scaled = new ArrayList<>();
			for (Double coefficient : coefficients) {
				// Example: coefficients 0.5 and 1.5 give lcm 2 and scaled values 1 and 3 with gcd
				// 1, so the terms become 1 and 3; coefficients 2, 4 and 6 give lcm 1, gcd 2 and
				// become 1, 2 and 3.
				scaled.add(Math.abs((int) Math.round(coefficient * (double) lcm)));
			}
			calculator.setNumbers(scaled);
			int gcd = calculator.gcd();
			// A gcd of 0 skips the rescale and so avoids dividing by zero.
			if (gcd != 0) {
				for (int k = 0; k < this.numerator.terms.size(); k++) {
					Term3 term = (Term3) this.numerator.terms.get(k);
					// The same lcm/gcd factor goes to both sides, and each result is rounded to a
					// whole number.
					term.coefficient = Math.round(term.coefficient * (double) lcm / (double) gcd);
				}
				for (int k = 0; k < this.denominator.terms.size(); k++) {
					Term3 term = (Term3) this.denominator.terms.get(k);
					term.coefficient = Math.round(term.coefficient * (double) lcm / (double) gcd);
				}
			}
		}
	}
	
	@Override
	public String toString() {
		return "(" + this.numerator.toString() + ")/(" + this.denominator.toString() + ")";
	}
}
