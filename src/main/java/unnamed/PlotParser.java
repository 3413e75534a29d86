/*
 * Converts an expression tree into a PolynomialBuilder. Children are read from left to right with
 * a pending operator, which is "+" or "-" from text elements or "*" after an implicitMultiply
 * node, and sub-expressions, fractions and exponents are handled by recursion. A run of adjacent
 * implicitly multiplied numbers and letters is folded into one Term3 monomial, with exponents of a
 * repeated variable summed. A fraction at the root is split into one FractionNode per numerator
 * term. Single-child wrappers pass their implicitMultiply flag to the child for the duration of
 * the call, and the child's own flag is restored afterwards.
 */
package unnamed;

import java.util.List;

public class PlotParser {
    /**
     * Converts an expression tree into a PolynomialBuilder of polynomial pieces and returns null for null
     * input. A single-child wrapper is unwrapped first, and it takes the wrapper's
     * implicitMultiply flag.
     */
    public static PolynomialBuilder toPolynomial(ExpressionNode expression) {
        if (expression == null)
            return null;
        PolynomialBuilder holder = new PolynomialBuilder();
        ExpressionNode exprNode = expression;
        Boolean imExp = null;
        if (expression.getClass() == ExpressionNode.class && expression.childCount() == 1) {
            // the single child takes over the wrapper's flag until it is processed
            boolean outerImplicit = expression.implicitMultiply;
            exprNode = expression.childAt(0);
            imExp = exprNode.implicitMultiply;
            exprNode.implicitMultiply = outerImplicit;
        }
        ExpressionNode root = exprNode;
        if (root.getClass() == Fraction.class) {
            Fraction bRoot = (Fraction) root;
            PolynomialBuilder numerator = toPolynomial(bRoot.getNumerator());
            PolynomialBuilder denominator = toPolynomial(bRoot.getDenominator());
            // Each numerator term is divided separately by the whole denominator, so (a + b) / c
            // gives a/c and b/c.
            for (Term3 term : numerator.toPolynomial().getTerms()) {
                FractionNode frNode = new FractionNode(new Polynomial2(term), denominator.toPolynomial());
                frNode.simplify();
                // When simplifying leaves the single constant 1 with no variables as denominator,
                // only the numerator is added.
                if (frNode.denominator.getTerms().size() == 1 && frNode.denominator.getTerms().get(0).coefficient == 1 &&
                        frNode.denominator.getTerms().get(0).variables.size() == 0)
                    holder.addTerm(frNode.numerator, "+");
                else
                    holder.addTerm(frNode, "+");
            }
            // This return skips the restore at the end of the method, so the flag is put back
            // here.
            if (imExp != null)
                exprNode.implicitMultiply = imExp;
            // Every builder returned from a fraction root has failed set, whatever terms it holds.
            holder.failed = true;
            return holder;
        } else if (root.getClass() == ValueNode.class) {
            if (root.isNumericText()) {
                try {
                    // If evaluation throws, the exception is swallowed and the builder stays
                    // empty.
                    holder.addTerm(new Polynomial2(new Term3(root.evaluate())), "+");
                }
                catch (EvaluationException ignored) {
                }
            } else {
                if (root.startsWithLetter()) {// number watched as variable
                    // A letter-led value becomes a single variable term named by its text; any
                    // other non-numeric value adds nothing.
                    holder.addTerm(new Polynomial2(new Term3(root.text)), "+");
                }
            }
        } else {
            String operator = "+";
            for (int indx = 0; indx < root.children.size(); indx++) {
                ExpressionNode currChild = root.children.get(indx);
                Boolean imExp2 = null;
                ExpressionNode unwrapped = null;
                // The unwrapped child is kept in unwrapped so its own flag can be restored after
                // this pass.
                if (currChild.getClass() == ExpressionNode.class && currChild.childCount() == 1) {
                    boolean outerImplicit = currChild.implicitMultiply;
                    currChild = currChild.childAt(0);
                    unwrapped = currChild;
                    imExp2 = currChild.implicitMultiply;
                    currChild.implicitMultiply = outerImplicit;
                }
                if (currChild.getClass() == ExpressionNode.class) {
                    Polynomial2 poly = toPolynomial(currChild).toPolynomial();
                    ExpressionNode subNode = getItemOrNull(root.children, indx +1);
                    // A PowerTerm after a sub-expression is its exponent and is skipped
                    // afterwards. If it fails to evaluate, the exponent polynomial stays empty.
                    if (subNode != null && subNode.getClass() == PowerTerm.class) {
                        PolynomialBuilder holder2 = new PolynomialBuilder();
                        holder2.addPositiveTerm(poly);
                        Polynomial2 expVal = new Polynomial2();
                        try {
                        expVal.add(new Term3(subNode.evaluate()));
                        }
                        catch (EvaluationException ignored){}
                        holder2.addTerm(expVal, "^");
                        poly = holder2.toPolynomial();
                        indx++;
                    }
                    holder.addTerm(poly, operator);
                    operator = currChild.implicitMultiply ? "*" : "+";

                } else if (currChild.getClass() == TextElement.class) {
                    if (currChild.text.equals("+"))
                        operator = "+";
                    else if (currChild.text.equals("-")) {
                        operator = "-";
                    }
                } else if (currChild.getClass() == Fraction.class) {
                    Fraction bRoot = (Fraction) currChild;
                    PolynomialBuilder nHolder = toPolynomial(bRoot.getNumerator());
                    PolynomialBuilder dHolder = toPolynomial(bRoot.getDenominator());
                    // Unlike a fraction at the root, a child fraction is neither split by term nor
                    // simplified.
                    FractionNode frNode = new FractionNode(
                           nHolder.toPolynomial(), dHolder.toPolynomial()
                    );
                            holder.addTerm(frNode, operator);
                    operator = currChild.implicitMultiply ? "*" : "+";
                } else if (currChild.getClass() == ValueNode.class) {
                    // md gathers a whole run of factors, such as 2, x and y, into one monomial
                    // before it is added.
                    Term3 md = new Term3();
                    boolean conCoef;
                    do {
                        ExpressionNode subNode = getItemOrNull(root.children, indx +1);
                        // conCoef is decided before indx moves: it needs the current factor's
                        // implicit flag and a ValueNode right after it.
                        conCoef = currChild.implicitMultiply && subNode != null && subNode.getClass() == ValueNode.class;
                        if (currChild.isNumericText()) {
                            try {
                                // While the pending operator is "-", each numeric factor's value
                                // is negated as it is multiplied in. Evaluation failures leave the
                                // coefficient as it was.
                                md.coefficient *= currChild.evaluate() * (operator == "-" ? -1 : 1);
                            }
                            catch (EvaluationException ignored) {
                            }
                        }
                        else if (currChild.startsWithLetter()) {
                            int pow = 1;
                            ExpressionNode subnode = getItemOrNull(root.children, indx +1);
                            if (subnode != null && subnode.getClass() == PowerTerm.class) {
                                try {
                                    // The exponent is cast to int, so 2.5 gives 2. If evaluation
                                    // fails, pow stays 1 and the PowerTerm is still skipped.
                                    pow = Integer.valueOf((int)subnode.evaluate());
                                }
                                catch (EvaluationException ignored) {

                                }
                                indx++;
                            }
                            // A variable seen again adds to its exponent, so x followed by x^2
                            // gives x with exponent 3.
                            if (md.variables.contains(currChild.text)) {
                                int index = md.variables.indexOf(currChild.text);
                                md.exponents.set(index , md.exponents.get(index)+ pow);
                            } else {
                                md.variables.add(currChild.text);
                                md.exponents.add(pow);
                            }
                        }
                        // Moves to the next factor. The loop stops at a non-ValueNode, at a
                        // factor without the implicit flag, or after an exponent.
                        if (currChild.implicitMultiply && conCoef)
                            currChild = getItemOrNull(root.children, ++indx);
                    } while (currChild != null && conCoef);
                    // Example: [3, x, PowerTerm 2], with 3 and x implicit, adds 3x^2 as one term,
                    // leaves indx at the PowerTerm, and the loop resumes after it.
                    holder.addTerm(new Polynomial2(md), operator);
                    // The next operator comes from the last factor in the run, which is never null
                    // because the loop advances only when a next ValueNode exists.
                    operator = currChild.implicitMultiply ? "*" : "+";
                }
                if (imExp2 != null)
                    unwrapped.setImplicitMultiply(imExp2);
            }
        }
        if (imExp != null)
            exprNode.implicitMultiply = imExp;
        return holder;
    }
    /**
     * Returns null once i reaches the list's size. Callers only pass indx + 1 or the already
     * advanced indx.
     */
    public static ExpressionNode getItemOrNull(List<ExpressionNode> children, int i) {
        if (i < children.size())
            return children.get(i);
        return null;
    }
}
