/*
 * Models a function of the form in the class comment. coefficient is c(x), exponent holds the
 * inner polynomial g(x), and rootTerm holds the power m/n with a scale factor. normalize builds an
 * antiderivative by raising the power by one, and derivative applies the chain rule; both return a
 * new RootFunction that shares this object's inner polynomial. toFunction, toString and toXml
 * render the three parts, and a normalized result gets an integration constant appended when
 * drawn.
 */
package unnamed;

import java.util.List;

public class RootFunction extends Polynomial // f(x) = c(x) * [g(x)]^(m/n)
 {
    public Polynomial coefficient = new Polynomial();
    public Fraction rootTerm;
    public Polynomial exponent = new Polynomial();

    /**
     * Defaults are coefficient Term.one(), inner polynomial Term.identityTerm() and power 1/2; a
     * MathException here is swallowed, and the fields after the failing step stay unset.
     */
    public RootFunction() {
        try {
            this.coefficient.addTerm(Term.one());
            this.exponent.addTerm(Term.identityTerm());
            this.rootTerm = new Fraction("1", "2");
        } catch (MathException e) {
        }
    }

    /**
     * Replaces only the inner polynomial; coefficient and power keep their defaults.
     */
    public RootFunction(Polynomial poly) {
        this();
        exponent = poly;
    }

    @Override
    public Polynomial normalize() throws EvalException {
        // This is an exact class check, so subclasses of RationalFunction are not rejected here.
        if (coefficient.getClass() == RationalFunction.class) {
            throw new EvalException("RootFunction.integrate() does not support rational coefficients");
        }

        // The new numerator is m + n, so the power rises by one: 1/2 becomes 3/2.
        ValueNode newDenominator = new ValueNode(rootTerm.getNumerator().evaluate() + rootTerm.getDenominator().evaluate() + "");
        Fraction newRootTerm = new Fraction(newDenominator, rootTerm.getDenominator());

        Polynomial denominatorPoly = new Polynomial();
        denominatorPoly.addTerm(new Term(rootTerm.getDenominator(), new ValueNode("0")));
        Polynomial newCoefficient = new Polynomial();
        newCoefficient.addTerm(new Term(newDenominator, new ValueNode("0")));
        // The coefficient is c * n over g' * (m + n); with c = 1, g' = 2 and power 1/2, that is 2
        // over 6.
        RationalFunction coeff = new RationalFunction(coefficient.multiply(denominatorPoly), exponent.derivative().multiply(newCoefficient));

        // When both sides are constant, the quotient is evaluated, turned into a fraction by
        // FractionConverter, and rebuilt as integer over integer; both parts' texts must parse as
        // integers.
        if (coeff.numerator.getDegree() == 0 && coeff.denominator.getDegree() == 0) {
            Fraction frac = FractionConverter.toFraction(Double.valueOf(coeff.toFunction().evaluate()));

            Polynomial newNum = new Polynomial();
            newNum.addTerm(new Term(Integer.valueOf(frac.getNumerator().toString()).toString(), "0"));

            Polynomial newDenom = new Polynomial();
            newDenom.addTerm(new Term(Integer.valueOf(frac.getDenominator().toString()).toString(), "0"));
            if (frac != null) {
                coeff = new RationalFunction(newNum, newDenom);
            }
        }
        RootFunction result = new RootFunction();
        // The normalized flag makes toFunction append an integration constant.
        result.normalized = true;
        result.coefficient = coeff;
        result.rootTerm = newRootTerm;
        result.exponent = exponent;
        return result;
    }

    @Override
    public boolean isZero() {
        return (this.coefficient.isZero() || this.exponent.isZero());
    }

    @Override
    public ExpressionNode toFunction() {
        ExpressionNode result = new ExpressionNode();
        ExpressionNode mainTerm;

        // With |m| = 1 the inner polynomial is drawn as it is; otherwise it gets a power node
        // whose text drops the sign and a ".0" suffix, so -3.0 becomes 3, because the sign is
        // shown by the fraction form below.
        if (Math.abs(rootTerm.getNumerator().evaluate()) == 1) {
            mainTerm = exponent.toFunction();
        } else {
            mainTerm = new ExpressionNode();
            mainTerm.appendChild(exponent.toFunction());
            if (Math.abs(rootTerm.getNumerator().evaluate()) != 1) {
                mainTerm.appendChild(new PowerTerm(rootTerm.getNumerator().toString().replace("-", "").replace(".0", "")));
            }
        }

        Fraction coeff = null;
        // A constant coefficient is also kept as a fraction, so its numerator and denominator can
        // be placed separately.
        if (coefficient.getDegree() == 0) {
            coeff = FractionConverter.toFraction(Double.valueOf(coefficient.toFunction().evaluate()));
        }

        // Only a root index other than 1 wraps the term in a root node.
        if (rootTerm.getDenominator().evaluate() != 1) {
            mainTerm = new RootTerm(mainTerm, rootTerm.getDenominator());
        }

        // A negative power, from the numerator or from the scale, puts the term in a denominator:
        // c over the term, or for a constant p/q with q not 1, p over q times the term.
        if (rootTerm.getNumerator().evaluate() < 0 || rootTerm.scale < 0) {
            if (coeff == null) {
                result.appendChild(new Fraction(coefficient.toFunction(), mainTerm));
            } else {
                if (coeff.getDenominator().evaluate() == 1.0) {
                    result.appendChild(new Fraction(coeff.getNumerator(), mainTerm));
                } else {
                    ExpressionNode den = new ExpressionNode();
                    den.addChild(coeff.getDenominator());
                    den.appendChild(mainTerm);
                    mainTerm = new Fraction(coeff.getNumerator(), den);
                    result.appendChild(mainTerm);
                }
            }
        } else {
            // In the positive case the coefficient is drawn in front only when it does not
            // evaluate to 1.
            if (coefficient.toFunction().evaluate() != 1) {
                result.addChild(coefficient.toFunction());
            }
            result.appendChild(mainTerm);
        }

        if (normalized) {
            result.appendChild(Term.integrationConstant().toTree());
        }
        return result;
    }

    @Override
    public List getRoots() throws InvalidInputException {
        // With a negative power g sits in the denominator, so the coefficient's roots are
        // returned; otherwise only the roots of g are returned.
        if (rootTerm.getNumerator().evaluate() < 0) {
            return coefficient.getRoots();
        }
        return exponent.getRoots();
    }

    @Override
    public String toString() {
        try {
            // A power of 0.5 prints as "c * sqrt(g)", any other power as "c * (g)^(m/n)"; a
            // MathException yields an empty string.
            return coefficient.toString() + " * " + (rootTerm.evaluate() == 0.5 ? "sqrt(" + exponent.toString() : "(" + exponent.toString() + ")^(" + rootTerm.toString()) + ")";
        } catch (MathException e) {
        }
        return "";
    }

    @Override
    public Polynomial negate() {
        // Only the coefficient of the copy is negated; the power and the inner polynomial stay as
        // they are.
        RootFunction result = (RootFunction) this.copy();
        result.coefficient = result.coefficient.negate();
        return result;
    }

    @Override
    public String toXml() {
        StringBuilder builder = new StringBuilder();
        builder.append(toXmlTag("r"));
        builder.append("<c>");
        builder.append(coefficient.toXml());
        builder.append("</c>");
        try {
            // The power is written as its evaluated decimal, not as m and n; any failure writes
            // 0.5.
            builder.append("<f e=\"" + rootTerm.evaluate() + "\">");
        } catch (Exception e) {
            builder.append("<f e=\"0.5\">");
        }
        builder.append(exponent.toXml());

        builder.append("</f>");
        builder.append("</r>\n");

        return builder.toString();
    }

    @Override
    public Polynomial derivative() {
        try {
            // Only a constant coefficient is supported; the ParseException is rethrown unchecked
            // through rethrow.
            if (coefficient.getDegree() > 0) {
                throw new ParseException("RootFunction.derivate() does not support coefficients with variable x");
            }

            // By the chain rule the new factor is c * scale * m over n, times g'; with c = 1,
            // scale 1 and power 1/2, that is 1/2 * g'.
            ValueNode coeff = new ValueNode("" + coefficient.toFunction().evaluate() * rootTerm.scale * rootTerm.getNumerator().evaluate());
            Fraction newDenominator = new Fraction(coeff, rootTerm.getDenominator());


            Polynomial newCoefficient = new Polynomial();
            newCoefficient.addTerm(new Term(newDenominator, new ValueNode("0")));
            newCoefficient = exponent.derivative().multiply(newCoefficient);

            // The new power numerator is scale * m - n, so 1/2 becomes -1/2.
            ValueNode newPower = new ValueNode("" + (rootTerm.scale * rootTerm.getNumerator().evaluate() - rootTerm.getDenominator().evaluate()));
            Fraction newRootTerm = new Fraction(newPower, rootTerm.getDenominator());

            RootFunction result = new RootFunction();
            result.degree = this.degree + 1;
            result.coefficient = newCoefficient;
            result.rootTerm = newRootTerm;
            // The result shares this object's inner polynomial rather than a copy of it.
            result.exponent = exponent;
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Polynomial copy() {
        RootFunction poly = new RootFunction();
        poly.label = label;
        poly.variable = variable;
        poly.degree = degree;
        poly.normalized = normalized;
        poly.coefficient = coefficient.copy();
        // rootTerm is rebuilt from the text of its numerator and denominator, and keeps its scale.
        poly.rootTerm = new Fraction(rootTerm.getNumerator().toString(), rootTerm.getDenominator().toString());
        poly.rootTerm.scale = rootTerm.scale;
        poly.exponent = exponent.copy();
        return poly;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
