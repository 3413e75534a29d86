/*
 * Turns an edited expression tree into polynomial objects. buildExpression walks a node's children
 * from left to right, turns each number, letter, fraction, sub-expression and exponent into a
 * Polynomial, and joins it to a running Expression with a pending operator. That operator is "+"
 * or "-" from text elements, or "*" after a node flagged implicitMultiply. buildTerm reads one
 * node into a PolynomInput as a flat stream of digits, signs and exponent markers, and the two
 * methods call each other for fractions and nested expressions. Nodes that take an exponent look
 * ahead with getItemOrNull and skip the PowerTerm they use.
 */
package unnamed;

import java.text.DecimalFormat;
import java.util.List;

public class FunctionParser2 {

    /**
     * Converts a parsed expression tree into a Expression of terms joined by operators.
     * Returns null for null input. A Fraction root becomes one fraction.
     */
    public static Expression buildExpression(ExpressionNode expression) {
        if (expression == null)
            return null;

            Expression expr = new Expression();
            // Class checks use getClass() ==, so subclasses of Fraction or ExpressionNode never
            // match these branches.
            if (expression.getClass() == Fraction.class) {
                Fraction bRoot = (Fraction)expression;

                    Polynomial exprHolder = buildTerm(bRoot.getNumerator());
                    Polynomial exprHolder2 = buildTerm(bRoot.getDenominator());
                    // If either side builds to a RationalFunction, numerator and denominator are added
                    // as separate terms joined by "/". Otherwise both are wrapped in one
                    // RationalFunction.
                    if (exprHolder.getClass() == RationalFunction.class || exprHolder2.getClass() == RationalFunction.class) {
                        expr.addTermWithOperator(exprHolder, "+");
                        expr.addTermWithOperator(exprHolder2, "/");
                    }
                    else {
                        expr.addTermWithOperator(new RationalFunction(exprHolder, exprHolder2), "+");
                    }
                    return expr;
            } else {
                // The first term is always joined with "+". After each term the operator is reset
                // to "*" or "+" from that node's implicitMultiply flag.
                String operator = "+";
                for (int indx = 0; indx < expression.children.size(); indx++) {
                    ExpressionNode node = expression.children.get(indx);
                    // imExp keeps the unwrapped child's own flag, so it can be restored at the end
                    // of this pass; null means no unwrapping happened.
                    Boolean imExp = null;
                    if (node.getClass() == ExpressionNode.class &&  node.childCount() == 1) {
                        // the single child takes over the wrapper's flag until it is processed
                        boolean outerImplicit = node.implicitMultiply;
                        node = node.childAt(0);
                        imExp = node.implicitMultiply;
                        node.implicitMultiply = outerImplicit;
                    }
                    if (node.getClass() == ExpressionNode.class) {
                        Expression expression2 = buildExpression(node);
                        Polynomial exprHolder2 = null;
                        // A sub-expression of several terms is evaluated into one Polynomial. A
                        // single term or a null result is read through buildTerm instead.
                        if (expression2 != null && expression2.termCount() > 1)
                            exprHolder2 = expression2.evaluate();
                        else {
                            exprHolder2 = buildTerm(node);
                        }
                        // A PowerTerm right after a sub-expression is its exponent. The base is
                        // raised with "^" and the exponent node is skipped.
                        ExpressionNode subNode = getItemOrNull(expression.children, indx +1);
                        if (subNode != null && subNode.getClass() == PowerTerm.class) {
                            Expression expression21 = new Expression();
                            expression21.addTerm(exprHolder2);

                            Polynomial exponent = new Polynomial();
                            // The exponent node is evaluated to a number, so the base is raised to
                            // one constant term.
                            exponent.addTerm(Term.constant(subNode.evaluate()));
                            expression21.addTermWithOperator(exponent, "^");
                             exprHolder2 = expression21.evaluate();
                             // Example: for [(x+1), PowerTerm 2, +, 3], indx goes from 0 to 1 here
                             // and the loop's increment moves on to the "+" at 2.
                             indx++;
                        }
                        expr.addTermWithOperator(exprHolder2, operator);
                        operator = node.implicitMultiply ? "*" : "+";

                    } else if (node.getClass() == TextElement.class) {
                        // Text other than "+" or "-" leaves the pending operator unchanged.
                        if (node.text.equals("+"))
                            operator = "+";
                        else if (node.text.equals("-"))
                            operator = "-";
                    } else if (node.getClass() == Fraction.class) {
                        Fraction nodeBin = (Fraction)node;
                        Polynomial numerator = buildTerm(nodeBin.getNumerator());
                        Polynomial denominator = buildTerm(nodeBin.getDenominator()
                                );
                        if (numerator.getClass() == RationalFunction.class || denominator.getClass() == RationalFunction.class) {
                            // The quotient is built on its own, so the pending operator applies to all of it.
                            Expression quotient = new Expression();
                            quotient.addTerm(numerator);
                            quotient.addTermWithOperator(denominator, "/");
                            expr.addTermWithOperator(quotient.evaluate(), operator);

                        } else {
                            expr.addTermWithOperator(new RationalFunction(numerator, denominator), operator);
                        }
                        operator = node.implicitMultiply ? "*" : "+";
                    } else if (node.getClass() == PowerTerm.class) {
                        ExpressionNode node3 = expression.previousSibling(node);
                        // exponents following a number or another exponent are handled with their base
                        if (node3 != null && node3.getClass() != PowerTerm.class &&
                                (node3.getClass() != ValueNode.class || !node3.isNumericText())) {
                            // In this branch the exponent is added as its own constant term joined
                            // with "^", and the pending operator is not reset.
                            Polynomial exponent = new Polynomial();
                            exponent.addTerm(Term.constant(node.evaluate()));
                            expr.addTermWithOperator(exponent, "^");
                        }

                    } else if (node.getClass() == ValueNode.class) {
                        Polynomial exprHolder = new Polynomial();
                        if (node.isNumericText()) {
                            // A number followed by a letter-led ValueNode is consumed with it as
                            // one term. When a PowerTerm follows the letter, three children are
                            // consumed.
                            ExpressionNode subNode = getItemOrNull(expression.children, indx +1);
                            if (subNode != null && subNode.getClass() == ValueNode.class && subNode.startsWithLetter()) {
                                ExpressionNode subNode2 = getItemOrNull(expression.children, indx + 2);
                                if (subNode2 != null && subNode2.getClass() == PowerTerm.class) {
                                    String powText = "";
                                    // An empty PowerTerm text means the exponent text is held
                                    // by its first child.
                                    if (subNode2.text.length() > 0)
                                        powText = subNode2.text;
                                    else
                                        powText = subNode2.childAt(0).text;
                                    // Example: [2, x, PowerTerm "3"] gives Term("2", "3"). indx
                                    // advances by two in this branch, so the loop resumes after
                                    // the PowerTerm.
                                    Term prodTerm = new Term(node.text, powText);
                                    exprHolder.addTerm(prodTerm);
                                    indx++;
                                } else {
                                    // With no exponent, the number's value times its scale becomes
                                    // a scaledOne term.
                                    Term automTerm = Term.scaledOne(node.evaluate() * node.scale);
                                    exprHolder.addTerm(automTerm);
                                }
                                indx++;
                                expr.addTermWithOperator(exprHolder, operator);
                                // The next operator comes from the letter node, the last child
                                // read here.
                                operator = subNode.implicitMultiply ? "*" : "+";
                            } else {
                                Term valueTerm = Term.constant(node.evaluate() * node.scale);
                                exprHolder.addTerm(valueTerm);
                                expr.addTermWithOperator(exprHolder, operator);
                                operator = node.implicitMultiply ? "*" : "+";
                            }
                        } else if (node.startsWithLetter()) {
                            ExpressionNode subNode = getItemOrNull(expression.children, indx +1);
                            // A letter followed by a PowerTerm takes that exponent text and
                            // skips the node. A bare letter becomes the identity term.
                            if (subNode != null && subNode.getClass() == PowerTerm.class) {
                                Term prodTerm = subNode.text.length() > 0 ?
                                        new Term(subNode.text): new Term(subNode.childAt(0).text);
                                exprHolder.addTerm(prodTerm);
                                indx++;
                            } else {
                                Term identity = Term.identityTerm();
                                exprHolder.addTerm(identity);
                            }
                            expr.addTermWithOperator(exprHolder, operator);
                            operator = node.implicitMultiply ? "*" : "+";
                        }
                    }
                    // Restoring the child's own flag leaves the tree as it was, so later passes
                    // over it see the original flags.
                    if (imExp != null)
                    node.setImplicitMultiply(imExp);

                }
                return expr;
            }

    }
    /**
     * Returns null once i reaches the list's size. Callers pass indx + 1 or indx + 2, never a
     * negative index.
     */
    public static ExpressionNode getItemOrNull(List<ExpressionNode> children, int i) {
        if (i < children.size())
            return children.get(i);
        return null;
    }
    /**
     * Builds one Polynomial by feeding a node's children into a PolynomInput. A true fraction or a
     * nested expression returns at once, and later children are not read.
     */
    public static Polynomial buildTerm(ExpressionNode expression) {
        // currTerm collects appended text and markers, and getPolynom turns them into the
        // Polynomial that is returned.
        PolynomInput currTerm = new PolynomInput();

        if (expression.children.size() > 0) {
            for (ExpressionNode child : expression.children) {
                ExpressionNode currChild = child;
                // Single-child wrappers are unwrapped here without the implicitMultiply swap that
                // buildExpression does.
                if (currChild.getClass() == ExpressionNode.class && currChild.childCount() == 1) {
                    currChild = currChild.childAt(0);
                }
                if (currChild.getClass() == ValueNode.class) {
                    if (currChild.isNumericText()) {
                        // A numeric ValueNode with children takes its text from the first child.
                        if (currChild.childCount() > 0)
                            currChild = currChild.childAt(0);
                        currTerm.append(currChild.getText());

                    } else  {
                        if (currChild.startsWithLetter()) { // number watched as variable
                            // A letter followed by a PowerTerm appends the exponent text
                            // between beginExponent and finishInput.
                            ExpressionNode subNode = expression.nextSibling(currChild);
                            if (subNode != null && subNode.getClass() == PowerTerm.class) {
                                currTerm.beginExponent();
                                String powText = "";
                                if (subNode.text.length() > 0)
                                    powText = subNode.text;
                                else
                                    powText = subNode.childAt(0).text;
                                currTerm.append(powText);
                                currTerm.finishInput();
                                continue;

                            } else {
                                // A bare letter only calls beginPower; no text is appended for it.
                                currTerm.beginPower();

                                continue;
                            }
                        }
                        // Non-numeric ValueNodes that do not start with a letter are skipped.
                        continue;
                    }
                } else if (currChild.getClass() == TextElement.class) {
                    if (currChild.text.equals("+")) {
                        // "+" closes the current coefficient and "-" flips the sign; any other
                        // text is ignored.
                        currTerm.finishCoefficient();
                    } else if (currChild.text.equals("-")) {
                        currTerm.toggleSign();
                        continue;
                    }
                    continue;
                } else if (currChild.getClass() == Fraction.class) {
                    Fraction bRoot = (Fraction)currChild;
                    // true fraction - parse from scratch
                    if (!(bRoot.getNumerator().isNumericText() && bRoot.getDenominator().isNumericText())) {

                        Polynomial exprHolder = buildTerm(bRoot.getNumerator());
                        Polynomial exprHolder2 = buildTerm(bRoot.getDenominator());
                        RationalFunction termFr = new RationalFunction(exprHolder, exprHolder2);
                        // Returns at once, so digits already appended and any later children are
                        // dropped.
                        return termFr;
                    }
                    else {
                        // The evaluated quotient is appended as text with up to eight fraction
                        // digits and no trailing zeros: 1/4 gives "0.25" and 2/3 gives
                        // "0.66666667".
                        java.text.DecimalFormat df = new DecimalFormat("0.########");
                        currTerm.append(df.format(currChild.evaluate()));
                        continue;
                    }
                } else if (currChild.getClass() == ExpressionNode.class) {
                    // The whole input node, not just this child, goes to buildExpression, and its
                    // evaluated result ends the method.
                    Expression expr = buildExpression(expression);
                    Polynomial result = expr.evaluate();
                    return result;
                }
                // PowerTerms and any other node types add nothing here; an exponent after a letter
                // was already read with that letter.
                continue;
            }
        } else if (expression.getClass() == ValueNode.class) {
            if (expression.isNumericText()) {
                currTerm.append(expression.getText());
                return currTerm.getPolynom();
            }
            else if (expression.startsWithLetter()) {
                currTerm.beginPower();
            }

        }

        return currTerm.getPolynom();
    }
}
