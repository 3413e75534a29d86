/*
 * Turns a parsed expression tree into one of several function shapes (plain polynomial, sum,
 * product, root, rational, polynomial fraction, named function, or e-based power) and returns null
 * when the tree fits none of them. The method first scans the children to set classification flags
 * and counts, then picks one branch in a fixed priority: sum or product, root, fraction, named
 * function, plain polynomial, and finally the e-based power form. Each branch builds its result by
 * calling simplify recursively on regrouped sub-nodes. Several steps write to the input nodes
 * (implicitMultiply, scale, appended children), and the static buffer keeps nodes across calls, so
 * the tree and the buffer are state shared between calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ExpressionSimplifier {
    /**
     * Collects nodes whose implicitMultiply flag was cleared in the e-based power branch; it is
     * static, shared by every caller, and is appended to on each such call without being cleared
     * in this class.
     */
    public static List buffer = new ArrayList();

    /**
     * Returns a Polynomial or one of the types this method assigns to a Polynomial result, or null
     * when the input is null or has an unsupported shape; callers must treat null as "cannot
     * simplify".
     */
    public static Polynomial simplify(ExpressionNode root) {
        if (root == null) {
            return null;
        }

        boolean single_fraction = false;
        boolean contains_root = false;
        boolean contains_abs = false;
        boolean contains_e = false;
        boolean contains_sum = false;
        boolean prev_is_sign = false;
        // A single child is either unwrapped by recursion (a plain group), or flagged as a
        // fraction, function or root so that the dispatch below handles it.
        if (root.children.size() == 1) {
            if (root.children.get(0).getClass() == Fraction.class) {
                single_fraction = true;
            }
            else if (root.children.get(0).getClass() == ExpressionNode.class) {
                return simplify((ExpressionNode) root.children.get(0));
            }
            else if (root.getClass() == AbsoluteNode.class || root.children.get(0).getClass() == AbsoluteNode.class) {
                contains_abs = true;
            } 
            else if (root.getClass() == RootTerm.class || root.children.get(0).getClass() == RootTerm.class) {
                contains_root = true;
            }

            // For a constant over a root, the denominator's RootFunction is reused with its root
            // term negated and the simplified numerator as its coefficient, so 3/√x becomes
            // 3·x^(-1/2); a numerator containing x instead falls through to the fraction branch.
            if (single_fraction) {
                // constant over a root: the root's exponent is negated.
                Fraction fraction = (Fraction) root.children.get(0);
                Polynomial denominator = simplify(fraction.getDenominator());
                if (denominator != null && denominator.getClass() == RootFunction.class) {
                    RootFunction rootFunction = (RootFunction) denominator;
                    rootFunction.rootTerm.negate();
                    if (!fraction.getNumerator().toString().contains("x")) {
                        rootFunction.coefficient = simplify(fraction.getNumerator());
                        if (rootFunction.coefficient == null) {
                            return null;
                        }
                        return rootFunction;
                    }
                }
            }
        }
        else if (root.children.size() == 0) {
            // a single expression
            if (root.getClass() == Fraction.class) {
                single_fraction = true;
            }
            else if (root.getClass() == AbsoluteNode.class) {
                contains_abs = true;
            }
        }
        else {
            // search within children
            int x_count = 0;
            boolean power_conflict = false;
            boolean contains_x = false;
            for (ExpressionNode child : (List<ExpressionNode>) root.children) {
                // Descends through wrapper groups whose first child is also a wrapper; at the
                // first group whose first child is something else, its children are scanned for
                // functions and x, and child is set to null so the per-child checks below are
                // skipped for it.
                while (child.getClass() == ExpressionNode.class && child.children.size() > 0) {
                    if (((ExpressionNode) child.children.get(0)).getClass() == ExpressionNode.class) {
                        child = (ExpressionNode) child.children.get(0);
                    }
                    else {
                        // check nested children for functions and the variable
                        for (ExpressionNode ch : (List<ExpressionNode>) child.children) {
                            if (ch.getClass() == AbsoluteNode.class) {
                                x_count += 1;
                                contains_abs = true;
                            }
                            if (ch.getClass() == RootTerm.class) {
                                x_count += 1;
                                contains_root = true;
                            }
                            if (ch.text.equals("e#") || ch.text.equals("e")) {
                                x_count += 1;
                                contains_e = true;
                            }
                            if (ch.getClass() == Fraction.class && ch.toString().contains("x")) {
                                x_count += 1;
                                single_fraction = true;
                            }
                            if (ch.text.equals("x") && ch.getClass() == ValueNode.class){
                                if (! contains_x) {
                                    x_count += 1;
                                }
                                contains_x = true;
                            }
                        }
                        // Setting child to null marks this wrapper as fully handled by the nested
                        // scan, so the direct checks below do not count it a second time.
                        child = null;
                        break;
                    }
                }

                if (child != null) {
                    if (child.getClass() == AbsoluteNode.class) {
                        x_count += 1;
                        // A function joined to a neighbour by implicit multiplication, as in 2sin
                        // x, is treated as part of a sum or product rather than a lone function.
                        if (child.implicitMultiply) {
                            contains_abs = true;
                            contains_sum = true;
                        }
                        else {
                            contains_abs = true;
                        }
                    }
                    if (child.getClass() == RootTerm.class) {
                        x_count += 1;
                        if (child.implicitMultiply) {
                            contains_root = true;
                            contains_sum = true;
                        }
                        else {
                            contains_root = true;
                        }
                    }
                    // prev_is_sign is set by the first + or - and never reset, so it affects every
                    // later e check and the root branch, where it adds a -1 coefficient and skips
                    // index 0.
                    if ((child.text.equals("+") || child.text.equals("-"))&&
                        child.getClass() == TextElement.class) {
                        prev_is_sign = true;
                    }
                    // Example: for children [2, e, power], the 2 sets x_count to 1; the e raises
                    // it to 2 and then, with no sign before it, lowers it back to 1 and clears
                    // contains_x, so 2e^… is kept as one e-based factor.
                    if (child.text.equals("e") && child.getClass() == TextElement.class) {
                        x_count += 1;
                        if (contains_x && !prev_is_sign) {
                            // an unsigned x before e is not counted separately.
                            x_count -= 1;
                            contains_x = false;
                        }
                        if (child.implicitMultiply) {
                            contains_sum = true;
                        }
                        contains_e = true;
                    }
                    if (child.getClass() == Fraction.class && (child.toString().contains("x") || contains_abs)) {
                        x_count += 1;
                        if (child.implicitMultiply) {
                            contains_sum = true;
                        }
                        single_fraction = true;
                    }
                    // A power whose text has x, applied after x when no e or sum has been seen, is
                    // a variable exponent on x and is rejected at once; a power after a sum or
                    // after a fraction, function or root (with no e and no x) is only marked as a
                    // conflict for the count checks below.
                    if (child.getClass() == PowerTerm.class) {
                        if (child.toString().contains("x") && ! contains_e && contains_x && ! contains_sum) {
                            return null;
                        }
                        if (contains_sum && ! contains_e) {
                            power_conflict = true;
                        }
                        if ((single_fraction || contains_abs || contains_root)&& !contains_e && !contains_x) {
                            power_conflict = true;
                        }
                    }
                    // The null check on text matters here because isNumericText and equals are
                    // called on it; a numeric value and x share one count through contains_x, so
                    // 3x adds a single factor.
                    if (child.text != null && (child.text.equals("x")|| child.isNumericText()) &&
                        child.getClass() == ValueNode.class) { 
                        if (! contains_x) {
                            x_count += 1; 
                        }
                        if (child.text.equals("x") && child.implicitMultiply) {
                            contains_sum = true;
                        }
                        contains_x = true;
                    }
                }
            }

            // With only one factor, a fraction, function or root that carries a conflicting power
            // has no branch that can represent it.
            if (x_count == 1 && (single_fraction || contains_abs || contains_root) && power_conflict) {
                // a single function term raised to a power is not handled here.
                return null;
            }

            // Example: children [3, x, +, sin x] give 1 for 3·x and 1 for the function, so x_count
            // is 2; the other flags are cleared so that only the sum branch below runs.
            if (x_count > 1) {
                // several factors: handled as a sum or a product.
                if (power_conflict) {
                    return null;
                }
                single_fraction = false;
                contains_root = false;
                contains_abs = false;
                contains_sum = true;
                contains_e = false;
            }
        }

        // The sum path splits children at + and -; each group is simplified on its own, and a - is
        // carried as the first child of the next group so that group keeps its sign, while a + is
        // dropped.
        if (contains_sum) {
            // if sum (y_1)(y_2) + (y_3)(y_4) ...
            SumTerm st = new SumTerm();
            ExpressionNode j = new ExpressionNode();
            for (int i=0; i<root.children.size(); i++) {
                ExpressionNode n = (ExpressionNode) root.children.get(i);
                if (!n.text.equals("+") && !n.text.equals("-")) {
                    j.appendChild(n);
                }
                
                if (n.text.equals("+") || n.text.equals("-") || i == root.children.size()-1) {
                    // The size limit prevents recursing on a group that holds every child (no sign
                    // was found), which would repeat this same call without end.
                    if (j.children.size() > 0 && j.children.size() < root.children.size()) {
                        Polynomial poly = simplify(j);
                        // One failing term clears the whole sum so that the product attempt below
                        // runs instead.
                        if (poly == null) {
                            st.clearTerms();
                            break;
                        }
                        st.addTerm(poly);
                    }
                    j = new ExpressionNode();
                    if (n.text.equals("-")) {
                        j.appendChild(n);
                    }
                }
            }

            // Example: [3, x, +, sin x] closes [3, x] at the + and [sin x] at the last child,
            // giving two terms and a SumTerm.
            if (st.termCount() > 1) {
                return st;
            }

            // otherwise try it as a product of two or three factors.
            List arr = new ArrayList();
            List imps = new ArrayList();
            ExpressionNode bef = new ExpressionNode();
            ExpressionNode gbef = null;
            for (ExpressionNode n : (List<ExpressionNode>) root.children) {
                // Implicit-multiply flags are cleared so the recursive calls see each factor
                // alone, not as part of a sum; imps records them so they can be set again.
                if (n.implicitMultiply ) {
                    n.setImplicitMultiply(false);
                    imps.add(n);
                }
                bef.appendChild(n);
                // Example: [A, B, P] with P a power gives groups [A] and [B, P]; a power in first
                // position has no previous group and becomes a factor of its own.
                if (n.getClass() == PowerTerm.class && gbef != null) {
                    // attach the power to the previous factor.
                    bef.removeChild(n);
                    gbef.appendChild(n);
                }
                else if (!(n.getClass() == TextElement.class && n.text.equals("-"))) {
                    arr.add(bef);
                    ExpressionNode nex = new ExpressionNode();
                    gbef = bef;
                    bef = nex;
                }
            }
            
            // Only two or three factors are accepted. The middle factor is null for two factors,
            // and every factor present must simplify.
            if (arr.size() > 1 && arr.size() < 4) {
                ProductFunction2 productFunction = new ProductFunction2();
                productFunction.left = simplify((ExpressionNode) arr.get(0));
                productFunction.right = simplify((ExpressionNode) arr.get(1));
                if (arr.size() > 2) {
                    productFunction.middle = simplify((ExpressionNode) arr.get(2));
                }

                // The flags are restored only in this accepted-size branch, after all factors have
                // been simplified.
                for (ExpressionNode n : (List<ExpressionNode>) imps) {
                    n.setImplicitMultiply(true);
                }

                if (productFunction.left != null && productFunction.right != null &&
                    (arr.size() < 3 || productFunction.middle != null)) {
                    return productFunction;
                }
            }
        }
        else if (contains_root) {
            // The field named exponent receives the simplified radicand, and rootTerm receives the
            // fraction (power on the radicand) / (root index).
            RootFunction rootFunction = new RootFunction();
            // After a leading sign the root term sits at index 1, and the result gets a
            // coefficient of -1.
            if (prev_is_sign) {
                rootFunction.coefficient = new Polynomial();
                rootFunction.coefficient.addTerm(Term.constant(-1));
            }
            RootTerm rt = null;
            if (root.getClass() == RootTerm.class) {
                rt = (RootTerm) root;
            }
            else if (((ExpressionNode) root.children.get(prev_is_sign ? 1 : 0)).getClass() == RootTerm.class) {
                rt = (RootTerm) root.children.get(prev_is_sign ? 1 : 0); // skip the leading sign.
            }
            if (rt != null) {
                ExpressionNode rad = rt.getRadicand();
                // a power on the radicand becomes the numerator of the exponent.
                double rad_coefficient = 1;
                // A radicand of the form [group, power] contributes the power's value as the
                // numerator. Example: a cube root of (x+1)^2 gives rootTerm 2/3 and the polynomial
                // x+1 as the simplified radicand.
                if (rad.getClass() == ExpressionNode.class && rad.children.size() == 2) {
                    if (((ExpressionNode) rad.children.get(0)).getClass() == ExpressionNode.class &&
                        ((ExpressionNode) rad.children.get(1)).getClass() == PowerTerm.class) {
                        rad_coefficient = ((ExpressionNode) rad.children.get(1)).evaluate();
                        rad = (ExpressionNode) rad.children.get(0);
                    }
                }

                rootFunction.exponent = simplify(rad);
                // Only a plain Polynomial radicand is accepted; a nested root, sum or other
                // subtype returns null.
                if (rootFunction.exponent == null || rootFunction.exponent.getClass() != Polynomial.class) {
                    return null;
                }
                rootFunction.rootTerm = new Fraction(new ValueNode(rad_coefficient), new ValueNode(rt.getIndex2().evaluate()));
                if (rootFunction.exponent != null) {
                    return rootFunction;
                }
            }
        }
        else if (single_fraction)
        {
            // A fraction at the root: a numerator whose text has x gives a RationalFunction, any
            // other numerator gives a PolynomialFraction, and either side failing to simplify
            // gives null.
            if (root.getClass() == Fraction.class) {
                Fraction fraction = (Fraction) root;
                if (fraction.getNumerator().toString().contains("x")) {
                    RationalFunction rationalFunction = new RationalFunction();
                    rationalFunction.numerator = simplify(fraction.getNumerator());
                    if (rationalFunction.numerator == null) {
                        return null;
                    }
                    rationalFunction.denominator = simplify(fraction.getDenominator());
                    if (rationalFunction.denominator == null) {
                        return null;
                    }
                    return rationalFunction;
                }
                else {
                    PolynomialFraction logTerm = new PolynomialFraction();
                    logTerm.numerator = simplify(fraction.getNumerator());
                    if (logTerm.numerator == null) {
                        return null;
                    }
                    logTerm.denominator = simplify(fraction.getDenominator());
                    if (logTerm.denominator == null) {
                        return null;
                    }
                    return logTerm;
                }
            }
            // Otherwise the children are scanned for the first fraction, after unwrapping
            // single-child groups; a - before it sets sign, which negates the first term of the
            // simplified numerator.
            double sign = 1;
            for (ExpressionNode a : (List<ExpressionNode>) root.children) {
                while (a.getClass() == ExpressionNode.class && a.children.size() == 1) {
                    a = (ExpressionNode) a.children.get(0);
                }
                if (a.text.equals("-")) {
                    sign = -1;
                }
                else if (a.getClass() == Fraction.class) {
                    Fraction fraction = (Fraction) a;
                    if (fraction.getNumerator().toString().contains("x")) {
                        RationalFunction rationalFunction = new RationalFunction();
                        rationalFunction.numerator = simplify(fraction.getNumerator());
                        if (rationalFunction.numerator == null) {
                            return null;
                        }
                        // Example: [-, x/2] simplifies x to a term with coefficient 1, which is
                        // set to -1 here, giving (-x)/2.
                        if (sign < 0 && rationalFunction.numerator.terms.size() > 0) {
                            Term t0 = (Term) rationalFunction.numerator.terms.get(0);
                            t0.setValue(-t0.coefficient.evaluate());
                        }
                        rationalFunction.denominator = simplify(fraction.getDenominator());
                        if (rationalFunction.denominator == null) {
                            return null;
                        }
                        // A fraction whose parts are not plain Polynomials is skipped and the scan
                        // moves on; if no fraction qualifies, the method reaches the final null.
                        if (rationalFunction.numerator != null && 
                            rationalFunction.numerator.getClass() == Polynomial.class &&
                            rationalFunction.denominator != null &&
                            rationalFunction.denominator.getClass() == Polynomial.class) {
                            return rationalFunction;
                        }
                    }
                    else {
                        PolynomialFraction logTerm = new PolynomialFraction();
                        logTerm.numerator = simplify(fraction.getNumerator());
                        if (logTerm.numerator == null) {
                            return null;
                        }
                        if (sign < 0 && logTerm.numerator.terms.size() > 0) {
                            Term t0 = (Term) logTerm.numerator.terms.get(0);
                            t0.setValue(-t0.coefficient.evaluate());
                        }
                        logTerm.denominator = simplify(fraction.getDenominator());
                        if (logTerm.denominator == null) {
                            return null;
                        }
                        if (
                            logTerm.numerator != null && 
                            logTerm.numerator.getClass() == Polynomial.class &&
                            logTerm.denominator != null &&
                            logTerm.denominator.getClass() == Polynomial.class) {
                            return logTerm;
                        }
                    }
                }
            }
        }
        else if (contains_abs) {
            // The function name comes from the AbsoluteNode; its children, regrouped under a new
            // group, or else its argument, are simplified into the field named exponent.
            ElementaryFunction elfunction = new ElementaryFunction();

            if (root.getClass() == AbsoluteNode.class) {
                AbsoluteNode absoluteNode = (AbsoluteNode) root;
                elfunction.functionName = absoluteNode.name;
                ExpressionNode _root = new ExpressionNode();
                for (ExpressionNode ech: (List<ExpressionNode>) root.children) {
                    _root.appendChild(ech);
                }
                elfunction.exponent = _root.children.size() > 0 ? simplify(_root) : simplify(absoluteNode.argument);
                if (elfunction.exponent == null) {
                    return null;
                }

                // A negative scale on the function node replaces the whole base with the constant
                // -1.
                if (root.getScale() < 0) {
                    // ensure the output value is negative.
                    elfunction.base.terms.clear();
                    elfunction.base.addTerm(Term.constant(-1));
                }
            }
            else {
                // Children are unwrapped from single-child groups; each step copies the wrapper's
                // implicitMultiply and scale onto the inner node, which changes the input tree.
                for (ExpressionNode r : (List<ExpressionNode>) root.children) {
                    // 2cos x ... implicit products
                    while (r.getClass() == ExpressionNode.class && r.children.size() == 1) {
                        boolean impMult = r.implicitMultiply;
                        double s = r.scale;
                        r = (ExpressionNode) r.children.get(0);
                        r.implicitMultiply = impMult;
                        r.scale = s;
                    }
                    // An implicitly multiplied factor becomes the base constant, signed by its
                    // scale or by its fraction numerator's scale. Example: [2 (implicit), cos x]
                    // gives base 2, name cos and argument x.
                    if (r.implicitMultiply) {
                        // an implicit factor sets the coefficient.
                        double sign = r.getScale();
                        if (r.getClass() == Fraction.class) {
                            Fraction fraction = (Fraction) r;
                            if (fraction.getNumerator().getScale() < 0) {
                                sign = fraction.getNumerator().getScale();
                            }
                        }
                        elfunction.base.terms.clear();
                        elfunction.base.addTerm(Term.constant((sign < 0 ? -1 : 1) * r.evaluate()));
                    }

                    if (r.getClass() == AbsoluteNode.class) {
                        AbsoluteNode absoluteNode = (AbsoluteNode) r;
                        elfunction.functionName = absoluteNode.name;
                        ExpressionNode _root = new ExpressionNode();
                        for (ExpressionNode ech: (List<ExpressionNode>) r.children) {
                            _root.appendChild(ech);
                        }
                        elfunction.exponent = _root.children.size() > 0 ? simplify(_root) : simplify(absoluteNode.argument);
                        if (elfunction.exponent == null) {
                            return null;
                        }
                        if (r.getScale() < 0) {
                            // ensure the output value is negative.
                            elfunction.base.terms.clear();
                            elfunction.base.addTerm(Term.constant(-1));
                        }
                    }
                }
            }

            // Only sin, cos and ln are returned, and only with a plain Polynomial argument; any
            // other name leads to null.
            if (elfunction.functionName.equals("sin") || elfunction.functionName.equals("cos") || elfunction.functionName.equals("ln")) {
                if (elfunction.exponent != null && elfunction.exponent.getClass() == Polynomial.class) {
                    return elfunction;
                }
            }
        }
        else if (! contains_e) {
            // Terms are built left to right: arr holds coefficient factors, n_arr holds power
            // nodes, numerate marks a negative term, nl_count marks a term whose x is present, and
            // term_closed stops a term from being added twice.
            Polynomial poly = new Polynomial();
            List arr = new ArrayList();
            List n_arr = new ArrayList();
            if (root.children.size() != 0) {
                ExpressionNode f = (ExpressionNode) root.children.get(root.children.size() - 1);
                // A trailing - is completed by appending a negated 1 to the root, which changes
                // the input tree before the scan.
                if (f.getClass() == TextElement.class && f.text.equals("-")) {
                    // act as negative.
                    root.appendNegated(new ValueNode(1));
                }
                boolean numerate = false;
                boolean term_closed = false;
                boolean nl_count = false;
                for (int i=0;i<root.children.size(); i++) {
                    ExpressionNode r = (ExpressionNode) root.children.get(i);

                    // nodes that cannot be expressed as a polynomial.
                    if (r.getClass() == BinomialNode.class ||
                        r.getClass() == FactorialNode.class ||
                        r.getClass() == LimitNode.class ||
                        r.getClass() == LimitExpression.class ||
                        r.getClass() == SumFormula.class ||
                        r.getClass() == ProductFunction.class) {
                        return null;
                    }

                    // One level of single-child wrapping is removed, with the wrapper's
                    // implicitMultiply and scale copied onto the inner node.
                    if (r.getClass() == ExpressionNode.class && r.children.size() == 1) {
                        boolean impMult = r.implicitMultiply;
                        double s = r.scale;
                        r = (ExpressionNode) r.children.get(0);
                        r.implicitMultiply = impMult;
                        r.scale = s;
                    }

                    // A nested group must simplify to exactly one term, which is scaled by the
                    // group's scale and added directly; the accumulators are reset so that group
                    // forms a term of its own.
                    if (r.getClass() == ExpressionNode.class) {
                        // a nested group must reduce to a single term.
                        Polynomial polyNested = simplify(r);
                        if (polyNested == null || polyNested.terms.size() != 1) {
                            return null;
                        }
                        Term tx = (Term) polyNested.terms.get(0);
                        tx.setValue(r.scale * tx.value());
                        poly.addTerm(tx);
                        arr.clear();
                        n_arr.clear();
                        numerate = false;
                        term_closed = true;
                        nl_count = false;
                    }
                    else if (!r.text.equals("+") && !r.text.equals("-") && !r.text.equals("|")) {
                        if (!r.implicitMultiply) {
                            if (r.getClass() == PowerTerm.class) {
                                n_arr.add(r);
                            }
                            else {
                                // nl_count is reassigned on each non-power factor that is not
                                // implicitly multiplied, so it records whether the latest such
                                // factor is x; x itself never goes into arr, so it adds no
                                // coefficient.
                                nl_count = r.text.equals("x");
                                if (! nl_count) {
                                    arr.add(r);
                                }
                                double sign = r.getScale();
                                if (r.getClass() == Fraction.class) {
                                    Fraction fraction = (Fraction) r;
                                    sign = fraction.getNumerator().getScale();
                                }
                                if (sign < 0) {
                                    numerate = true;
                                }
                            }
                        }
                        else {
                            arr.add(r);
                            numerate = r.scale < 0;
                        }
                        term_closed = false;
                    }

                    // A term closes at the last child or at a + or - after the first position; a
                    // leading sign does not close an empty term.
                    if (! term_closed && (i+1 == root.children.size() || (((r.text.equals("+") || r.text.equals("-")) && i > 0)))) {
                        Term ddTerm = new Term();
                        if (arr.size() > 0) {
                            // Example: [3, x, power 2] closes at the last child with arr [3], so
                            // coef is 3; x is present, so the exponent becomes the power's value,
                            // giving 3x^2.
                            double coef = 1;
                            for (ExpressionNode aq : (List<ExpressionNode>) arr) {
                                coef *= aq.evaluate();
                            }
                            // numerate only flips a positive product, so a coefficient that is
                            // already negative keeps its sign; a term with no factors but numerate
                            // becomes -1.
                            if (numerate && coef > 0) {
                                coef = -1*coef;
                            }
                            ddTerm.setValue(coef);
                        }
                        else if (numerate) {
                            ddTerm.setValue(-1);
                        } 
                        if (nl_count) { // term contains x.
                            if (n_arr.size() > 0) {
                                ExpressionNode lv = (ExpressionNode) n_arr.get(0);
                                Polynomial poly0 = simplify(lv);
                                
                                // The exponent node must itself simplify to a constant (degree 0)
                                // polynomial; its evaluated value becomes the term's exponent.
                                if (poly0 == null || poly0.getClass() != Polynomial.class) {
                                    return null;
                                }
                                if (poly0.getDegree() != 0) {
                                    // only constant exponents are supported.
                                    return null;
                                }
                                ddTerm.exponent.setNumber(lv.evaluate());
                            }
                            else {
                                ddTerm.exponent.setNumber(1);
                            }
                        } 
                        else {
                            ddTerm.exponent.setNumber(0);
                            if (n_arr.size() > 0) {
                                for (ExpressionNode n_lv : (List<ExpressionNode>) n_arr) {
                                    boolean coef_only = false;
                                    for (ExpressionNode factor : (List<ExpressionNode>) arr) {
                                        if (factor.parent == n_lv.parent) {
                                            coef_only = true;
                                        }
                                    }
                                    if (! coef_only) {
                                        double level = n_lv.evaluate();
                                        ddTerm.setValue(Math.pow(ddTerm.value(), level));
                                    }
                                }
                            }
                        }
                        poly.addTerm(ddTerm);
                        arr.clear();
                        n_arr.clear();
                        numerate = false;
                        term_closed = true;
                        nl_count = false;
                    }
                }
            }
            else {
                // A leaf becomes one term: x gives coefficient 1 and exponent 1, and any other
                // text is used as the coefficient with exponent 0.
                Term single = new Term();
                single.coefficient.setText(root.text.equals("x") ? "1" : root.text);
                single.exponent.setText(root.text.equals("x") ? "1" : "0");
                poly.addTerm(single);
            }

            // Zero terms are dropped after every path, so a result can have fewer terms than were
            // built.
            poly.removeZeroTerms();
            return poly;
        }
        else {
            // Nodes before the e form the base group, and the children of each power after the e
            // form the exponent group; other nodes after the e are ignored.
            PowerFunction powerFunction = new PowerFunction();
            ExpressionNode i_arr = new ExpressionNode();
            ExpressionNode j_arr = new ExpressionNode();
            boolean before_e = true;
            for (ExpressionNode a : (List<ExpressionNode>) root.children) {
                if (a.getClass() == TextElement.class && a.text.equals("e")) {
                    before_e = false;
                }
                else if (a.getClass() == PowerTerm.class && !before_e) {
                    for (ExpressionNode be : (List<ExpressionNode>) a.children) {
                        j_arr.appendChild(be);
                    }
                }
                else if (before_e) {
                    i_arr.appendChild(a);
                }
            }
            // Without a power after the e, nothing is returned from this branch and the method
            // ends in null.
            if (j_arr.children.size() > 0) {
                if (i_arr.children.size() > 0) {
                    // The last base node's implicit flag is cleared so the base simplifies as a
                    // polynomial on its own; a node that had the flag is added to the static
                    // buffer.
                    boolean imult = ((ExpressionNode) i_arr.children.get(i_arr.children.size() - 1)).implicitMultiply;
                    ((ExpressionNode) i_arr.children.get(i_arr.children.size() - 1)).implicitMultiply = false;
                    if (imult) {
                        buffer.add(i_arr.children.get(i_arr.children.size() - 1));
                    }
                }
                else {
                    // A bare e^… gets the base 1, so the base simplifies to the constant
                    // polynomial 1.
                    i_arr.children.add(new ValueNode(1));
                }
                powerFunction.base = simplify(i_arr);
                powerFunction.power = simplify(j_arr);
                // Both groups must simplify to plain Polynomials; any other subtype or a null
                // gives the final null.
                if (powerFunction.base != null && powerFunction.base.getClass() == Polynomial.class &&
                    powerFunction.power != null && powerFunction.power.getClass() == Polynomial.class) {
                    return powerFunction;
                }
            }
        }
        // Reached when the chosen branch could not build a supported shape.
        return null;
    }
}
