package unnamed;

import java.text.DecimalFormat;

/**
 * The abstraction of single term of a Polynom.
 * 
 */
public class Term implements Copyable {

	/**
	 * A term's value is coefficient / denominator, multiplied by variable^exponent.
	 */
	public ExpressionNode coefficient; // Coefficient (Number)
	public ExpressionNode exponent; // Exponent
	public ExpressionNode denominator; // Denominator
	public String variable = "x";

	/**
	 * Creates a new basic Term object.
	 */
	public Term() {
		this.coefficient = new ValueNode("1");
		this.denominator = new ValueNode("1");
		this.exponent = new ValueNode("0");
	}

	/**
	 * Creates a new Term object.
	 * 
	 * @param coefficientValue The coefficient as string
	 * @param exponentValue    The exponent as string
	 */
	public Term(String coefficientValue, String exponentValue) {
		this.coefficient = new ValueNode(coefficientValue);
		this.denominator = new ValueNode("1");
		this.exponent = new ValueNode(exponentValue);
	}

	/**
	 * Creates a new Term object with the coefficient 1 and the given exponent.
	 * 
	 * @param exponentValue The exponent of the built Term
	 */
	public Term(String exponentValue) {
		this.coefficient = new ValueNode("1");
		this.denominator = new ValueNode("1");
		this.exponent = new ValueNode(exponentValue);
	}

	/**
	 * Creates a new Term object with coefficient and exponent set to the
	 * specified expressions.
	 * 
	 * @param coefficientValue The coefficient of the built Term
	 * @param exponentValue    The exponent of the built Term
	 */
	public Term(ExpressionNode coefficientValue, ExpressionNode exponentValue) {
		this.coefficient = coefficientValue;
		this.denominator = new ValueNode("1");
		this.exponent = exponentValue;
	}

	/**
	 * Constructs a Term that represents a constant number.
	 * 
	 * @param constantValue The value of the constant
	 * @return A Term with the exponent zero
	 */
	public static Term constant(double constantValue) {
		Term res = new Term("0"); // x^0
		res.setValue(constantValue);
		return res;
	}

	/**
	 * Constructs a Term that represents the variable times the specified number.
	 * 
	 * @param oneValue The scaling factor
	 * @return A Term with the coefficient value oneValue and exponent equal to one
	 */
	public static Term scaledOne(double oneValue) {
		Term res = new Term("1"); // 1*x^1
		res.setValue(oneValue);
		return res;
	}

	/**
	 * Constructs a Term that represents a constant to be used with an integral.
	 * 
	 * @return A Term with the coefficient C
	 */
	public static Term integrationConstant() {
		return new Term("C", "0"); // C*x^0
	}

	/**
	 * Constructs a Term that represents the constant one.
	 * 
	 * @return A Term object like {1 * x^0}
	 */
	public static Term one() {
		return new Term("1", "0"); // 1*x^0
	}

	/**
	 * Constructs a Term that represents the variable attached to exponent one.
	 * 
	 * @return A Term object like {1 * x}
	 */
	public static Term identityTerm() {
		return new Term("1", "1"); // 1*x^1
	}

	/** Constructs a new Term that represents the derivative of the current term. */
	public Term derivative() {
		Term res = this.copy();
		// A constant differentiates to value 0 and keeps exponent 0.
		if (this.exponent.evaluate() == 0.0d) {
			res.setValue(0.0d);
		} else if (this.denominator.evaluate() != 1) {
			// For a fractional coefficient, when d/e is whole the exponent folds into the
			// denominator: (1/6)x^3 gives (1/2)x^2. Otherwise it multiplies the numerator:
			// (1/4)x^3 gives (3/4)x^2.
			double temp = this.denominator.evaluate() / this.exponent.evaluate();
			if (temp == Math.floor(temp)) {
				res.coefficient.setNumber(this.coefficient.evaluate());
				res.denominator.setNumber(this.denominator.evaluate() / this.exponent.evaluate());
			} else {
				res.coefficient.setNumber(this.coefficient.evaluate() * this.exponent.evaluate());
				res.denominator.setNumber(this.denominator.evaluate());
			}
			res.exponent.setNumber(this.exponent.evaluate() - 1);
		} else {
			// For a whole coefficient, the value is multiplied by the exponent and kept as a
			// fraction when one is found. For example, 5x^3 gives 15x^2.
			double temp = this.value() * this.exponent.evaluate();
			Fraction fraction = FractionConverter.toFraction(temp);
			if (fraction != null) {
				res.coefficient.setNumber(fraction.getNumerator().evaluate());
				res.denominator.setNumber(fraction.getDenominator().evaluate());
			} else {
				res.coefficient.setNumber(this.value() * this.exponent.evaluate());
			}
			double temp2 = this.exponent.evaluate() - 1;
			res.exponent.setNumber(temp2);
		}
		return res;
	}

