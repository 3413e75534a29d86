/*
 * Solves a·x² + b·x + c = 0, where a, b and c are the evaluated quadratic, linear and constant
 * expression nodes; the constructor leaves each node empty for callers to fill. The result list
 * holds two CalcResult roots, either real or complex conjugates, and is empty when a is zero.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class QuadraticSolver {
    public ExpressionNode constantTerm;
    public ExpressionNode quadraticTerm;
    public ExpressionNode linearTerm;

    public QuadraticSolver() {
        this.quadraticTerm = new ExpressionNode();
        this.linearTerm = new ExpressionNode();
        this.constantTerm = new ExpressionNode();
    }

    /**
     * Divides by quadraticTerm's value, with p = linearTerm/that and q = constantTerm/that. Roots
     * are s ± sqrt((p/2)² − q) with s = −p/2. Values 1, −3, 2 give roots 1 and 2.
     */
    public List solve() {
        List result = new ArrayList();
        double quadraticCoeff = this.quadraticTerm.evaluate();
        if (quadraticCoeff == 0.0d) {
            return result;
        }
        double linearCoeff = this.linearTerm.evaluate() / quadraticCoeff;
        double constantCoeff = this.constantTerm.evaluate() / quadraticCoeff;
        double c = constantCoeff;
        double s = (-linearCoeff) / 2.0d;
        double t = Math.pow(linearCoeff / 2.0d, 2.0d) - c;
        // A negative discriminant gives the conjugates s ± i·sqrt(|t|); for example, 1, 0, 1 gives
        // +i and −i.
        if (t < 0.0d) {
            result.add(new CalcResult(new Complex(s, Math.sqrt(Math.abs(t)))));
            result.add(new CalcResult(new Complex(s, -Math.sqrt(Math.abs(t)))));
        } else {
            // t = 0 still adds two equal roots; for example, 1, −2, 1 gives 1 and 1.
            result.add(new CalcResult(s - Math.sqrt(t)));
            result.add(new CalcResult(Math.sqrt(t) + s));
        }
        return result;
    }
}
