/*
 * Normal approximation of a binomial distribution, with mean n·p and standard deviation
 * sqrt(n·p·(1−p)), used to estimate a bound.
 */
package unnamed;

public class NormalApproximation {

    public static double mean(int trials, double p) {
        return (double)trials * p;
    }

    public static double standardDeviation(int trials, double p) {
        return Math.sqrt((double)trials * p * (1 - p));
    }

    /**
     * Only eight error levels, matched exactly, give a z-value; any other returns -1. Example:
     * n=100, p=0.5, error 0.05, lower gives 50 − 1.64·5 = 41.8, floored to 41.
     */
    public static int normalBound(int trials, double p, double error, boolean isLower) {
        double q = 0;
        if (error == 0.01 || error == 0.99) {
            q = 2.33;
        } else if (error == 0.05 || error == 0.95) {
            q = 1.64;
        } else if (error == 0.025 || error == 0.975) {
            q = 1.96;
        } else if (error == 0.005 || error == 0.995) {
            q = 2.58;
        }
        if (q == 0) {
            return - 1;
        }
        return (int)Math.floor(NormalApproximation.mean(trials, p) + (double)(isLower ? -1 : 1) * q * NormalApproximation.standardDeviation(trials, p));
    }
}
