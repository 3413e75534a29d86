/*
 * Models a term made of a base Polynomial times the text e raised to a power Polynomial.
 * derivative and normalize build results from copies, handing an x-dependent base to
 * ProductFunction2. Results from normalize are marked normalized, which makes toFunction append an
 * integration constant. toFunction, toString and toXml all render the base, then e, then the
 * power.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PowerFunction extends LogTerm {
    public ExpressionNode exponent;
    public Polynomial power;

    public PowerFunction() {
        // The default power is a one-term polynomial holding the identity term; any MathException
        // is only printed.
        exponent = new TextElement("e");
        power = new Polynomial();
        try {
            power.addTerm(Term.identityTerm());
        } catch (MathException e) {
            e.printStackTrace();
        }
    }

    public PowerFunction(Polynomial base, Polynomial power) {
        exponent = new TextElement("e");
        this.base = base;
        this.power = power;
    }

    /**
     * Differentiates the term, raising degree when the base is constant.
     */
    public Polynomial derivative() {
        PowerFunction function = copy();
        // For base 3 and power 2x the new base is 0 + 3·2, giving 6 times e to the 2x.
        if (function.base.getDegree() == 0.0) {
            // constant factor: only the exponent contributes
            Polynomial base = function.base;
            Polynomial exponent = power;
            Polynomial baseDerivative = base.copy().derivative();
            Polynomial exponentDerivative = exponent.copy().derivative();
            function.base = baseDerivative.copy();
            function.base.addAll(base.multiply(exponentDerivative));
            function.degree++;
            return function;
        } else {
            // For a base of nonzero degree, the result comes from ProductFunction2.derivative,
            // with the base on the left and a PowerFunction sharing this exponent and power on the
            // right.
            ProductFunction2 product = new ProductFunction2();
            product.left = function.base;
            PowerFunction right = new PowerFunction();
            right.exponent = exponent;
            right.power = power;
            product.right = right;
            return product.derivative();
        }
    }

    /**
     * Applies derivative n times to a copy; n of 0 or less returns the copy unchanged.
     */
    public Polynomial nthDerivative(int n) {
        Polynomial result = copy();
        for (int i = 0; i < n; i++) {
            result = result.derivative();
        }
        return result;
    }

    public PowerFunction copy() {
        PowerFunction result = new PowerFunction();
        result.variable = variable;
        result.degree = degree;
        result.normalized = normalized;
        result.base = base.copy();
        // The base and power are copied, but the exponent node is shared with the original.
        result.exponent = exponent;
        result.power = power.copy();
        return result;
    }

    public ExpressionNode toFunction() {
        ExpressionNode result = new ExpressionNode();
        // A base whose text is exactly f(x) = 1 is left out, so a unit factor is not shown.
        if (!base.toString().equals("f(x) = 1")) {
            result.addChild(base.toFunction());
        }
        result.appendChild(exponent);
        ExpressionNode exponentNode = new PowerTerm();
        exponentNode.appendChild(power.toFunction());
        result.appendChild(exponentNode);
        if (normalized) {
            result.appendChild(Term.integrationConstant().toTree());
        }
        return result;
    }

    /**
     * Only degree 0 defers to the superclass; any other degree reports no roots.
     */
    public List getRoots() throws InvalidInputException {
        if (degree == 0) {
            return super.getRoots();
        } else {
            return new ArrayList();
        }
    }


    public String toXml() {
        // After the tag from toXmlTag, a c child holds the base and an f child the power before
        // </e> closes it.
        return toXmlTag("e") + "<c>" + base.toXml() + "</c><f>" + power.toXml() + "</f></e>\n";
    }

    public Polynomial normalize() {
        // With base x and power x, this yields x·g minus 1·g, where g is e^x normalized (base 1
        // divided by the power's derivative 1).
        if (base.toFunction().toString().contains("x")) {
            // base depends on x: split into a sum of two products
            Polynomial function = base.copy();
            // g keeps the power and exponent but gets base 1, so it always goes down the branch
            // without x.
            PowerFunction g = this.copy();
            g.base.terms.clear();
            g.base.addTerm(Term.one());
            SumTerm sum = new SumTerm();
            ProductFunction2 term = new ProductFunction2();
            term.left = function;
            term.right = g.normalize();
            sum.addTerm(term);
            term = new ProductFunction2();
            term.left = function.derivative();
            term.right = g.normalize();
            ProductFunction2 term2 = new ProductFunction2();
            Polynomial left = new Polynomial();
            left.addTerm(Term.constant(-1.0));
            term2.left = left;
            term2.right = term;
            sum.addTerm(term2);
            sum.normalized = true;
            return sum;
        } else {
            PowerFunction result = this.copy();
            // Base 6 and power 2x give base 3, since the power's derivative is 2.
            result.base = result.base.divide(power.derivative());
            result.normalized = true;
            return result;
        }
    }

    public boolean isZero() {
        // Zero exactly when the base is zero, since e to any power is never zero.
        return base.isZero();
    }

    public String toString() {
        // Produces (base)*((e)^(power)), without the base part when it is f(x) = 1; an exception
        // keeps the text built so far.
        StringBuilder b = new StringBuilder();
        try {
            if (!base.toString().equals("f(x) = 1")) {
                b.append("(");
                b.append(base.toString());
                b.append(")*");
            }
            b.append("((");
            b.append(exponent.toString());
            b.append(")^(");
            b.append(power.toFunction().toString());
            b.append("))");
        } catch (Exception ignore) {
        }
        return b.toString();
    }
}