	/**
	 * Values divide and exponents subtract, so 6x^5 / 2x^2 gives 3x^3. The result keeps the
	 * default variable "x".
	 */
	public Term divide(Term divisor) {
		Term result = new Term();
		double value2 = this.value();
		result.setValue(value2 / divisor.value());
		double result2 = this.exponent.evaluate() - divisor.exponent.evaluate();
		result.exponent.setNumber(result2);
		return result;
	}

	/**
	 * Adds the given value to the term's value. The value is calculated as
	 * coefficient divided with denominator.
	 * 
	 * @param aValue The value to add to the current term's value
	 */
	public void add(double aValue) {
		// Skipping 0 leaves the coefficient and denominator nodes as they are.
		if (aValue != 0.0d) {
			setValue(value() + aValue);
		}
	}

	/**
	 * Calculates and returns the value of this Term. The value is coefficient
	 * divided with denominator.
	 * 
	 * @return The value of the current term
	 */
	public double value() {
		return this.coefficient.evaluate() / this.denominator.evaluate();
	}

	/**
	 * Multiplies this Term by the specified Term and returns the product as a new
	 * Term.
	 * 
	 * @param otherTerm The Term to multiply with
	 * @return The result Term
	 */
	public Term multiply(Term otherTerm) {
		// Values multiply and exponents add, so 2x^3 * 3x^2 gives 6x^5. The result keeps the
		// default variable "x".
		Term result = new Term();
		double temp = this.value();
		result.setValue(temp * otherTerm.value());
		double aExp = this.exponent.evaluate();
		double bExp = otherTerm.exponent.evaluate();
		double resExp = aExp + bExp;
		result.exponent.setNumber(resExp);
		return result;
	}

	/**
	 * Sets this Term's value to the given value, as a fraction where possible,
	 * otherwise with the denominator one.
	 * 
	 * @param newValue The new value of the current Term
	 */
	public void setValue(double newValue) {
		// When a fraction is found, its own nodes replace coefficient and denominator. Otherwise
		// the present nodes are overwritten in place. A MathException leaves the term as far as it
		// got.
		try {
			Fraction fraction = FractionConverter.toFraction(newValue);
			if (fraction != null) {
				this.coefficient = fraction.getNumerator();
				this.denominator = fraction.getDenominator();
			} else {
				this.coefficient.setNumber(newValue);
				this.denominator.setNumber(1.0d);
			}
		} catch (MathException e) {
		}
	}

	/**
	 * Creates and returns an exact deep copy of this Term.
	 * 
	 * @return A deep copy of this Term
	 */
	public Term copy() {
		// Copies evaluated numbers into fresh nodes, so the copy shares no node with this term.
		Term result = new Term();
		result.coefficient.setNumber(this.coefficient.evaluate());
		result.denominator.setNumber(this.denominator.evaluate());
		result.exponent.setNumber(this.exponent.evaluate());
		result.variable = this.variable;
		return result;
	}

