/*
 * Binomial distribution helpers: probability takes its coefficient from a BinomialNode expression,
 * while quantile and cumulativeProbability add up probability for k counting up from zero.
 */
package unnamed;

public class BinomialDistribution {
    public static double probability(int trials, double p, int k) {
        return new BinomialNode(new ValueNode(trials), new ValueNode((double)k)).evaluate() * Math.pow(p, (double)k) * Math.pow(1 - p, (double)(trials - k));
    }

    public static int quantile(int trials, double p, double error) {
        double sum = 0;
        int k = 0;
        while (k <= trials) {
            sum += BinomialDistribution.probability(trials, p, k);
            // Returns the last k whose running sum is still at or below error, so it returns -1
            // when k=0 alone already exceeds it.
            if (sum > error) {
                return k - 1;
            }
            ++k;
        }
        return trials;
    }

    public static double cumulativeProbability(int trials, double p, int k) {
        double sum = 0;
        for (int i = 0; i <= k; ++i) {
            sum += BinomialDistribution.probability(trials, p, i);
        }
        return sum;
    }
}
