package unnamed;

public class SignedTerm {
    public String sign;
    public Polynomial x;

    /**
     * The "+" default is always overwritten by the sign argument.
     */
    public SignedTerm(Polynomial x, String sign) {
        this.sign = "+";
        this.x = x;
        this.sign = sign;
    }
}
