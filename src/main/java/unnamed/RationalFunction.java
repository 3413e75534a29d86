/*
 * Holds a numerator and denominator Polynomial pair and implements derivatives, negation, copying
 * and normalize. nthDerivative applies the quotient rule n times, dividing out the original
 * denominator while it divides exactly. normalize divides by a constant denominator; otherwise it
 * makes the denominator monic, splits off the polynomial quotient and returns a SumTerm of that
 * quotient's normalized form plus ln terms for real roots and ln and arctan terms for quadratic
 * factors of complex roots, the terms of a partial-fraction integral. Roots are taken from the
 * numerator.
 */
package unnamed;

import java.util.List;

public class RationalFunction extends Polynomial {
	public Polynomial numerator;
	public Polynomial denominator;
	
	public RationalFunction() {
		this.numerator = new Polynomial();
		this.denominator = new Polynomial();
	};
	
	public RationalFunction(Polynomial numerator, Polynomial denominator) {
		this.numerator = numerator;
		this.denominator = denominator;
	}
	
	@Override
	public Polynomial derivative() {
		return this.nthDerivative(1);
	}
	
	@Override
	public Polynomial nthDerivative(int n) {

		if (this.denominator.terms.size() == 0 || this.numerator.terms.size() == 0) {
			throw new ParseException("missing polynoms");
		}
		
		Polynomial erg = null;
		
		// For a constant denominator equal to 1 the numerator is differentiated directly; any
		// other constant first divides the numerator. Neither path adds n to degree.
		if (this.denominator.getDegree() == 0) {
			double x = this.denominator.toFunction().evaluate();
			if (x == 1) {
				erg = this.numerator.nthDerivative(n);
			} else {
				return this.numerator.copy().divide(this.denominator).nthDerivative(n);
			}
		} else {
			RationalFunction f = (RationalFunction)this.copy();
			// r keeps the original denominator, the factor cancelled from each new quotient below.
			Polynomial r = f.denominator.copy();
			
			for (int k = 0; k < n; k++) {
				Polynomial a = f.numerator.copy();
				Polynomial b = a.copy().derivative();
				Polynomial c = f.denominator.copy();
				Polynomial d = c.copy().derivative();
				
				// Quotient rule: z = a'c - ac' and m = c^2; for f = 1/x the first step gives z =
				// -1 and m = x^2.
				Polynomial z = new Polynomial();
				z.addAll(b.multiply(c));
				z.subtractAll(a.multiply(d));
				
				Polynomial m = new Polynomial();
				m.addAll(c.multiply(c));
				
				boolean devided = false;
				// z and m are divided by r while the division leaves zero remainder and a nonzero
				// quotient. For 1/x the second step has z = 2x and m = x^4, and one division gives
				// z = 2 and m = x^3, i.e. 2/x^3.
				do {
					Polynomial tmp = z.divide(r);
					if (z.remainder.isZero() && !tmp.isZero()) {
						z = tmp;
						m = m.divide(r);
						devided = true;
					} else {
						devided = false;
					}
				} while (devided);
				
				z.removeZeroTerms();
				
				f.numerator = z;
				f.denominator = m;
				erg = f;
			}
			erg.degree += n;
		}
		return erg;
	}
	
	@Override
	public Polynomial negate() {
		// Only the numerator changes sign; the denominator is copied unchanged.
		RationalFunction poly = (RationalFunction)this.copy();
		poly.numerator = poly.numerator.negate();
		return poly;
	}
	
