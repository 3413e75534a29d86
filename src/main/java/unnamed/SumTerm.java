/*
 * Represents a sum whose summands are Polynomial objects kept in terms2, separate from the
 * inherited terms list. Rendering, XML and string output, and differentiation, normalization and
 * negation each walk terms2 and delegate to every summand. derivative, normalize, negate and
 * nthDerivative return new SumTerm objects, while addTerm and subtractTerm change this sum in
 * place. Plain Term values are merged into the first summand whose class is exactly Polynomial.
 * getRoots relies on derivative and findRoot and returns at most one root when there are several
 * summands.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

//  a sum of terms
public class SumTerm extends Polynomial {

    /**
     * Raw list of Polynomial summands; the casts throughout assume nothing else is stored in it.
     */
    public List terms2 = new ArrayList<Polynomial>();

    public SumTerm() {
    }

    public void addTerm(Polynomial term) {
        this.terms2.add(term);
    }

    /**
     * Chooses by exact class, so subclasses fall to the last branch. RootFunction counts as
     * negative when its coefficient evaluates below 0 and its root term above 0. A plain
     * Polynomial counts when its first term's value is below 0, and ElementaryFunction and
     * PowerFunction when their base evaluates below 0. ProductFunction2 is judged by its left
     * factor, and anything else by the scale of its expression.
     */
    public final boolean isNegativeTerm(Polynomial poly) {
        if (poly.getClass() == RootFunction.class) {
            RootFunction rf = ((RootFunction) poly);
            if (rf.coefficient.toFunction().evaluate() < 0 && rf.rootTerm.evaluate() > 0) {
                return true;
            }
        } else if (poly.getClass() == Polynomial.class) {
            if (poly.terms.size() > 0 && ((Term) poly.terms.get(0)).value() < 0) {
                return true;
            }
        } else if (poly.getClass() == ElementaryFunction.class) {
            if (((ElementaryFunction) poly).base.toFunction().evaluate() < 0) {
                return true;
            }
        } else if (poly.getClass() == PowerFunction.class) {
            if (((PowerFunction) poly).base.toFunction().evaluate() < 0) {
                return true;
            }
        } else if (poly.getClass() == ProductFunction2.class) {
            return isNegativeTerm(((ProductFunction2) poly).left);
        } else if (poly.toFunction().getScale() < 0) {
            return true;
        }
        return false;
    }

    @Override
    public ExpressionNode toFunction() {

        ExpressionNode sumNode = new ExpressionNode();

        int n = 0;
        for (Polynomial poly : (List<Polynomial>) this.terms2) {
            if (n > 0) {
                // No "+" is placed before the first summand or before a summand judged negative,
                // so summands p and q with q negative give p's nodes followed directly by q's.
                if (!isNegativeTerm(poly)) {
                    //	append a "+" if the term is not negative
                    sumNode.appendChild(new TextElement("+"));
                }
            }
            //	increase term counter
            n++;

            ExpressionNode subnode = poly.toFunction();
            // A summand wrapped in a single plain ExpressionNode is unwrapped so its children join
            // the sum directly.
            if (subnode.children.size() == 1 && ((ExpressionNode) subnode.children.get(
                    0)).getClass() == ExpressionNode.class) {
                subnode = (ExpressionNode) subnode.children.get(0);
            }
            // A leading "+" element is removed from the first summand only.
            if (n == 1 && subnode.children.size() > 0 && ((ExpressionNode) subnode.children.get(
                    0)).getClass() == TextElement.class && ((ExpressionNode) subnode.children.get(
                    0)).text.equals("+")) {
                subnode.children.remove(0);
            }
            //	append the term
            sumNode.appendChild(subnode);
        }
        return sumNode;
    }

    public int termCount() {
        return this.terms2.size();
    }

    public void clearTerms() {
        this.terms2.clear();
    }

    @Override
    public List getRoots() throws InvalidInputException {
        // A single summand answers for itself. Otherwise the derivative is used, and findRoot adds
        // at most one CalcResult.
        if (this.terms2.size() == 1) {
            return ((Polynomial) this.terms2.get(0)).getRoots();
        }

        List result = new ArrayList();
        SumTerm original = copy();

        //	compute the derivative
        Polynomial diff = original.derivative();

        // A derivative with no summands left yields an empty list.
        if (diff.isZero()) {
            return result;
        }

        Double ext = findRoot(original, diff, 0.0);

        if (ext != null) {
            result.add(new CalcResult(ext.doubleValue()));
        }

        return result;

    }

    @Override
    public String toXml() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toXmlTag("l"));
        for (Polynomial poly : (List<Polynomial>) this.terms2) {
            // Each summand's XML is wrapped in an f element inside the element opened by
            // toXmlTag("l").
            sb.append("<f>" + poly.toXml() + "</f>");
        }
        sb.append("</l>\n");
        return sb.toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Every summand is followed by "+", including the last, so summands a and b print as a+b+.
        for (Polynomial poly : (List<Polynomial>) this.terms2) {
            sb.append(poly.toString());
            sb.append("+");
        }
        return sb.toString();
    }

    @Override
    public boolean isZero() {
        // True only when there are no summands, whatever their values.
        return this.terms2.size() == 0;
    }

    @Override
    public Polynomial derivative() {

        //	derive each term
        SumTerm result = new SumTerm();
        result.label = this.label;
        for (Polynomial poly : (List<Polynomial>) this.terms2) {
            result.terms2.add(poly.derivative());
        }

        //	remove constant zero terms
        int i = 0;
        // Drops summands of degree 0 that evaluate to 0.0. i advances only when nothing was
        // removed, so no element is skipped.
        while (i < result.terms2.size()) {
            Polynomial poly = (Polynomial) result.terms2.get(i);
            if (poly.toFunction().evaluate() == 0.0 && poly.getDegree() == 0.0) {
                result.terms2.remove(i);
            } else {
                i++;
            }
        }

        result.degree = this.degree + 1;
        return result;
    }

    /**
     * @see Polynomial#normalize()
     */
    @Override
    public Polynomial normalize() throws EvalException, InvalidInputException {

        //	normalize each term
        SumTerm result = new SumTerm();
        result.label = this.label;
        for (Polynomial poly : (List<Polynomial>) this.terms2) {
            result.terms2.add(poly.normalize());
        }

        result.normalized = true;
        return result;

    }

    @Override
    public Polynomial nthDerivative(int n) {
        Polynomial temp = this.copy();
        // An n of 0 or less returns an unchanged copy.
        for (int i = 0; i < n; i++) {
            temp = temp.derivative();
        }
        return temp;
    }

    /**
     * @see Polynomial#addTerm(unnamed.Term)
     */
    @Override
    public void addTerm(Term term) {
        // Merges into the first summand whose exact class is Polynomial and clears its zero terms.
        // If there is none, a new Polynomial holding the term is appended.
        for (int i = 0; i < this.terms2.size(); i++) {
            if (((Polynomial) this.terms2.get(i)).getClass() == Polynomial.class) {
                ((Polynomial) this.terms2.get(i)).addTerm(term);
                ((Polynomial) this.terms2.get(i)).removeZeroTerms();
                return;
            }
        }
        Polynomial poly = new Polynomial();
        poly.addTerm(term);
        this.terms2.add(poly);
    }

    /**
     * @see Polynomial#negate()
     */
    @Override
    public Polynomial negate() {
        // Negates each summand of a copy, leaving this sum unchanged.
        SumTerm result = this.copy();
        for (int i = 0; i < result.terms2.size(); i++) {
            result.terms2.set(i, ((Polynomial) result.terms2.get(i)).negate());
        }
        return result;
    }

    /**
     * @see Polynomial#subtractTerm(unnamed.Term)
     */
    @Override
    public void subtractTerm(Term term) {
        // Same placement rule as addTerm(Term), subtracting instead of adding.
        for (int i = 0; i < this.terms2.size(); i++) {
            if (((Polynomial) this.terms2.get(i)).getClass() == Polynomial.class) {
                ((Polynomial) this.terms2.get(i)).subtractTerm(term);
                ((Polynomial) this.terms2.get(i)).removeZeroTerms();
                return;
            }
        }
        Polynomial poly = new Polynomial();
        poly.subtractTerm(term);
        this.terms2.add(poly);
    }

    @Override
    public SumTerm copy() {
        SumTerm copy = new SumTerm();
        copy.label = this.label;
        copy.variable = this.variable;
        copy.degree = this.degree;
        copy.normalized = this.normalized;

        //	clear the inherited terms
        copy.terms.clear();

        //	copy all summands
        for (Polynomial func : (List<Polynomial>) this.terms2) {
            // func.copy() has static type Polynomial, so addTerm(Polynomial) runs and appends each
            // copy as its own summand instead of merging it.
            copy.addTerm(func.copy());

        }

        return copy;
    }

}
