package unnamed;

/**
 * Computes the rejection regions of a one- or two-sided test on a count out of sampleSize trials.
 * The bound comes from a binomial quantile or from a normal approximation. The constructor stores
 * the settings and calls computeRegions. computeRegions fills the inherited values list with
 * rejection intervals, sets sample to the acceptance interval and keeps the bounds in count and
 * count2. pValue uses the binomial cumulative probability at count.
 */
public class ProbabilityTest extends TestSettings {
	public int sampleSize = 50;
	public double probability = 0.5;
	public DistributionType distribution = DistributionType.binominal;

	public int count = 0;
	public int count2 = 0;

	public ProbabilityTest(int sampleSize, double probability, TestSide testType,
			double alpha, DistributionType distribution) {
		this.sampleSize = sampleSize;
		this.probability = probability;
		this.testType = testType;
		this.alpha = alpha;
		this.distribution = distribution;
		computeRegions();
	}

	/**
	 * The parameter is the tail level, while this.probability is the success probability. Any
	 * other distribution gives -1.
	 */
	public final int computeCumulative(double probability, boolean higherTest) {
		if (this.distribution == DistributionType.normal) {
			return NormalApproximation.normalBound(sampleSize, this.probability, probability, higherTest);
		} else if (this.distribution == DistributionType.binominal) {
			return BinomialDistribution.quantile(sampleSize, this.probability, probability);
		}
		return -1;
	}

	public void computeRegions() {
		values.clear();
		sample = null;

		if (testType == TestSide.leftTest) {
			count = computeCumulative(alpha, true);
			count2 = -1;

			// Left test: [0, count] rejects and [count+1, n] accepts. When count reaches n, no
			// regions are set.
			if (count < sampleSize) {
				values.add(new Pair(0, count));
				sample = new Pair(count + 1, sampleSize);
			}
		} else if (testType == TestSide.rightTest) {
			// For the binomial case the quantile is raised by one. A quantile of 30 with n = 50
			// gives acceptance [0, 31] and rejection [32, 50].
			count = computeCumulative(1.0 - alpha, false) + (distribution == DistributionType.binominal ? 1 : 0);
			count2 = -1;

			if (count >= sampleSize) {
				return;
			}

			sample = new Pair(0, count);
			values.add(new Pair(count + 1, sampleSize));
		} else if (testType == TestSide.bothSideTest) {
			// Alpha is split evenly between the two tails; 0.05 gives 0.025 each.
			double alphaFactor = alpha / 2.0;
			count = computeCumulative(alphaFactor, true);

			if (count >= sampleSize) {
				return;
			} else {
				count2 = computeCumulative(1.0 - alphaFactor, false) + (distribution == DistributionType.binominal ? 1 : 0);
			}

			values.add(new Pair(0, count));
			sample = new Pair(count + 1, count2);
			values.add(new Pair(count2 + 1, sampleSize));
		} else {
			return;
		}
	}

	public final Double exactProbability() {
		if (distribution == DistributionType.binominal) {
			return BinomialDistribution.cumulativeProbability(sampleSize, probability, count);
		}

		return null;
	}

	public Double pValue() {
		// Right test gives 1 minus P(X <= count) and left test gives P(X <= count). Two-sided
		// tests and non-binomial cases give null.
		if ((testType == TestSide.rightTest) && (exactProbability() != null)) {
			return 1.0 - exactProbability();
		} else if (testType == TestSide.leftTest) {
			return exactProbability();
		} else {
			return null;
		}
	}
}
