/*
 * Chi-square test over a DataSeries with two observed columns. computeStatistic sums (observed −
 * expected)²/expected over every row, pairing xAt with proportionAt and yAt with yProportionAt.
 * chiSquareCriticalValue looks up a tabled critical value for alpha 0.01, 0.05 or 0.10 and 1 to 40
 * degrees of freedom. test runs both, taking table.lastIndex() as the degrees of freedom, and
 * returns true only when a critical value was found and the statistic does not exceed it; both
 * results stay in the fields for the getters.
 */
package unnamed;

public class ChiSquareTest extends TestSettings {

	/**
	 * -1 until computeStatistic runs, which resets it to 0 before summing.
	 */
	public double statistic = -1;

	/**
	 * Also -1 when the lookup has no entry for the given alpha and degrees of freedom; test then
	 * returns false.
	 */
	public double criticalValue = -1;

	/**
	 * alpha is matched with ==, so only the exact double literals 0.01, 0.05 and 0.10 hit a
	 * branch; 0.1 is the same literal as 0.10, but an alpha produced by arithmetic may miss.
	 * Example: freedom 3 with alpha 0.05 returns 7.81, while freedom 0 or 41 falls through every
	 * branch to -1.
	 */
	public double chiSquareCriticalValue(int freedom, double alpha) {
		if (alpha == 0.01) {
			if (freedom == 1)
				return 6.63;
			if (freedom == 2)
				return 9.21;
			if (freedom == 3)
				return 11.34;
			if (freedom == 4)
				return 13.28;
			if (freedom == 5)
				return 15.09;
			if (freedom == 6)
				return 16.81;
			if (freedom == 7)
				return 18.48;
			if (freedom == 8)
				return 20.09;
			if (freedom == 9)
				return 21.67;
			if (freedom == 10)
				return 23.21;
			if (freedom == 11)
				return 24.73;
			if (freedom == 12)
				return 26.22;
			if (freedom == 13)
				return 27.69;
			if (freedom == 14)
				return 29.14;
			if (freedom == 15)
				return 30.58;
			if (freedom == 16)
				return 32;
			if (freedom == 17)
				return 33.41;
			if (freedom == 18)
				return 34.81;
			if (freedom == 19)
				return 36.19;
			if (freedom == 20)
				return 37.57;
			if (freedom == 21)
				return 38.93;
			if (freedom == 22)
				return 40.29;
			if (freedom == 23)
				return 41.64;
			if (freedom == 24)
				return 42.98;
			if (freedom == 25)
				return 44.31;
			if (freedom == 26)
				return 45.64;
			if (freedom == 27)
				return 46.96;
			if (freedom == 28)
				return 48.28;
			if (freedom == 29)
				return 49.59;
			if (freedom == 30)
				return 50.89;
			if (freedom == 31)
				return 52.19;
			if (freedom == 32)
				return 53.49;
			if (freedom == 33)
				return 54.78;
			if (freedom == 34)
				return 56.06;
			if (freedom == 35)
				return 57.34;
			if (freedom == 36)
				return 58.62;
			if (freedom == 37)
				return 59.89;
			if (freedom == 38)
				return 61.16;
			if (freedom == 39)
				return 62.43;
			if (freedom == 40)
				return 63.69;
		}
		if (alpha == 0.05) {
			if (freedom == 1)
				return 3.84;
			if (freedom == 2)
				return 5.99;
			if (freedom == 3)
				return 7.81;
			if (freedom == 4)
				return 9.49;
			if (freedom == 5)
				return 11.07;
			if (freedom == 6)
				return 12.59;
			if (freedom == 7)
				return 14.07;
			if (freedom == 8)
				return 15.51;
			if (freedom == 9)
				return 16.92;
			if (freedom == 10)
				return 18.31;
			if (freedom == 11)
				return 19.68;
			if (freedom == 12)
				return 21.03;
			if (freedom == 13)
				return 22.36;
			if (freedom == 14)
				return 23.68;
			if (freedom == 15)
				return 25;
			if (freedom == 16)
				return 26.3;
			if (freedom == 17)
				return 27.59;
			if (freedom == 18)
				return 28.87;
			if (freedom == 19)
				return 30.14;
			if (freedom == 20)
				return 31.41;
			if (freedom == 21)
				return 32.67;
			if (freedom == 22)
				return 33.92;
			if (freedom == 23)
				return 35.17;
			if (freedom == 24)
				return 36.42;
			if (freedom == 25)
				return 37.65;
			if (freedom == 26)
				return 38.89;
			if (freedom == 27)
				return 40.11;
			if (freedom == 28)
				return 41.34;
			if (freedom == 29)
				return 42.56;
			if (freedom == 30)
				return 43.77;
			if (freedom == 31)
				return 44.99;
			if (freedom == 32)
				return 46.19;
			if (freedom == 33)
				return 47.4;
			if (freedom == 34)
				return 48.6;
			if (freedom == 35)
				return 49.8;
			if (freedom == 36)
				return 51;
			if (freedom == 37)
				return 52.19;
			if (freedom == 38)
				return 53.38;
			if (freedom == 39)
				return 54.57;
			if (freedom == 40)
				return 55.76;
		}
		if (alpha == 0.10) {
			if (freedom == 1)
				return 2.71;
			if (freedom == 2)
				return 4.61;
			if (freedom == 3)
				return 6.25;
			if (freedom == 4)
				return 7.78;
			if (freedom == 5)
				return 9.24;
			if (freedom == 6)
				return 10.64;
			if (freedom == 7)
				return 12.02;
			if (freedom == 8)
				return 13.36;
			if (freedom == 9)
				return 14.68;
			if (freedom == 10)
				return 15.99;
			if (freedom == 11)
				return 17.28;
			if (freedom == 12)
				return 18.55;
			if (freedom == 13)
				return 19.81;
			if (freedom == 14)
				return 21.06;
			if (freedom == 15)
				return 22.31;
			if (freedom == 16)
				return 23.54;
			if (freedom == 17)
				return 24.77;
			if (freedom == 18)
				return 25.99;
			if (freedom == 19)
				return 27.2;
			if (freedom == 20)
				return 28.41;
			if (freedom == 21)
				return 29.62;
			if (freedom == 22)
				return 30.81;
			if (freedom == 23)
				return 32.01;
			if (freedom == 24)
				return 33.2;
			if (freedom == 25)
				return 34.38;
			if (freedom == 26)
				return 35.56;
			if (freedom == 27)
				return 36.74;
			if (freedom == 28)
				return 37.92;
			if (freedom == 29)
				return 39.09;
			if (freedom == 30)
				return 40.26;
			if (freedom == 31)
				return 41.42;
			if (freedom == 32)
				return 42.59;
			if (freedom == 33)
				return 43.75;
			if (freedom == 34)
				return 44.9;
			if (freedom == 35)
				return 46.06;
			if (freedom == 36)
				return 47.21;
			if (freedom == 37)
				return 48.36;
			if (freedom == 38)
				return 49.51;
			if (freedom == 39)
				return 50.66;
			if (freedom == 40)
				return 51.8;
		}
		// Any alpha or freedom outside the table ends here.
		return -1;
	}

