/*
 * Holds the terms of one equation row and turns them into the numbers a solver needs. The row is
 * filled with addTerm in entry order. swapSides moves every variable term to the left and every
 * constant to the right. After that, collectVariables, sumTermsNamed and sumCoefficients read off
 * the variable names, the coefficients per variable and the constant side. toText prints the row
 * in either arrangement.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a linear system: the terms typed on both sides of "=". Each term keeps the side it
 * was entered on until swapSides brings the row into the form "variable terms = constant".
 */
public class Equation2 {
    /**
     * Kept in entry order; every method walks this list in that order, and swapSides changes the
     * terms in place.
     */
    public List<Term2> terms = new ArrayList<Term2>();

    public void addTerm(Term2 term) {
        terms.add(term);
    }

    /**
     * Moves variable terms to the left and constants to the right, changing the sign of each term
     * that changes side. A row already in that form stays unchanged.
     */
    public void swapSides() {
        for (Term2 term : terms) {
            boolean left = term.site == EquationSite.EquationSiteLeft;
            // A variable on the right or a constant on the left changes side. Example: "3 = x"
            // becomes "-x = -3", since both terms move and both change sign.
            if (term.hasText() != left) {
                term.negative = !term.negative;
                term.site = left ? EquationSite.EquationSiteRight : EquationSite.EquationSiteLeft;
            }
        }
    }

    /**
     * Adds each variable name of the row to names, once, in the order of the row.
     */
    public void collectVariables(List<String> names) {
        for (Term2 term : terms) {
            // Because names is shared, calling this on every row of a system gives one list of all
            // variables, ordered by first appearance.
            if (term.hasText() && !names.contains(term.coefficientText)) {
                names.add(term.coefficientText);
            }
        }
    }

    /**
     * Sum of the signed coefficients of the terms with the given variable.
     */
    public double sumTermsNamed(String variable) {
        double sum = 0.0d;
        for (Term2 term : terms) {
            // Terms with the same variable are added up, so "2x + 3x" gives 5.
            if (term.coefficientText.equals(variable)) {
                sum += term.value();
            }
        }
        return sum;
    }

    /**
     * Sum of the signed constants, the right-hand side once swapSides has run.
     */
    public double sumCoefficients() {
        double sum = 0.0d;
        for (Term2 term : terms) {
            if (!term.hasText()) {
                sum += term.value();
            }
        }
        return sum;
    }

    /**
     * The row as "left = right"; readable prints coefficients as fractions where possible.
     */
    public String toText(boolean readable) {
        StringBuilder left = new StringBuilder();
        StringBuilder right = new StringBuilder();
        for (Term2 term : terms) {
            // Zero terms are left out of the text entirely, so a row of only zero terms prints as
            // "0 = 0".
            if (term.coefficient == 0.0d) {
                continue;
            }
            StringBuilder side = term.site == EquationSite.EquationSiteLeft ? left : right;
            String text = readable ? term.toString() : term.value() + term.coefficientText;
            // A negative term already starts with "-", so it is appended directly, as in
            // "2.0x-3.0y", and only non-negative terms get " + ".
            if (side.length() > 0 && !text.startsWith("-")) {
                side.append(" + ");
            }
            side.append(text);
        }
        return (left.length() > 0 ? left : "0") + " = " + (right.length() > 0 ? right : "0");
    }
}
