/*
 * A Polynomial subclass whose value is numerator over denominator, each kept as its own
 * Polynomial. The overrides here read only those two parts, not inherited terms. Copy and negate
 * work part by part, and the derivative is delegated to a RootFunction. toFunction builds a
 * Fraction node, and toXml nests both parts under an rc tag.
 */
package unnamed;

/**
 * Starts as numerator 1 over an empty denominator.
 */
public class PolynomialFraction extends Polynomial {
	public Polynomial numerator, denominator;
	
	public PolynomialFraction() {
		this.numerator = new Polynomial();
		// A MathException here is ignored, leaving the numerator as it is.
		try {
			this.numerator.addTerm(Term.one());
		} catch (MathException mex) {
			
		}
		this.denominator = new Polynomial();
	}
	
	@Override
	public Polynomial derivative() {
		// Differentiated as a RootFunction of the denominator with root term -1/1, scaled by the
		// numerator.
		RootFunction root = new RootFunction(this.denominator);
		// The root function receives this numerator object itself, not a copy.
		root.coefficient = this.numerator;
		root.rootTerm = new Fraction("-1", "1");
		return root.derivative();
	}
	
	@Override
	public Polynomial nthDerivative(int n) {
		// For n of 0 or less, an unchanged copy comes back. After the first step, each derivative
		// is taken of whatever the previous step returned.
		Polynomial poly = this.copy();
		for (int i = 0; i < n; i++) {
			poly = poly.derivative();
		}
		return poly;
	}
	
	@Override
	public Polynomial negate() {
		// Copying first leaves this unchanged. Only the numerator is negated, since -(a/b) equals
		// (-a)/b.
		PolynomialFraction poly = this.copy();
		poly.numerator = poly.numerator.negate();
		return poly;
	}
	
	@Override
	public PolynomialFraction copy() {
		// The constructor's numerator of 1 is replaced right away by a copy of this numerator.
		// Label, degree and normalized are carried over.
		PolynomialFraction polynom = new PolynomialFraction();
		polynom.label = this.label;
		polynom.degree = this.degree;
		polynom.normalized = this.normalized;
		polynom.numerator = this.numerator.copy();
		polynom.denominator = this.denominator.copy();
		return polynom;
	}

	@Override
	public ExpressionNode toFunction() {
		return new Fraction(this.numerator.toFunction(), this.denominator.toFunction());
	}
	
	@Override
	public String toXml() {
		// The numerator goes in a c element and the denominator in an f element, inside the rc tag
		// from toXmlTag.
		return toXmlTag("rc") + "<c>" + numerator.toXml() + "</c><f>" + denominator.toXml() + "</f></rc>\n";
	}

	@Override
	public Polynomial normalize() throws EvalException {
		// Only a denominator whose degree equals exactly 1 is accepted; anything else throws
		// EvalException.
		if (this.denominator.getDegree() != 1d) {
			throw new EvalException("not supported");
		}
		
		// Numerator 3 over denominator 2x + 1 gives an ElementaryFunction with base 3, name "ln"
		// and exponent 2x + 1. The base is shared, not copied.
		ElementaryFunction e = new ElementaryFunction();
		e.base = this.numerator;
		e.functionName = "ln";
		e.exponent = this.denominator.copy();
		e.normalized = true;
		return e;
	}
	
	@Override
	public boolean isZero() {
		// A zero denominator also makes this report zero.
		return this.numerator.isZero() || this.denominator.isZero();
	}
	
	@Override
	public String toString() {
		// Both parts are parenthesized, as "(N)/(D)", so the text stays unambiguous for multi-term
		// parts.
		return "(" + this.numerator.toString() + ")/(" + this.denominator.toString() + ")";
	}
}
