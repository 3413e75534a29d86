/*
 * Holds one named series of numbers with its plot settings (style, plot index, highlight flag,
 * axis index) and computes descriptive statistics from it. Order-based statistics read a sorted
 * copy that is built on first use and kept in sortedCache. Every method here that changes values
 * drops that cache, so values must be changed through these methods rather than on the public
 * list, or the statistics go stale. toXml writes the series as an l element that
 * StatisticXmlParser.parseSeries reads back, and compareTo orders series by name, ignoring case.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatisticSeries implements Comparable, Copyable {

	public String name = "";
	public List<Double> values = new ArrayList<>();

	// the style for visualizing the data points
	public int style = 0;

	// the index of the plot this point series belongs to
	public int plotIndex = 0;

	// Should this data set be highlighted
	public boolean highlighted = false;

	/**
	 * Written as attribute a by toXml and restored by the parser.
	 */
	public int axisIndex = 0;

	// Cached sorted copy of values
	public List<Double> sortedCache = null;

	// constructor
	public StatisticSeries() {
	}

	public final void invalidateSortedCache() {
		sortedCache = null;
	}

	/**
	 * Returns -1 for an empty series; sampleVariance uses it as the n-1 divisor.
	 */
	public int lastIndex() {
		return (size() - 1);
	}

	public int size() {
		return values.size();
	}

	public void clearValues() {
		values.clear();
		invalidateSortedCache();
	}

	public void setValue(int index, Double value) {
		values.set(index, value);
		invalidateSortedCache();
	}

	public void addValue(Double value) {
		values.add(value);
		invalidateSortedCache();
	}

	public void insertValue(Double value, int index) {
		values.add(index, value);
		invalidateSortedCache();
	}

	public void removeValue(int index) {
		values.remove(index);
		invalidateSortedCache();
	}

	public Double getValue(int index) {
		return values.get(index);
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public void setPlotIndex(int index) {
		plotIndex = index;
	}

	public int getPlotIndex() {
		return plotIndex;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double sum() {
		double result = 0;
		for (double d : values) {
			result += d;
		}
		return result;
	}

	public double mean() {
		if (size() == 0) {
			// An empty series gives 0 rather than dividing zero by zero.
			return 0;
		}

		return sum() / size();
	}

	public final List<Double> getSortedValues() {
		if (sortedCache != null) {
			return sortedCache;
		}
		// A fresh list is sorted, so values keeps insertion order. Callers get the cached list
		// itself, so changing it would alter later results until the cache is dropped.
		sortedCache = new ArrayList<>();
		for (Double d : values) {
			sortedCache.add(d);
		}
		Collections.sort(sortedCache);
		return sortedCache;
	}

	/*
	 * Return the first value that is bigger or equal to x
	 */
	public Double firstAtLeast(double x) {
		List<Double> sorted = getSortedValues();
		// Scans the sorted copy upward; returns null when every value is below x or the series is
		// empty.
		for (int i = 0; i < sorted.size(); i++) {
			if (sorted.get(i) >= x) {
				return sorted.get(i);
			}
		}
		return null;
	}

	// Get the last value that is <= x
	public Double lastAtMost(double x) {
		List<Double> sorted = getSortedValues();
		// Scans from the top down, so the first hit is the largest value not above x; returns null
		// when there is none.
		for (int i = sorted.size() - 1; i >= 0; i--) {
			if (sorted.get(i) <= x) {
				return sorted.get(i);
			}
		}
		return null;
	}

	// return the smallest Difference between two points with a difference > 0
	public Double minPositiveGap() {
		List<Double> sorted = getSortedValues();
		Double differenceMin = null;
		for (int i = 0; i + 1 < sorted.size(); i++) {
			// Only positive gaps count, so equal neighbours are skipped, e.g. 1, 1, 3, 4 gives 1
			// (from 3 to 4). Fewer than two distinct values give 0.
			if (differenceMin == null || differenceMin > sorted.get(i + 1) - sorted.get(i)) {
				if (sorted.get(i + 1) - sorted.get(i) > 0) {
					differenceMin = sorted.get(i + 1) - sorted.get(i);
				}
			}
		}
		return differenceMin == null ? 0 : differenceMin;
	}

	public double getUpperQuartile() {
		return quantile(0.75f);
	}

	public double getLowerQuartile() {
		return quantile(0.25f);
	}

	public double getMedian() {
		return quantile(0.5f);
	}

	public double getMaximum() {
		List<Double> sorted = getSortedValues();
		if (sorted.size() == 0) {
			return 0;
		}
		// Maximum and minimum read the two ends of the sorted copy, and an empty series gives 0,
		// like the other statistics.
		return sorted.get(sorted.size() - 1);
	}

	public double getMinimum() {
		List<Double> sorted = getSortedValues();
		if (sorted.size() == 0) {
			return 0;
		}
		return sorted.get(0);
	}

	public double getLastValue() {
		if (size() > 0) {
			// Last in insertion order, not the largest value.
			return getValue(size() - 1);
		}
		return 0;
	}

	/**
	 * Interpolates at position (n-1)*level of the sorted values. Example: 1, 2, 3, 4 and level
	 * 0.5 give 2.5; 5 values and 0.75 give the fourth. An empty series gives 0.
	 */
	public double quantile(float level) {
		List<Double> sorted = getSortedValues();
		if (sorted.size() == 0) {
			return 0;
		}
		// For example, 1, 2, 3, 4 at level 0.25 gives position 0.75, so index is 0 and rest is
		// 0.75, and the result is 1 + 0.75 * 1 = 1.75.
		int index = (int) Math.floor((sorted.size() - 1) * level);
		double rest = (sorted.size() - 1) * level - index;
		// Level 1 lands exactly on the last index, so rest is 0 and no neighbour past the end is
		// read.
		if (rest > 0 && index + 1 < sorted.size()) {
			return sorted.get(index) + rest * (sorted.get(index + 1) - sorted.get(index));
		}
		return sorted.get(index);
	}

	public double populationVariance() {
		if (size() > 0) {
			double result = 0;
			double m = mean();
			for (double d : values) {
				result += Math.pow((d - m), 2);
			}
			// Divides the sum of squared deviations from the mean by n.
			return 1.0 / size() * result;
		}
		return 0;
	}

	public double sampleVariance() {
		if (size() > 1) {
			double result = 0;
			double m = mean();
			for (double d : values) {
				result += Math.pow((d - m), 2);
			}
			// Divides by n-1 through lastIndex, so it needs at least two values. For example,
			// values 2 and 4 have mean 3 and squared deviations summing to 2, giving sample
			// variance 2 and population variance 1.
			return 1.0 / lastIndex() * result;
		}
		return 0;
	}

	// Population standard deviation
	public double getPopulationStdDev() {
		if (size() > 0) {
			return Math.sqrt(populationVariance());
		}
		return 0;
	}

	// Sample standard deviation
	public double getSampleStdDev() {
		if (size() > 1) {
			return Math.sqrt(sampleVariance());
		}
		return 0;
	}

	public String toXml() {
		// The name goes through XmlEscaper while p, i, k (1 or 0) and a are plain numbers,
		// matching what parseSeries reads.
		StringBuilder builder = new StringBuilder();

		// series definition
		builder.append("  <l n=\"" + XmlEscaper.escape(this.getName()) + "\" p=\"" + this.getStyle() + "\" i=\""
				+ plotIndex + "\" k=\"" + (highlighted ? "1" : "0") + "\" a=\"" + axisIndex + "\">\n");

		// series values
		for (int k = 0; k < size(); k++) {

			// Values are written in insertion order, one v element each, with no line breaks
			// between them; the parser reads the v children in document order.
			builder.append("   <v>" + getValue(k) + "</v>");
		}

		// series definition end
		builder.append("  </l>\n");

		return builder.toString();
	}

	@Override
	public int compareTo(Object arg0) {

		StatisticSeries lhs = (StatisticSeries) arg0;

		// Compares by upper-cased name, so "alpha" and "Alpha" compare equal.
		return compareNames(lhs);
	}

	public int compareNames(StatisticSeries lhs) {
		return this.name.toUpperCase().compareTo(lhs.name.toUpperCase());
	}
}