	public ExpressionNode toTree() {
		ExpressionNode res = new ExpressionNode();
		// A "C" coefficient renders as "+ C" whatever the exponent.
		if (this.coefficient.text.equals("C")) {
			res.appendChild(new TextElement("+"));
			res.appendChild(new ValueNode("C"));
			return res;
		}
		if (this.value() != 0.0d) {
			// For a value of ±1 no number is written, only a minus sign. A constant ±1 gets its 1
			// after the exponent checks below.
			if (Math.abs(this.value()) == 1) {
				if (this.value() < 0) {
					res.appendChild(new TextElement("-"));
				}
			} else {
				double denominator2 = this.denominator.evaluate();
				double temp = this.coefficient.evaluate();
				if (denominator2 != 1) {
					ExpressionNode fraction;
					// A negative fraction is written as "-" followed by the fraction of the
					// absolute numerator.
					if (temp < 0.0d) {
						ExpressionNode absNumerator = new ExpressionNode();
						absNumerator.setNumber(Math.abs(this.coefficient.evaluate()));
						fraction = new Fraction(absNumerator, this.denominator);
						res.appendChild(new TextElement("-"));
						res.appendNegated(fraction);
					} else {
						fraction = new Fraction(this.coefficient, this.denominator);
						res.appendChild(fraction);
					}
					if (this.exponent.evaluate() != 0.0d) {
						fraction.setImplicitMultiply(true);
					}
				} else if (temp < 0.0d) {
					res.appendChild(new TextElement("-"));
					ExpressionNode absCoeff = new ExpressionNode();
					absCoeff.setNumber(Math.abs(this.coefficient.evaluate()));
					absCoeff.setNegative();
					if (this.exponent.evaluate() != 0.0d) {
						absCoeff.setImplicitMultiply(true);
					}
					res.appendChild(absCoeff);
				} else {
					// This term's own coefficient node goes into the tree and is flagged for
					// implicit multiplication, so the tree shares it with this term.
					res.appendChild(this.coefficient);
					if (this.exponent.evaluate() != 0.0d) {
						this.coefficient.setImplicitMultiply(true);
					}
				}
			}
			if (this.exponent.evaluate() != 0.0d) {
				ExpressionNode x = new ValueNode(this.variable);
				if (this.value() == -1) {
					x.setNegative();
				}
				res.appendChild(x);
				// Exponent 1 shows the bare variable; any other non-zero exponent adds a power.
				if (this.exponent.evaluate() == 1.0d) {
					return res;
				}
				res.appendChild((ExpressionNode) new PowerTerm(this.exponent.toString()));
				return res;
			}
			if (Math.abs(this.value()) != 1) {
				return res;
			}
			ExpressionNode number = new ValueNode("1");
			if (this.value() == -1) {
				number.setNegative();
			}

			res.appendChild(number);
			return res;
		} else {
			res.appendChild(new ValueNode("0"));
			return res;
		}
	}

	/**
	 * Returns the XML representation of the Term.
	 * 
	 * @return The XML representation of the Term
	 */
	public String toXml() {
		// At most five decimals are written, so a value of 1/3 becomes "0.33333". A "C" term is
		// written as c="C" with no p.
		DecimalFormat df = new DecimalFormat("0.#####");
		StringBuilder xml = new StringBuilder();
		if (this.coefficient.text.equals("C")) {
			xml.append("<p c=\"C\"/>");
		} else {
			try {
				xml.append("<p c=\"" + df.format(value()) + "\" p=\"" + df.format(this.exponent.evaluate()) + "\"/>");
			} catch (MathException e) {
			}
		}
		return xml.toString();
	}

	/**
	 * Creates and returns the integration of this Term. Assumes that the
	 * coefficient is a constant number, not a variable.
	 * 
	 * @return The integration of this Term
	 */
	public Term integrate() {
		// A "C" term is returned as this instance, not a copy.
		if (this.coefficient.text.equals("C")) {
			return this;
		}
		Term result = this.copy();
		// With exponent 0, c becomes c*x and the value is unchanged. Otherwise 3x^2 becomes x^3:
		// the exponent goes up by one and the value is divided by the new exponent.
		if (this.exponent.evaluate() == 0.0d) {
			result.exponent.setNumber(1.0d);
		} else {
			double newExp = this.exponent.evaluate() + 1.0d;
			result.exponent.setNumber(newExp);
			result.setValue(value() / newExp);
		}
		return result;
	}

	public String toString() {
		StringBuilder xml = new StringBuilder();
		// Value 2.5 with exponent 1 gives "(2.5)*x", value 1 with exponent 1 gives "x", and value
		// -1 with exponent 0 gives "-1".
		if (this.coefficient.text.equals("C")) {
			return "C";
		}
		try {
			if (value() != 0.0d) {
				if (Math.abs(value()) == 1) {
					if (value() < 0) {
						xml.append("-");
					}
				} else {
					DecimalFormat df = new DecimalFormat("0.#####");
					xml.append("(").append(df.format(value())).append(")");
					if (this.exponent.evaluate() != 0.0d) {
						xml.append("*");
					}
				}
				if (this.exponent.evaluate() != 0.0d) {
					xml.append(this.variable);
					if (this.exponent.evaluate() != 1) {
						xml.append("^(").append(this.exponent.toString()).append(")");
					}
				} else if (Math.abs(value()) == 1) {
					xml.append("1");
				}
			} else {
				xml.append("0");
			}
		} catch (MathException e) {
		}
		return xml.toString();
	}

}
