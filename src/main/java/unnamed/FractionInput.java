/*
 * Builds an equation table from keyed input: a text buffer collects the characters of the current
 * term, and each keystroke re-parses the buffer into that term's coefficient, treating "/" as a
 * fraction. Terms are added to the current equation row of an ExpressionTable. resetCurrent starts
 * a new term on the current site, and setSiteLeft first starts a new row. The constructor calls
 * init, so a new instance already holds one row with one empty left-side term.
 */
package unnamed;

public class FractionInput {
    /**
     * Raw text typed for the current term, possibly containing a "/"; it is emptied whenever a new
     * term starts.
     */
    public StringBuilder buffer;
    /**
     * Term that receives input; init and resetCurrent add it to equ as soon as it is created.
     */
    public Term2 current;
    public Equation2 equ;
    public ExpressionTable expression;
    /**
     * Side of the equation on which new terms are created.
     */
    public EquationSite site;

    /**
     * Switches to the right side and starts a new term in the same row.
     */
    public void setSiteRight() {
        this.site = EquationSite.EquationSiteRight;
        resetCurrent();
    }

    /**
     * Appends the digits, then recomputes the coefficient from the whole buffer: "3/4" gives 0.75,
     * "/4" gives 1/4 = 0.25, and a denominator that is zero or unparsable, as in "3/", leaves the
     * numerator 3.
     */
    public void appendDigits(String digits) {
        try {
            // On the first keystroke of a term whose coefficient is still zero, the digits alone
            // set the coefficient.
            if (this.current.coefficient == 0.0d && this.buffer.length() == 0) {
                this.buffer = new StringBuilder();
                this.buffer.append(digits);
                this.current.coefficient = Double.parseDouble(digits);
                return;
            }
            this.buffer.append(digits);
            digits = this.buffer.toString();
            int pos = digits.indexOf("/");
            Double d;
            if (pos == 0) {
                d = Double.valueOf(Double.parseDouble(digits.substring(1, digits.length())));
                this.current.coefficient = 1.0d / d.doubleValue();
            } else if (pos > 0) {
                String p = digits.substring(0, pos);
                String q = digits.substring(pos + 1, digits.length());
                d = Double.valueOf(0.0d);
                try {
                    d = Double.valueOf(Double.parseDouble(p));
                } catch (Exception e) {
                }
                Double n = Double.valueOf(1.0d);
                try {
                    n = Double.valueOf(Double.parseDouble(q));
                } catch (Exception e2) {
                }
                if (n.doubleValue() != 0.0d) {
                    this.current.coefficient = d.doubleValue() / n.doubleValue();
                } else {
                    this.current.coefficient = d.doubleValue();
                }
            } else {
                // Plain number with no "/"; a NumberFormatException here or in the first branch
                // leaves the previous coefficient unchanged.
                this.current.coefficient = Double.parseDouble(digits);
            }
        } catch (NumberFormatException e3) {
        }
    }

    public void setSiteLeft() {
        this.site = EquationSite.EquationSiteLeft;
        resetTerm();
        resetCurrent();
    }

    /**
     * Stores op as the term's coefficient text; a term with no digits gets coefficient 1.
     */
    public void setOperator(String op) {
        this.current.coefficientText = op;
        if (this.current.coefficient == 0.0d) {
            this.current.coefficient = 1.0d;
        }
        // A buffer ending in "/" inverts the coefficient; for example, after "4/" the value 4
        // becomes 0.25.
        if (this.buffer.length() > 0) {
            String digits = this.buffer.toString();
            if (digits.substring(digits.length() - 1, digits.length()).equals("/")) {
                digits.substring(0, digits.length() - 1);
                try {
                    this.current.coefficient = 1.0d / this.current.coefficient;
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Appends "/"; if the buffer already holds one, it is first collapsed to the decimal quotient,
     * so "1/2" becomes "0.5/", and a zero or unparsable denominator keeps the numerator, so "3/"
     * becomes "3.0/". The coefficient itself is not changed here.
     */
    public void startFraction() {
        if (this.buffer.toString().contains("/")) {
            int pos;
            String x = this.buffer.toString();
            Double n = Double.valueOf(0.0d);
            Double d = Double.valueOf(0.0d);
            String p = "";
            String q = "";
            pos = x.indexOf("/");
            if (pos < 0) {
                return;
            }
            p = x.substring(0, pos);
            q = x.substring(pos + 1, x.length());
            try {
                n = Double.valueOf(Double.parseDouble(p));
            } catch (Exception e) {
            }
            try {
                d = Double.valueOf(Double.parseDouble(q));
            } catch (Exception e2) {
            }
            this.buffer = new StringBuilder();
            if (d.doubleValue() != 0.0d) {
                this.buffer.append(Double.valueOf(n.doubleValue() / d.doubleValue()).toString());
            } else {
                this.buffer.append(n.toString());
            }
        }
        this.buffer.append("/");
    }

    /**
     * With no coefficient yet, this flips the current term's sign; otherwise it starts a new term
     * that is negative.
     */
    public void toggleFlag() {
        if (this.current.coefficient == 0.0d) {
            this.current.negative = !this.current.negative;
            return;
        }
        resetCurrent();
        this.current.negative = true;
    }

    /**
     * Makes an empty term non-negative; once digits are present, it starts a new term instead.
     */
    public void clearFlag() {
        if (this.current.coefficient == 0.0d) {
            this.current.negative = false;
        } else {
            resetCurrent();
        }
    }

    /**
     * Replaces the table with a new one holding one row with one left-side term; the previous
     * table is dropped, not cleared.
     */
    public void init() {
        this.site = EquationSite.EquationSiteLeft;
        this.expression = new ExpressionTable();
        this.equ = new Equation2();
        this.current = new Term2(this.site);
        this.equ.addTerm(this.current);
        this.expression.addRow(this.equ);
        this.buffer = new StringBuilder();
    }

    public final void resetCurrent() {
        this.current = new Term2(this.site);
        this.equ.addTerm(this.current);
        this.buffer = new StringBuilder();
    }

    /**
     * Starts a new equation row in the same table; current still points into the old row until
     * resetCurrent runs, as setSiteLeft does next.
     */
    public final void resetTerm() {
        this.equ = new Equation2();
        this.expression.addRow(this.equ);
    }

    public ExpressionTable getExpression() {
        return this.expression;
    }

    public FractionInput() {
        this.buffer = new StringBuilder();
        init();
    }
}
