/*
 * Single-variable polynomial held as a list of Term objects, each with an exponent and a
 * coefficient, plus a label and variable for its printed name. Arithmetic merges terms of equal
 * exponent through addTerm, and divide leaves its remainder on the dividend. To evaluate, the
 * terms are turned into an expression tree after the variable is written into the global AppState;
 * findRoot and newtonStep rely on this. getRoots strips roots with Newton's method and division
 * until degree two, then finishes with QuadraticSolver or the linear formula.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class Polynomial extends FunctionLabel implements Copyable, Comparable {
    public ExpressionNode cache;
    public boolean computed;
    /**
     * Number of prime marks in the printed name, raised by derivative. It is not the highest
     * exponent, which getDegree computes.
     */
    public int degree;
    /**
     * Set by normalize. It makes getName upper case and is written as the i attribute in XML.
     */
    public boolean normalized;
    /**
     * Remainder of the last divide call that used this polynomial as the dividend.
     */
    public Polynomial remainder;
    public List terms;
    public String variable;

    public Polynomial() {
        this.degree = 0;
        this.normalized = false;
        this.cache = null;
        this.computed = false;
        this.label = "f";
        this.variable = "x";
        this.terms = new ArrayList();
    }

    /**
     * Copies the label, variable, degree field, flag and a copy of each term. cache, computed and
     * remainder keep the constructor defaults.
     */
    public Polynomial copy() {
        Polynomial n = new Polynomial();
        n.label = this.label;
        n.variable = this.variable;
        n.degree = this.degree;
        n.normalized = this.normalized;
        n.terms.clear();
        Iterator it = this.terms.iterator();
        while (it.hasNext()) {
            Term current = ((Term) it.next()).copy();
            n.terms.add(current);
        }
        return n;
    }

    /**
     * Builds identityTerm plus the constant -x, the divisor getRoots uses to strip a found root.
     * For x = 0 the zero constant is removed.
     */
    public Polynomial linearFactor(double x) {
        Polynomial result = new Polynomial();
        Term t1 = Term.identityTerm();
        result.addTerm(t1);
        t1 = Term.constant(-1.0d * x);
        result.addTerm(t1);
        result.removeZeroTerms();
        return result;
    }

    /**
     * Works on a copy, so this polynomial keeps its signs.
     */
    public Polynomial negate() {
        Polynomial ret = copy();
        Iterator it = ret.terms.iterator();
        while (it.hasNext()) {
            Term current = (Term) it.next();
            current.coefficient.setNumber(-1.0d * current.coefficient.evaluate());
        }
        return ret;
    }

    /**
     * Differentiates term by term under the same label. The degree field grows by one, so the name
     * gains a prime mark.
     */
    public Polynomial derivative() {
        Polynomial result = new Polynomial();
        result.label = this.label;
        Iterator it = this.terms.iterator();
        while (it.hasNext()) {
            Term current = (Term) it.next();
            result.addTerm(current.derivative());
        }
        result.removeZeroTerms();
        result.degree = this.degree + 1;
        return result;
    }

    /**
     * For n of zero or less, this returns an unchanged copy.
     */
    public Polynomial nthDerivative(int n) {
        Polynomial result = copy();
        for (int i = 0; i < n; i++) {
            result = result.derivative();
        }
        return result;
    }

    /**
     * Repeats newtonStep, leaving the variable at each new estimate so that f can be evaluated
     * there. A null step means a zero derivative and ends the search. The loop stops once |f| is
     * at most 1e-8 or stops shrinking, and the result is accepted only if |f| < 0.1. An estimate
     * that rounds to an integer at four decimals is snapped to it: 1.99999 gives 2.0, while
     * 1.2345678 is returned as is.
     */
    public Double findRoot(Polynomial f, Polynomial df, double startpoint) {
        double myvar;
        double lastS = 0.0d;
        Double variableValue = startpoint;
        while (true) {
            variableValue = newtonStep(f, df, variableValue.doubleValue());
            if (variableValue == null) {
                return null;
            }
            AppState.getInstance().setVariable(this.variable, variableValue.doubleValue());
            myvar = Math.abs(f.toFunction().evaluate());
            // stop once the residual is tiny or no longer shrinking
            if (!(myvar > Math.pow(10.0d, -8.0d)) || (!(lastS > myvar) && lastS != 0.0d)) {
                break;
            }
            lastS = myvar;
        }
        if (myvar < 0.1d) {
            if (((double) Math.round(Math.pow(10.0d, 4.0d) * variableValue.doubleValue())) / Math.pow(10.0d, 4.0d) != ((double) Math.round(variableValue.doubleValue()))) {
                return variableValue;
            }
            return new Double(Math.round(Math.pow(10.0d, 4.0d) * variableValue.doubleValue()) / Math.pow(10.0d, 4.0d));
        }
        return null;
    }

    /**
     * Opening tag only: n is the escaped label, d the degree field and i the flag as 1 or 0. toXml
     * appends the terms and the closing tag.
     */
    public String toXmlTag(String tagName) {
        return "<" + tagName + " n=\"" + XmlEscaper.escape(this.label) + "\" d=\"" + this.degree + "\" i=\"" + (this.normalized ? "1" : "0") + "\">";
    }

    public void addTerm(Term neu) {
        addTermMerging(neu, true);
    }

    /**
     * With merge on, neu's value is added to every stored term with the same exponent and neu
     * itself is dropped. Otherwise the neu object itself is appended, so later changes to it show
     * up here.
     */
    public void addTermMerging(Term neu, boolean merge) {
        boolean added = false;
        if (merge) {
            Iterator it = this.terms.iterator();
            while (it.hasNext()) {
                Term current = (Term) it.next();
                if (current.exponent.evaluate() == neu.exponent.evaluate()) {
                    added = true;
                    current.add(neu.value());
                }
            }
        }
        if (!added) {
            this.terms.add(neu);
        }
    }

    /**
     * Adds copies, so p's terms are not shared with this polynomial.
     */
    public void addAll(Polynomial p) {
        Iterator it = p.terms.iterator();
        while (it.hasNext()) {
            addTerm(((Term) it.next()).copy());
        }
    }

    public int compareName(Polynomial polynomial) {
        return this.label.compareTo(polynomial.label);
    }

    /**
     * Returns the stored term, which callers may change in place. If there is none, it returns a
     * new zero term with that exponent, which is not added to the list.
     */
    public Term getTerm(double exp) {
        Iterator it = this.terms.iterator();
        while (it.hasNext()) {
            Term current = (Term) it.next();
            if (current.exponent.evaluate() == exp) {
                return current;
            }
        }
        Term ret = new Term();
        ret.exponent.setNumber(exp);
        ret.setValue(0.0d);
        return ret;
    }

    /**
     * Tries the nearest integer first and returns it if f is exactly zero there. Otherwise the
     * variable is set to startpoint, and f is evaluated again only when startpoint is not whole;
     * an exact zero returns startpoint. A zero derivative gives null, and any other case gives
     * startpoint - f/f'. For f = x^2 - 2 at 1.5, that is 1.5 - 0.25/3, about 1.4167.
     */
    public Double newtonStep(Polynomial f, Polynomial df, double startpoint) {
        AppState.getInstance().setVariable(this.variable, (double) Math.round(startpoint));
        double value = f.toFunction().evaluate();
        if (value == 0.0d) {
            return new Double((double) Math.round(startpoint));
        }
        AppState.getInstance().setVariable(this.variable, startpoint);
        if (((double) Math.round(startpoint)) != startpoint) {
            value = f.toFunction().evaluate();
        }
        if (value == 0.0d) {
            return new Double(startpoint);
        }
        double dvalue = df.toFunction().evaluate();
        if (dvalue == 0.0d) {
            return null;
        }
        return new Double(startpoint - (value / dvalue));
    }

    /**
     * Works like a merging add, but subtracts. When no exponent matches, neu is negated in place
     * and appended, which is why subtractAll passes copies.
     */
    public void subtractTerm(Term neu) {
        boolean added = false;
        Iterator it = this.terms.iterator();
        while (it.hasNext()) {
            Term current = (Term) it.next();
            if (current.exponent.evaluate() == neu.exponent.evaluate()) {
                added = true;
                current.add(-neu.value());
            }
        }
        if (!added) {
            neu.setValue(-neu.value());
            this.terms.add(neu);
        }
    }

    /**
     * Long division on a copy, one exponent per step, from the dividend's degree down to the
     * divisor's. Each step divides the dividend's term by the divisor's leading term, adds the
     * result to the quotient and subtracts divisor times it. getTerm supplies zero terms for
     * missing exponents. Example: (x^2 - 1)/(x - 1) takes x, leaving x - 1, then 1, leaving zero,
     * so the quotient is x + 1.
     */
    public Polynomial divide(Polynomial divisor) {
        Polynomial dividend = copy();
        Polynomial result = new Polynomial();
        double dividendIndex = dividend.getDegree();
        double divisorIndex = divisor.getDegree();
        while (dividendIndex >= divisorIndex) {
            Term dividedTerms = dividend.getTerm(dividendIndex).divide(divisor.getTerm(divisorIndex));
            result.addTerm(dividedTerms);
            Polynomial temp1 = new Polynomial();
            temp1.addTerm(dividedTerms);
            Polynomial temp2 = new Polynomial();
            dividend.subtractAll(divisor.multiply(temp1));
            dividendIndex -= 1.0d;
        }
        this.remainder = dividend;
        result.removeZeroTerms();
        return result;
    }

    public int compareTo(Object o) {
        return compareName((Polynomial) o);
    }

    /**
     * Multiplies every pair of terms. Products with equal exponents merge through addTerm.
     */
    public Polynomial multiply(Polynomial p) {
        Polynomial result = new Polynomial();
        for (int i = 0; i < this.terms.size(); i++) {
            Term firstTerm = (Term) this.terms.get(i);
            for (int j = 0; j < p.terms.size(); j++) {
                Term secondTerm = (Term) p.terms.get(j);
                result.addTerm(firstTerm.multiply(secondTerm));
            }
        }
        return result;
    }

    /**
     * Joins the children of each term's tree into one expression. A "+" is inserted before a later
     * term only when its value is positive.
     */
    public ExpressionNode toFunction() {
        ExpressionNode expression = new ExpressionNode();
        int j = 0;
        Iterator it = this.terms.iterator();
        while (it.hasNext()) {
            Term i = (Term) it.next();
            if (j > 0 && j < this.terms.size() && i.value() > 0.0d) {
                expression.appendChild(new TextElement("+"));
            }
            Iterator childIterator = i.toTree().children.iterator();
            while (childIterator.hasNext()) {
                expression.appendChild((ExpressionNode) childIterator.next());
            }
            j++;
        }
        return expression;
    }

    /**
     * Uses English case rules, so the name does not depend on the device locale.
     */
    public String getName() {
        return this.normalized ? this.label.toUpperCase(Locale.ENGLISH) : this.label.toLowerCase(Locale.ENGLISH);
    }

    public void subtractAll(Polynomial p) {
        Iterator it = p.terms.iterator();
        while (it.hasNext()) {
            subtractTerm(((Term) it.next()).copy());
        }
    }

    public String getFullName() {
        return getName() + getPrimeMarks();
    }

    /**
     * Gives one apostrophe per degree count, then the variable in parentheses: label f, degree 2
     * and variable x give f''(x) via getFullName.
     */
    public String getPrimeMarks() {
        StringBuilder ret = new StringBuilder();
        for (int i = 0; i < this.degree; i++) {
            ret.append("'");
        }
        return ret.append("(").append(this.variable).append(")").toString();
    }

    /**
     * Works on a copy. While the degree is above two, a zero constant term records the root 0 and
     * lowers every exponent by one. Otherwise Newton's method starts from 0, ±1, ±2, ±3, ±5 and
     * ±10 in turn, and the first root found is recorded and divided out. If every start fails, the
     * roots found so far are returned. A quadratic remainder goes to QuadraticSolver, a linear one
     * gives -c/b, and a constant adds nothing.
     */
    public List getRoots() throws InvalidInputException {
        List<CalcResult> erg = new ArrayList<CalcResult>();
        Polynomial current = copy();
        while (current.getDegree() > 2.0d) {
            boolean epsilon;
            if (current.getTerm(0.0d).value() == 0.0d) {
                epsilon = true;
            } else {
                epsilon = false;
            }
            if (epsilon) {
                erg.add(new CalcResult(0.0d));
                Iterator it = current.terms.iterator();
                while (it.hasNext()) {
                    Term t = (Term) it.next();
                    t.exponent.setNumber(t.exponent.evaluate() - 1.0d);
                }
            } else {
                Polynomial ableitung = current.derivative();
                Double myroot = findRoot(current, ableitung, 0.0d);
                if (myroot == null) {
                    myroot = findRoot(current, ableitung, -1.0d);
                }
                if (myroot == null) {
                    myroot = findRoot(current, ableitung, 1.0d);
                }
                if (myroot == null) {
                    myroot = findRoot(current, ableitung, -2.0d);
                }
                if (myroot == null) {
                    myroot = findRoot(current, ableitung, 2.0d);
                }
                if (myroot == null) {
                    myroot = findRoot(current, ableitung, -3.0d);
                }
                if (myroot == null) {
                    myroot = findRoot(current, ableitung, 3.0d);
                }
                if (myroot == null) {
                    myroot = findRoot(current, ableitung, -5.0d);
                }
                if (myroot == null) {
                    myroot = findRoot(current, ableitung, 5.0d);
                }
                if (myroot == null) {
                    myroot = findRoot(current, ableitung, -10.0d);
                }
                if (myroot == null) {
                    myroot = findRoot(current, ableitung, 10.0d);
                }
                if (myroot == null) {
                    return erg;
                }
                erg.add(new CalcResult(myroot.doubleValue()));
                Polynomial p2 = linearFactor(myroot.doubleValue());
                current = current.divide(p2);
            }
        }
        QuadraticSolver f2;
        if (current.getDegree() == 2.0d) {
            f2 = new QuadraticSolver();
            f2.quadraticTerm.setNumber(current.getTerm(2.0d).value());
            f2.linearTerm.setNumber(current.getTerm(1.0d).value());
            f2.constantTerm.setNumber(current.getTerm(0.0d).value());
            Iterator i = f2.solve().iterator();
            while (i.hasNext()) {
                erg.add((CalcResult) i.next());
            }
        } else if (current.getDegree() == 1.0d) {
            erg.add(new CalcResult(-(current.getTerm(0.0d).value() / current.getTerm(1.0d).value())));
        }
        return erg;
    }

    public String toXml() {
        StringBuilder ret = new StringBuilder();
        ret.append(toXmlTag("pf"));
        Iterator it = this.terms.iterator();
        while (it.hasNext()) {
            ret.append(((Term) it.next()).toXml());
        }
        return ret.append("</pf>\n").toString();
    }

    /**
     * Highest exponent among terms with a nonzero value, never below 0.
     */
    public double getDegree() {
        double max = 0.0d;
        Iterator it = this.terms.iterator();
        while (it.hasNext()) {
            Term current = (Term) it.next();
            double temp = current.exponent.evaluate();
            if (temp > max && current.value() != 0.0d) {
                max = temp;
            }
        }
        return max;
    }

    /**
     * Integrates each term into a new polynomial. That polynomial starts unnormalized, so the
     * integration constant is added before the flag is set.
     */
    public Polynomial normalize() throws EvalException, InvalidInputException {
        Polynomial result = new Polynomial();
        result.label = this.label;
        Iterator it = this.terms.iterator();
        while (it.hasNext()) {
            result.addTerm(((Term) it.next()).integrate());
        }
        if (!result.normalized) {
            result.addTerm(Term.integrationConstant());
        }
        result.normalized = true;
        return result;
    }

    /**
     * True when getDegree is 0 and the constant term's value is 0.
     */
    public boolean isZero() {
        if (getDegree() != 0.0d) {
            return false;
        }
        double value = getTerm(0.0d).value();
        return value == 0.0d;
    }

    /**
     * Removes zero-valued terms one at a time and rescans after each removal, since the list
     * shifts. It stops once one term remains, so a zero polynomial keeps a single term.
     */
    public void removeZeroTerms() {
        if (this.terms.size() > 1) {
            boolean change;
            do {
                change = false;
                for (int i = 0; i < this.terms.size() && !change; i++) {
                    Term current = (Term) this.terms.get(i);
                    if (current.value() == 0.0d) {
                        this.terms.remove(current);
                        change = true;
                    }
                }
                if (this.terms.size() <= 1) {
                    return;
                }
            } while (change);
        }
    }

    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append(getFullName());
        ret.append(" = ");
        try {
            if (false) {
                throw (MathException) null;
            }
            ret.append(toFunction());
        } catch (MathException e) {
        }
        return ret.toString();
    }
}
