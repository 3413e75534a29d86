/*
 * Computes the slope and intercept once, in the constructor, from the series' count and sums using
 * the least-squares closed form with a shared denominator; the getters only return the stored
 * values.
 */
package unnamed;

public class LinearRegressionResult
{
  public Double slope = null;
  public Double intercept = null;

  public LinearRegressionResult(DataSeries series)
  {
    double n = series.size();
    double sumSquares = series.sumOfSquares();
    // When this denominator is zero, the double divisions below give NaN or infinity rather than
    // throwing.
    double denominator = n * sumSquares - Math.pow(series.sumX(), 2.0D);
    double count = series.size();
    double sumProducts = series.sumOfProducts();
    this.slope = Double.valueOf((count * sumProducts - series.sumX() * series.sumY()) / denominator);
    this.intercept = Double.valueOf((series.sumOfSquares() * series.sumY() - series.sumOfProducts() * series.sumX()) / denominator);
  }

  public Double getSlope()
  {
    return this.slope;
  }

  public Double getIntercept()
  {
    return this.intercept;
  }
}
