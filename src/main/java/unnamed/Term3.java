package unnamed;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a single term.
 */
public class Term3 {

    /**
     * The numeric coefficient.
     */
    public double coefficient = 1;

    /**
     * The terms variables.
     */
    public List<String> variables = new ArrayList<>();

    /**
     * The variables exponents.
     */
    public List<Integer> exponents = new ArrayList<>();

    /**
     * The number format for the coefficient and the exponents.
     */
    public DecimalFormat decimalPlaces = new DecimalFormat("0.####");

    /**
     * The CTOR.
     */
    public Term3() {
    }

    /**
     * The CTOR, that creates a term with a given coefficient.
     *
     * @param coefficient The coefficient.
     */
    public Term3(double coefficient) {
        this.coefficient = coefficient;
    }

    /**
     * The CTOR, that creates a term with coefficient one and a given
     * variable.
     *
     * @param variable The variable to use.
     */
    public Term3(String variable) {
        // variables and exponents are parallel lists and must stay the same length.
        coefficient = 1;
        variables.add(variable);
        exponents.add(1);
    }

    /**
     * Returns a copy of the term.
     *
     * @return The copy of the term.
     */
    public Term3 copy() {
        // New lists are filled, so changing the copy's variables does not affect this term.
        final Term3 returnTerm = new Term3(coefficient);
        for (String variable : variables) {
            returnTerm.variables.add(variable);
        }
        for (int exponent : exponents) {
            returnTerm.exponents.add(exponent);
        }
        return returnTerm;
    }

    /**
     * Adds the coefficient of another term to this one.
     *
     * @param term The term to add.
     */
    public void add(Term3 term) {
        // Only coefficients are combined; variables are not compared here, so callers check
        // hasSameTerms first.
        coefficient += term.coefficient;
    }

    /**
     * Turns the term into a hierarchical expression.
     *
     * @return This term as a hierarchical expression.
     */
    public ExpressionNode toExpression() {
        final EquationEditor exp = new EquationEditor();
        // A coefficient of 1 or -1 is not written when variables follow; the sign of -1 then goes
        // on the first variable. For example -2x² becomes a negative 2, x and a power of 2.
        if (Math.abs(coefficient) != 1) {
            final ValueNode number =
                    new ValueNode(decimalPlaces.format(Math.abs(coefficient)));
            if (variables.size() > 0) {
                number.setImplicitMultiply(true);
            }
            if (coefficient < 0) {
                number.setNegative();
            }
            exp.insertNodeAtCursor(number);
        }
        if ((Math.abs(coefficient) == 1) && (variables.size() == 0)) {
            final ValueNode one = new ValueNode("1");
            if (coefficient < 0) {
                one.setNegative();
            }
            exp.insertNodeAtCursor(one);
        }
        for (int pos = 0; pos < variables.size(); pos++) {
            final ValueNode variableName = new ValueNode(variables.get(pos));
            if ((pos + 1) < variables.size()) {
                variableName.setImplicitMultiply(true);
            }
            if ((pos == 0) && (coefficient == -1)) {
                variableName.setNegative();
            }
            exp.insertNodeAtCursor(variableName);
            // An exponent of 1 is not written.
            if (exponents.get(pos) > 1) {
                exp.insertNodeAtCursor(new PowerTerm(decimalPlaces.format(exponents.get(pos))));
            }
        }
        return exp.getRoot();
    }

    /**
     * Compares the variables and exponents of two terms.
     *
     * @param term The term to compare with.
     * @return true, if variables and exponents match exactly, false otherwise.
     */
    public boolean hasSameTerms(Term3 term) {
        // Order does not matter: x·y² matches y²·x. With a repeated variable, indexOf finds only
        // its first entry.
        if (variables.size() != term.variables.size()) {
            return false;
        }
        for (String variableName : variables) {
            final int pos = variables.indexOf(variableName);
            final int termPos = term.variables.indexOf(variableName);
            if (termPos < 0) {
                return false;
            }
            final int exponent = exponents.get(pos);
            final int termExponent = term.exponents.get(termPos);
            if (exponent != termExponent) {
                return false;
            }
        }
        return true;
    }

    /**
     * Multiplies the term with a given term and returns the result.
     *
     * @param term The term to multiply with.
     * @return The product of both terms.
     */
    public Term3 multiply(Term3 term) {
        final Term3 returnTerm = new Term3();
        // Exponents of shared variables add up; this term's variables come first, then new ones
        // from the other. For example 2x times 3xy gives 6x²y.
        returnTerm.coefficient = coefficient * term.coefficient;
        for (String variableName : variables) {
            if (!term.variables.contains(variableName)) {
                returnTerm.variables.add(variableName);
                returnTerm.exponents.add(exponents.get(variables.indexOf(variableName)));
            } else {
                returnTerm.variables.add(variableName);
                returnTerm.exponents.add(exponents.get(variables.indexOf(variableName))
                        + term.exponents.get(term.variables.indexOf(variableName)));
            }
        }
        for (String variableName : term.variables) {
            if (!variables.contains(variableName)) {
                returnTerm.variables.add(variableName);
                returnTerm.exponents.add(term.exponents.get(term.variables.indexOf(variableName)));
            }
        }
        return returnTerm;
    }

    /**
     * Subtracts the coefficient of another term from this one.
     *
     * @param term The term to subtract.
     */
    public void subtract(Term3 term) {
        // Like add, only coefficients change; callers check hasSameTerms first.
        coefficient -= term.coefficient;
    }

    @Override
    public String toString() {
        final StringBuilder buffer = new StringBuilder();
        // Formatted with at most four decimals; 1 is dropped and -1 written as "-", unless there
        // are no variables. For example -1 with x² gives "-x²".
        if (Math.abs(coefficient) != 1) {
            buffer.append(decimalPlaces.format(coefficient));
        } else if (coefficient == -1) {
            buffer.append("-");
        }
        if ((Math.abs(coefficient) == 1) && (variables.size() == 0)) {
            buffer.append("1");
        }
        for (int pos = 0; pos < variables.size(); pos++) {
            buffer.append(variables.get(pos));
            // 2 and 3 become superscripts; higher exponents follow as plain digits, so x to the 4
            // reads "x4".
            if (exponents.get(pos).equals(2)) {
                buffer.append("²");
            } else if (exponents.get(pos).equals(3)) {
                buffer.append("³");
            } else if (exponents.get(pos) > 1) {
                buffer.append(decimalPlaces.format(exponents.get(pos)));
            }
        }
        return buffer.toString();
    }

}