	@Override
	public RationalFunction copy() {
		RationalFunction polynom = new RationalFunction();
		polynom.label = this.label;
		polynom.variable = this.variable;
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
	public List getRoots() throws InvalidInputException {
		return this.numerator.getRoots();
	}
	
	@Override
	public String toXml() {
		// The "ra" element holds the numerator's XML inside <n> and the denominator's inside <d>.
		return toXmlTag("ra") + "<n>" + numerator.toXml() + "</n><d>" + denominator.toXml() + "</d></ra>\n";
	}

	@Override
	public Polynomial normalize() throws EvalException, InvalidInputException {
		// A degree-0 denominator turns the function into plain polynomial division followed by
		// normalize.
		if (this.denominator.getDegree() == 0d) {
			Polynomial result = this.numerator.copy();
			result = result.divide(this.denominator);
			return result.normalize();
		} else {
			
			SumTerm result = new SumTerm();
			result.label = label;
			
			Polynomial n = this.numerator.copy();
			Polynomial d = this.denominator.copy();
			
			// Dividing both sides by the leading denominator coefficient makes d monic, so partial
			// fractions built from its roots multiply back to d itself.
			if (d.getTerm(d.getDegree()).value() != 1) {
				Polynomial p = new Polynomial();
				Term c = new Term();
				c.setValue(d.getTerm(d.getDegree()).value());
				p.addTerm(c);
				n = n.divide(p);
				d = d.divide(p);
			}
			
			// r is the polynomial part of n/d; rest is the remainder left on n, whose coefficients
			// become the right-hand side of the complex-root system.
			Polynomial r = n.divide(d);
			Polynomial rest = n.remainder;
			
			result.addTerm(r.normalize());
			
			// A complex root contributes one quadratic factor through toPolynomial, and the loops
			// below skip the list entry that follows it.
			List roots = d.getRoots();
			
			Polynomial dCopy = d.copy();
			
			// d als Produkt aus Linearfaktoren und Faktoren zweiten Grades vor ax^2 + bx + c
			Polynomial base = new Polynomial();
			Term t = new Term();
			t.setValue(1);
			t.exponent.setNumber(0);
			base.addTerm(t);
			
			for (int k = 0; k < roots.size(); k++) {
				CalcResult w = (CalcResult)roots.get(k);
				if (w.getResultType() == ResultType.RESULT_COMPLEX) {
					base = base.multiply(((Complex)w.getValue()).toPolynomial());
					k++;
				} else {
					base = base.multiply(dCopy.linearFactor(w.getNumericValue().doubleValue()));
				}
			}
			
			// exp carries over between roots; its previous value serves as the fallback probe
			// below.
			double exp = 0;
			
			for (int j = 0; j < roots.size(); j++) {
				CalcResult u = (CalcResult)roots.get(j);
				double newexp;
				double x;
				if (u.getResultType() == ResultType.RESULT_NUMERIC) {
					x = u.getNumericValue();
				} else {
					x = 0;
				}
				
				// j_ starts as the constant 1 and collects the factors of every other root.
				Polynomial j_ = new Polynomial();
				Term t_ = new Term();
				t_.setValue(1);
				t_.exponent.setNumber(0);
				j_.addTerm(t_);
				
				if (u.getResultType() != ResultType.RESULT_COMPLEX) {
					
					double lastExp = exp;
					for (int k = 0; k < roots.size(); k++) {
						if (k != j) {
							CalcResult w = (CalcResult)roots.get(k);
							if (w.getResultType() == ResultType.RESULT_COMPLEX) {
								j_ = j_.multiply(((Complex)w.getValue()).toPolynomial());
								k++;
							} else {
								double y = w.getNumericValue();
								// A root equal to x and listed before j is left out, while equal
								// roots after j are multiplied in.
								if (y != x || k > j) {			
									j_ = j_.multiply(j_.linearFactor(y));
								}
							}
						}
					}
					
					double probe = u.getResultType() == ResultType.RESULT_COMPLEX? 0 : x;
					
					// x nicht identisch von einer der Wurzeln?
					int counter = 0;
					// x in the shared AppState is set to the probe; n and j_ are evaluated there,
					// and their ratio becomes the ln coefficient. If j_ is zero, the previous exp
					// becomes the probe, and after more than 50 zero evaluations an EvalException
					// is thrown.
					do {
						AppState.getInstance().setVariable("x", probe);
						
						exp = n.toFunction().evaluate();
						newexp = j_.toFunction().evaluate();
						
						if (newexp == 0) {
							probe = lastExp;
						}
						counter++;
						if (counter > 50 && newexp == 0) {
							throw new EvalException("partial integration failed");
						}
					} while (newexp == 0);
					
					ElementaryFunction e = new ElementaryFunction();
					// base holds the constant exp/newexp and exponent holds the root's linear
					// factor as the ln argument.
					Term term = Term.constant(exp/newexp);
					e.base = new Polynomial();
					e.base.addTerm(term);
					e.functionName = "ln";
					Polynomial p2 = j_.linearFactor(x);
					e.exponent = p2;
					
					// Vielfachheit gleicher Wurzeln berücksichtigen
					for (int k = 0; k < j; k++) {
						// Each earlier equal root multiplies the ln argument by one more linear
						// factor, so a double root's second occurrence gives the factor squared.
						if (((CalcResult)roots.get(k)).getNumericValue().doubleValue() == x) {
							p2 = e.exponent.multiply(j_.linearFactor(x));
							e.exponent = p2;
						}
					}
					
					result.addTerm(e);
				} else {
					// Linearfaktoren der Wurzeln [0; j[ an [j_] anmultiplizieren

					for (int k = 0; k < j; k++) {
						x = ((CalcResult)roots.get(k)).getNumericValue().doubleValue();
						Polynomial x_ = j_.linearFactor(x);
						j_ = j_.multiply(x_);
					}
					
					// p is the monic quadratic for this complex root; p2 is j_ times x.
					Polynomial p = ((Complex)u.getValue()).toPolynomial();
					
					Polynomial p2 = new Polynomial();
					
					p2 = j_.copy();
					Polynomial lin = new Polynomial();
					Term t2 = new Term();
					t2.exponent.setNumber(1);
					t2.setValue(1);
					lin.addTerm(t2);
					p2 = p2.multiply(lin);
					
					// Koeffizienten zur Erzeugung eines LGS anlegen
					
					SimplexTableau tableau = new SimplexTableau(3, 3);  // 3 Unbekannte, 3 Gleichungen
					
					// Gleichung 1
					for (int k = 0; k <= 2; k++) {
						// Rows come from the degree 0..2 coefficients of p, p2 and j_; the last
						// row holds rest's coefficients, and after initialize the entries labelled
						// x2 and x3 are read as b and c.
						tableau.setValue(0, k, p.getTerm(k).value());
					}
					// Gleichung 2
					for (int k = 0; k <= 2; k++) {
						tableau.setValue(1, k, p2.getTerm(k).value());
					}
					// Gleichung 3
					for (int k = 0; k <= 2; k++) {
						tableau.setValue(2, k, j_.getTerm(k).value());
					}
					// Spaltenwerte
					for (int k = 0; k <= 2; k++) {
						tableau.setLastRowValue(k, rest.getTerm(k).value());
					}
					
					tableau.initialize();
					
					// Lösungen lesen
					double b = 0;
					double c = 0;
					for (int k = 0; k <= 2; k++) {
						double val = tableau.getLastRowValue(k);
						if (tableau.getLabel(k).equals("x2")) {
							b = val;
						}
						if (tableau.getLabel(k).equals("x3")) {
							c = val;
						}
					}
					
					// The ln term of p gets coefficient b/2.
					ElementaryFunction w = new ElementaryFunction();
					Term term = Term.constant(b/2);
					w.base = new Polynomial();
					w.base.addTerm(term);
					w.functionName = "ln";
					w.exponent = p;
					result.addTerm(w);
					
					// Arcustangensterm
					double a1 = p.getTerm(1).value();
					double a0 = p.getTerm(0).value();
					
					ElementaryFunction v = new ElementaryFunction();
					// For p = x^2 + a1*x + a0 from complex roots, 4*a0 - a1^2 is positive; e.g.
					// x^2 + 2x + 5 gives d2 = 4, and with b = 1 and c = 0 the arctan coefficient
					// (2c - a1*b)/d2 is -0.5.
					double d2 = Math.sqrt(4*a0 - Math.pow(a1, 2));
					Term term2 = Term.constant((2*c - a1*b) / d2);
					v.base = new Polynomial();
					v.base.addTerm(term2);
					v.functionName = "arctan";
					
					Polynomial atanArg = new Polynomial();
					// The arctan argument is built from a 2/d2 term and the constant a1/d2.
					Term t_2 = Term.scaledOne(2 / d2);
					atanArg.addTerm(t_2);
					Term t_3 = Term.constant(a1 / d2);
					atanArg.addTerm(t_3);
					
					v.exponent = atanArg;
					
					result.addTerm(v);
					
					// The extra increment skips the partner of the complex root just handled.
					j++;
				}
				
				
				
			}
			// The flag marks the returned sum as already normalized.
			result.normalized = true;
			return result;
		}
	}

	@Override
	public boolean isZero() {
		// Either side being zero counts as a zero function.
		return this.numerator.isZero() || this.denominator.isZero();
	}
	
	@Override
	public String toString() {
		return "(" + this.numerator.toString() + ")/(" + this.denominator.toString() + ")";
	}
	
}
