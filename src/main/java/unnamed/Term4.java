/*
 * Pairs a Polynomial2 operand with an operator string; the constructor overrides both defaults.
 */
package unnamed;

public class Term4 {

	public Polynomial2 operand = new Polynomial2();

	public String operator = "+";

	public Term4(Polynomial2 operand, String operator) {
		this.operand = operand;
		this.operator = operator;
	}

}
