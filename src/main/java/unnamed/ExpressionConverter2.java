/*
 * Turns a list of equation trees into an ExpressionTable by feeding each tree's nodes into a
 * FractionInput: "=" switches to the right site, "+" clears and "-" toggles a flag, letter-led
 * values set an operator, numeric values append digits, and a fraction feeds its numerator, then
 * startFraction, then its denominator. buildRule gives up with null as soon as one tree cannot be
 * fed in, and calls setSiteLeft between trees. extractExpressions collects each EquationEditor's
 * root to form such a list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ExpressionConverter2 {
    /**
     * Every term must make appendTerm return true, in effect hold an equals sign, or the whole
     * result is null. Example: with three terms, setSiteLeft runs after the first and second only;
     * an empty list returns the expression of an untouched input.
     */
    public static ExpressionTable buildRule(List<ExpressionNode> equations) {
        final FractionInput fractionEditor = new FractionInput();
        int pos = 0;
        for (final ExpressionNode term : equations) {
            if (!appendTerm(fractionEditor, term)) {
                return null;
            }
            pos++;
            if (pos < equations.size()) {
                fractionEditor.setSiteLeft();
            }
        }
        return fractionEditor.getExpression();
    }

    /*
     * Feeds the given term into the input. Returns whether the term held an
     * equals sign, or was a single nested expression that could be fed in.
     */
    public static boolean appendTerm(final FractionInput formatEditor, ExpressionNode term) {
        // A leaf skips to the else branch below, where a letter-led value sets the operator and a
        // numeric one appends digits; that path always returns false.
        if (term.children.size() > 0) {
            boolean foundEqual = false;
            for (ExpressionNode entry : (List<ExpressionNode>) term.children) {
                // Checks use exact class equality, so subclasses of these node types reach the
                // final else and fail the term.
                if(entry.getClass() == PowerTerm.class) {
                    return false; // Powers are not supported
                } else if(entry.getClass() == TextElement.class) {
                    // Any text other than "=", "+" or "-" fails the term.
                    if("=".equals(entry.text)) {
                        formatEditor.setSiteRight();
                        foundEqual = true;
                    } else if("+".equals(entry.text)) {
                        formatEditor.clearFlag();
                    } else if("-".equals(entry.text)) {
                        formatEditor.toggleFlag();
                    } else {
                        return false;
                    }
                } else if(entry.getClass() == ValueNode.class) {
                    ValueNode value = (ValueNode) entry;
                    // A value that is neither letter-led nor numeric is skipped without failing.
                    if(value.startsWithLetter()) {
                        formatEditor.setOperator(value.text);
                    } else if(value.isNumericText()) {
                        formatEditor.appendDigits(value.text);
                    }
                } else if(entry.getClass() == Fraction.class) {
                    Fraction fraction = (Fraction) entry;
                    // Numerator and denominator must not hold an equals sign; a true result from
                    // either fails the term.
                    if(appendTerm(formatEditor, fraction.getNumerator())) {
                        return false;
                    }
                    formatEditor.startFraction();
                    if(appendTerm(formatEditor, fraction.getDenominator())) {
                        return false;
                    }
                } else if(entry.getClass() == ExpressionNode.class) {
                    // Pre-check of a nested group: only text, values and fractions with a single
                    // numeric numerator and denominator pass, and a non-numeric value or any
                    // fraction marked for implicit multiplication fails.
                    for(ExpressionNode actual : (List<ExpressionNode>) entry.children) {
                        if(actual.getClass() == Fraction.class) {
                            Fraction fraction = (Fraction) actual;
                            if(fraction.getNumerator().childCount() > 1
                                    || !fraction.getNumerator().isNumericText()) {
                                return false;
                            }
                            if(fraction.getDenominator().childCount() > 1
                                    || !fraction.getDenominator().isNumericText()) {
                                return false;
                            }
                        }
                        if(!(actual.getClass() == TextElement.class
                                || actual.getClass() == ValueNode.class
                                || actual.getClass() == Fraction.class)) {
                            return false;
                        }
                        if((actual.getClass() == ValueNode.class && !(actual.isNumericText()) || actual.getClass() == Fraction.class) && actual.implicitMultiply) {
                            return false;
                        }
                    }
                    // The group counts only if it yields true and is the sole child, e.g. a term
                    // that wraps one equation group; a false result lets the loop go on to the
                    // next child.
                    if(appendTerm(formatEditor, entry)) {
                        if(term.children.size() == 1) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                } else {
                    return false;
                }
            }
            // True only when "=" appeared directly among this term's children.
            return foundEqual;
        } else {
            if(term.getClass() == ValueNode.class) {
                ValueNode value = (ValueNode) term;
                if(value.startsWithLetter()) {
                    formatEditor.setOperator(value.text);
                } else if(value.isNumericText()) {
                    formatEditor.appendDigits(value.text);
                }
            }
        }
        return false;
    }

    public static List<ExpressionNode> extractExpressions(List<EquationEditor> inputList) {
        final List<ExpressionNode> outputList = new ArrayList<>();
        for (final EquationEditor currentEditor : inputList) {
            outputList.add(currentEditor.getRoot());
        }
        return outputList;
    }
}
