/*
 * Runs a one-sample mean test whose critical values are found numerically. buildExpression forms
 * the standard normal integral up to z, and inverseCdf evaluates it while stepping z upward until
 * it passes the target probability. isSignificant stores the sample size and mean, picks the
 * target from alpha and the test side, and compares computeStatistic with the result.
 */
package unnamed;

/**
 * performs a t-test
 */
public class TTest extends MeanTest {
    /**
     * Default replaced by the constructor; computeStatistic divides by it.
     */
    public double degreesOfFreedom = 24;
    /**
     * Null until isSignificant runs; each call overwrites it.
     */
    public Double criticalValue = null;

    /**
     * Construct a new t-test
     */
    public TTest(double hypothesizedMean, double degreesOfFreedom, TestSide testType, double alpha) {
        super(hypothesizedMean, testType, alpha);
        this.degreesOfFreedom = degreesOfFreedom;
    }

    /**
     * Find x value from given y value
     */
    public final Double inverseCdf(double cdf) {
        // The table picks a start below the wanted quantile so the scan only moves up; targets
        // under 0.01 start at -4. The expression is built once and re-evaluated per step.
        ExpressionNode e = buildExpression();
        double z;
        z = -4;
        if (cdf >= 0.99) {
            z = 2.3;
        } else if (cdf >= 0.95) {
            z = 1.6;
        } else if (cdf >= 0.9) {
            z = 1;
        } else if (cdf >= 0.8) {
            z = 0.8;
        } else if (cdf >= 0.7) {
            z = 0.5;
        } else if (cdf >= 0.6) {
            z = 0.2;
        } else if (cdf >= 0.5) {
            z = -0.1;
        } else if (cdf >= 0.4) {
            z = -0.3;
        } else if (cdf >= 0.3) {
            z = -0.6;
        } else if (cdf >= 0.2) {
            z = -0.9;
        } else if (cdf >= 0.1) {
            z = -1.3;
        } else if (cdf >= 0.05) {
            z = -1.7;
        } else if (cdf >= 0.01) {
            z = -2.4;
        }
        // Steps of 0.01 up to 4.1; returns the first z whose value exceeds cdf, rounded to two
        // decimals, e.g. 0.95 gives 1.65 for the normal curve, or null if none does.
        while (z < 4.1) {
            AppState.getInstance().setVariable("z", z);
            double z2 = e.evaluate();
            if (z2 > cdf) {
                return (double) Math.round(z * 100) / 100;
            }
            z += 0.01;
        }
        return null;
    }

    /**
     * Compute whether the test is significant
     */
    public boolean isSignificant(int sampleSize, double mean) {
        // Stored so computeStatistic sees them.
        this.sampleSize = sampleSize;
        this.mean = mean;
        if (testType == TestSide.leftTest) {
            double sig = alpha;
            criticalValue = inverseCdf(sig);
            // x > critical value is significant
            if (this.computeStatistic() > criticalValue.doubleValue()) {
                return true;
            } else {
                return false;
            }
        } else if (testType == TestSide.rightTest) {
            double sig = 1 - alpha;
            criticalValue = inverseCdf(sig);
            // x < critical value is significant
            if (this.computeStatistic() < criticalValue.doubleValue()) {
                return true;
            } else {
                return false;
            }
        } else if (testType == TestSide.bothSideTest) {
            // Two-sided tests split alpha, e.g. 0.05 gives the 0.975 quantile, about 1.96.
            double sig = 1 - alpha / 2;
            criticalValue = inverseCdf(sig);
            // x between -critical value and critical value is significant
            double ts = computeStatistic();
            if ((ts > -criticalValue.doubleValue()) && (ts < criticalValue.doubleValue())) {
                return true;
            } else {
                return false;
            }
        }
        // Any other test side is reported as not significant.
        return false;
    }

    @Override
    public double computeStatistic() {
        // For example, mean 10, hypothesized 9, degreesOfFreedom 2 and sampleSize 16 give (1/2)*4
        // = 2.
        return ((mean - hypothesizedMean) / degreesOfFreedom) * Math.sqrt(sampleSize);
    }

    /**
     * Build the expression of the standard normal distribution function up to z
     */
    public final ExpressionNode buildExpression() {
        // Builds the factor 1/sqrt(2·pi) times an integral over x of e^(-0.5·x²), with the upper
        // limit read from the variable z that inverseCdf sets.
        ExpressionNode exp = new ExpressionNode();
        ExpressionNode part1 = new ExpressionNode();
        {
            part1.addChild(new ValueNode(2));
            part1.appendChild(new TextElement("pi"));
            ValueNode part2 = new ValueNode(1);
            Fraction frac = new Fraction(part2, new RootTerm(part1));
            exp.addChild(frac);
        }
        IntegralElement l = new IntegralElement();
        l.variable.setText("x");
        // Lower limit built from a minus sign and the value 5.
        ExpressionNode tmp1 = new ExpressionNode();
        TextElement minus = new TextElement("-");
        tmp1.appendChild(minus);
        tmp1.appendNegated(new ValueNode(5));
        l.lowerLimit = tmp1;
        l.setUpperLimit(new ValueNode("z"));
        ExpressionNode integral = new ExpressionNode();
        {
            // add e^(-x^2/2)
            TextElement eulerVal = new TextElement("e");
            integral.appendChild(eulerVal); //e^
            PowerTerm power = new PowerTerm();
            {
                ExpressionNode ex = new ExpressionNode();
                ex.addChild(new ValueNode(-0.5));
                ex.appendChild(new ValueNode("x"));
                ex.appendChild(new PowerTerm("2"));
                power.appendChild(ex);
            }
            integral.appendChild(power);
        }
        l.setBody(integral);
        exp.appendChild(l);
        return exp;
    }
}
