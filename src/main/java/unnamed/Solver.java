/*
 * Solves equations numerically with a GradientFitter. Equations are added as expressions; solve
 * then collects their variable names and runs optimize up to three times. A run counts as solved
 * when computeError is below 0.1. The values are then rounded and the fitter's own variable list
 * is returned; otherwise the result is null. resetEngine replaces the fitter and drops all added
 * equations.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Solver {
    public GradientFitter engine;

    public Solver() {
        this.resetEngine();
    }

    public void resetEngine() {
        this.engine = new GradientFitter();
    }

    public void addEquation(Equation equation) {
        this.engine.addExpression(equation);
    }

    public void addEquations(List equations) {
        for (Equation equation : (List<Equation>) equations) {
            this.engine.addExpression(equation);
        }
    }

    /**
     * Each name gathered by assignValues becomes a fitter variable, and the samples are reset to
     * the single value 0.0.
     */
    public List solve() {
        this.engine.variables.clear();
        List terms = new ArrayList();
        for (ExpressionNode node : (List<ExpressionNode>) this.engine.terms) {
            node.assignValues(terms);
        }
        for (String term : (List<String>) terms) {
            this.engine.addVariable(term);
        }
        this.engine.samples.clear();
        this.engine.addSample(0.0);
        // Up to three attempts, restarting from different initial values
        int count = 3;
        int i = 0;
        while (i < count) {
            this.engine.optimize();
            if (this.engine.computeError() != null && this.engine.computeError() < 0.1) {
                // Values whose first three decimals contain "99" or "000" are rounded to two
                // places, e.g. 2.4996 becomes 2.5. Every value is then rounded to three places.
                for (NamedValue2 var : (List<NamedValue2>) this.engine.variables) {
                    int j = (""+var.value).indexOf(".");
                    if (j > 0 && (""+var.value).length() > j + 3 && (""+var.value).substring(j + 1, j + 4).contains("99")) {
                        var.value = (double)Math.round(100 * var.value) / 100;
                    }
                    if (j > 0 && (""+var.value).length() > j + 3 && (""+var.value).substring(j + 1, j + 4).contains("000")) {
                        var.value = (double)Math.round(100 * var.value) / 100;
                    }
                    var.value = (double)Math.round(1000 * var.value) / 1000;
                }
                return this.engine.variables;
            }
            // After the first failed run every variable restarts from 10, and after the second
            // from -10.
            for (NamedValue2 var : (List<NamedValue2>) this.engine.variables) {
                var.value = i == 0 ? 10 : -10;
            }
            ++i;
        }
        return null;
    }
}
