/*
 * Fits the values of variables by coordinate search, so that each term's value comes as close as
 * possible to the sample values in a root-sum-of-squares sense. addExpression turns an equation
 * into a term, and addVariable and addSample register the unknowns and the targets. optimize
 * nudges each variable up or down by a step whenever that lowers the error, and halves the step
 * when no move helps. The terms see the variables through the global AppState, which computeError
 * overwrites on every call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class GradientFitter {
    /**
     * Step size of the current search pass, read by tryStep.
     */
    public double currentStep;
    public List samples;
    public List terms = new ArrayList();
    public List variables = new ArrayList();

    public GradientFitter() {
        List list = new ArrayList();
        this.samples = new ArrayList();
    }

    /**
     * Starts at step 1 and halves the step after each sweep with no accepted move, stopping once
     * the step is at most 1e-5; that takes 17 halvings, since 2^-17 ≈ 7.6e-6.
     */
    public void optimize() {
        double step = 1.0d;

        outer:
        while (true) {
            this.currentStep = step;
            while (true) {
                if (this.currentStep <= Math.pow(10.0d, -5.0d)) {
                    return;
                }
                boolean improved = false;
                // Each variable tries +step first and then −step, and a MathException counts as no
                // gain. An accepted move is applied at once, so later variables are tested against
                // the updated values.
                for (int i = 0; i < this.variables.size(); i++) {
                    boolean increase = false;
                    try {
                        increase = tryStep(i, false);
                    } catch (MathException e) {
                    }
                    if (increase) {
                        NamedValue2 namedValue = (NamedValue2) this.variables.get(i);
                        namedValue.value += this.currentStep;
                        improved = true;
                    } else {
                        boolean decrease = false;
                        try {
                            decrease = tryStep(i, true);
                        } catch (MathException e2) {
                        }
                        if (decrease) {
                            NamedValue2 namedValue2 = (NamedValue2) this.variables.get(i);
                            namedValue2.value -= this.currentStep;
                            improved = true;
                        }
                    }
                }
                // No variable moved at this size, so the step is halved and the sweep restarts.
                if (!improved) {
                    step = this.currentStep / 2.0d;
                    break;
                }
            }
        }
    }

    public void addSample(double d) {
        this.samples.add(new NumberBox(d));
    }

    /**
     * An equation with "0" on one side contributes only the other side; otherwise the term holds
     * the left side, a "-" element and the right side added through appendNegated.
     */
    public void addExpression(Equation n) {
        if (n.getLeft().toString().equals("0")) {
            this.terms.add(n.getRight());
        } else if (n.getRight().toString().equals("0")) {
            this.terms.add(n.getLeft());
        } else {
            ExpressionNode difference = new ExpressionNode();
            difference.appendChild(n.getLeft());
            difference.appendChild(new TextElement("-"));
            difference.appendNegated(n.getRight());
            this.terms.add(difference);
        }
    }

    public void addVariable(String value) {
        this.variables.add(new NamedValue2(value));
    }

    /**
     * Temporarily shifts variable n by ±currentStep, measures the error and then restores the
     * value. An invalid new error rejects the move and an invalid old error accepts it. Otherwise
     * both errors are rounded to five decimals, so 1.234561 against 1.234559 counts as no gain,
     * because both round to 1.23456.
     */
    public final boolean tryStep(int n, boolean isNegative) {
        Double originalError = computeError();
        ((NamedValue2) this.variables.get(n)).value += this.currentStep * ((double) (isNegative ? -1 : 1));
        Double newError = computeError();
        ((NamedValue2) this.variables.get(n)).value -= this.currentStep * ((double) (isNegative ? -1 : 1));
        if (newError == null || newError.isNaN() || newError.isInfinite()) {
            return false;
        }
        if (originalError == null || originalError.isNaN() || originalError.isInfinite()) {
            return true;
        }
        return ((double) Math.round(100000.0d * originalError.doubleValue())) / 100000.0d > ((double) Math.round(100000.0d * newError.doubleValue())) / 100000.0d;
    }

    /**
     * Square root of the summed squared differences between each term's value and each sample
     * value; for one term worth 5 and samples 3 and 1, the result is sqrt(4 + 16) ≈ 4.47. A sample
     * with a link sets its linked variable before the evaluation. A MathException yields null,
     * which tryStep treats as invalid.
     */
    public Double computeError() {
        try {
            for (NamedValue2 namedValue : (List<NamedValue2>) this.variables) {
                AppState.getInstance().setVariable(namedValue.name, namedValue.value);
            }
            double e = 0.0d;
            for (int i = 0; i < this.terms.size(); i++) {
                double f = 0.0d;
                for (NumberBox value : (List<NumberBox>) this.samples) {
                    if (value.link != null) {
                        AppState.getInstance().setVariable(value.link.name, value.link.value);
                    }
                    f += Math.pow(((ExpressionNode) this.terms.get(i)).evaluate() - value.value, 2.0d);
                }
                e += f;
            }
            return Math.sqrt(e);
        } catch (MathException e2) {
            return null;
        }
    }
}