	/**
	 * Example: one row with xAt 12, proportionAt 10, yAt 8 and yProportionAt 10 gives 2²/10 +
	 * (−2)²/10 = 0.8. An empty table leaves 0; a zero proportion divides by zero in double
	 * arithmetic, giving Infinity or NaN, and test then returns false.
	 */
	public final void computeStatistic(DataSeries table) {
		statistic = 0;
		int i = 0;
		while (i < table.size()) {
			statistic += Math.pow(table.xAt(i) - table.proportionAt(i), 2)
					/ table.proportionAt(i);
			statistic += Math.pow(table.yAt(i) - table.yProportionAt(i), 2)
					/ table.yProportionAt(i);

			i += 1;
		}
	}

	/**
	 * Overwrites the inherited alpha and clears sample and values first, so no result from an
	 * earlier run stays attached.
	 */
	public boolean test(DataSeries table, double alpha) {
		this.alpha = alpha;
		sample = null;
		values.clear();

		computeStatistic(table);
		// Example: lastIndex 2 and alpha 0.05 give 5.99; a statistic of 0.8 is at or below it, so
		// test returns true.
		criticalValue = chiSquareCriticalValue(table.lastIndex(), alpha);
		if (criticalValue != -1 && statistic != -1) {
			if (statistic <= criticalValue)
				return true;
		}
		return false;
	}

	public double getCriticalValue() {
		return criticalValue;
	}

	public double getStatistic() {
		return statistic;
	}
}
