/*
 * Holds a polynomial operand together with a sign string; the given sign replaces the "+" default.
 */
package unnamed;

public class SignedTerm {
    public String sign;
    public Polynomial operand;

    public SignedTerm(Polynomial x, String sign) {
        this.sign = "+";
        this.operand = x;
        this.sign = sign;
    }
}
