/*
 * One-sample t-test of a mean against hypothesizedMean. test stores the sample size, mean and
 * standard deviation, then takes the critical t for n − 1 degrees of freedom. It compares that
 * value with computeStatistic according to the test side and fills confidenceInterval.
 */
package unnamed;

public class MeanTest extends TestSettings {

	public MeanTest(double meanValue, TestSide testType, double alpha) {
		super();
		this.hypothesizedMean = meanValue;
		this.testType = testType;
		this.alpha = alpha;
	}

	public double hypothesizedMean = 300;
	public double alpha = 0.01;
	public TestSide testType;

	public int sampleSize = 0;
	public double mean = 0;
	public double stdDev = 0;
	/**
	 * Holds the critical value from the table, not the computed statistic.
	 */
	public double statistic;
	public Pair confidenceInterval;

	/**
	 * Example: n = 16, mean 310, s = 20, hypothesizedMean 300 gives t = 10 / 20 × 4 = 2 and an
	 * interval half-width of 5 × the critical value; a negative table value or any other side
	 * returns false without an interval.
	 */
	public boolean test(int n, double X, double s) {
		sampleSize = n;
		mean = X;
		stdDev = s;
		if (testType == TestSide.leftTest) {
			statistic = StudentTTable.criticalValue(n - 1, alpha, false);
			if (statistic < 0) {
				return false;
			}
			boolean accepted = computeStatistic() > -statistic;
			computeInterval();
			return accepted;
		} else if (testType == TestSide.rightTest) {
			statistic = StudentTTable.criticalValue(n - 1, alpha, false);
			if (statistic < 0) {
				return false;
			}
			boolean accepted = computeStatistic() < statistic;
			computeInterval();
			return accepted;
		} else if (testType == TestSide.bothSideTest) {
			statistic = StudentTTable.criticalValue(n - 1, alpha, true);
			if (statistic < 0) {
				return false;
			}
			double v = computeStatistic();
			computeInterval();
			boolean accepted = v > -statistic && v < statistic;
			return accepted;
		}
		return false;
	}

	
	public final void computeInterval() {
		double width = statistic * stdDev / Math.sqrt(sampleSize);
		confidenceInterval = new Pair(mean - width, mean + width);
	}

	public double computeStatistic() {
		return (mean - hypothesizedMean) / stdDev * Math.sqrt(sampleSize);
	}


}
