/*
 * Builds a Polynomial from typed input, one number at a time. Characters collect in input;
 * commitNumber parses them and writes the value into the current term's coefficient, denominator
 * or exponent according to mode, first creating and merging a new term if none is current.
 * finishInput commits and starts a fresh term in coefficient mode, and getPolynom commits pending
 * text before returning the result.
 */
package unnamed;

public class PolynomInput {
	public Polynomial polynom;
	public Term coefficient;
	public StringBuilder input;
	public InputMode mode;
	
	public PolynomInput() {
		this.reset();
	}
	
	public void toggleSign() {
		if (this.coefficient != null) {
			// A current term whose exponent evaluates to 0 switches to absolute_value mode, a mode
			// in which commitNumber returns without writing the pending digits.
			if (this.coefficient.exponent.evaluate() == 0d) {
				this.mode = InputMode.absolute_value;
			}
		}
		this.finishInput();
		this.mode = InputMode.coefficient_mode;
		// The minus starts the next coefficient; if nothing follows it, commitNumber reads the
		// lone "-" as -1.
		this.append("-");
	}

	public void append(String s) {
		this.input.append(s);
	}
	
	public void finishCoefficient() {
		if (this.coefficient != null) {
			if (this.coefficient.exponent.evaluate() == 0d) {
				this.mode = InputMode.absolute_value;
			}
		}
		this.finishInput();
		this.mode = InputMode.coefficient_mode;
	}
	
	public void beginPower() {
		this.commitNumber();
		this.mode = InputMode.power_mode;
		this.input = new StringBuilder();
		// A "1" committed in power_mode sets the current term's exponent to 1 after any pending
		// digits were stored, e.g. typing 3 then calling this gives a term with coefficient 3 and
		// exponent 1; the next input then starts a new term.
		this.input.append("1");
		this.finishInput();
		this.clearInput();
	}
	
	public void beginExponent() {
		this.commitNumber();
		this.mode = InputMode.power_mode;
		this.input = new StringBuilder();
	}
	
	public final void commitNumber() {
		Double d = 0d;
		if (this.input.length() > 0) {
			// With no current term, a Term.one() is created and merged into the polynomial before
			// any of its fields are set.
			if (this.coefficient == null) {
				this.coefficient = Term.one();
				this.polynom.addTermMerging(this.coefficient, false);
			}
			if (this.input.toString().equals("-")) {
				d = -1d;
			} else {
				// A doubled minus collapses ("--2" parses as -2) and a comma decimal separator is
				// accepted ("1,5" becomes 1.5).
				d = Double.parseDouble(this.input.toString().replace("--", "-").replace(",", "."));
			}
			if (this.mode == InputMode.coefficient_mode) {
				this.coefficient.setValue(d);
			} else {
				ExpressionNode m = null;
				if (this.mode == InputMode.coefficient_denumerator_mode) {
					m = this.coefficient.denominator;
				} else if (this.mode == InputMode.power_mode) {
					m = this.coefficient.exponent;
				} else {
					// In any other mode the parsed value is dropped.
					return;
				}
				m.setNumber(d);
			}
		}
	}
	
	public void finishInput() {
		if (this.input.length() > 0) {
			this.commitNumber();
			this.coefficient = null;
			this.input = new StringBuilder();
			this.mode = InputMode.coefficient_mode;
		}
	}
	
	public void reset() {
		this.polynom = new Polynomial();
		this.mode = InputMode.coefficient_mode;
		this.coefficient = null;
		this.input = new StringBuilder();
	}
	
	public Polynomial getPolynom() {
		this.commitNumber();
		return this.polynom;
	}
	
	public final void clearInput() {
		this.input = new StringBuilder();
		this.coefficient = null;
	}
}
