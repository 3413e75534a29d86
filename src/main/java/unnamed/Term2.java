/*
 * Models one equation term: a coefficient with a separate sign flag, optional text appended to it,
 * and the side of the equation it stands on. value applies the sign. toString prints the text
 * alone, signed, for a coefficient of ±1 with text, otherwise a fraction when FractionConverter
 * returns one, and otherwise up to five decimals.
 */
package unnamed;

import java.text.DecimalFormat;

public class Term2
{
  public String coefficientText = "";
  public double coefficient = 1.0D;
  public boolean negative = false;
  public EquationSite site = EquationSite.EquationSiteLeft;

  /**
   * The constructor sets the coefficient to 0, overriding the field's initial value of 1.
   */
  public Term2(EquationSite site)
  {
    this.coefficientText = "";
    this.coefficient = 0.0D;
    this.negative = false;
    this.site = site;
  }

  public boolean hasText()
  {
    return !this.coefficientText.equals("");
  }

  public double value()
  {
    double sign;
    if (this.negative)
      sign = -1;
    else
      sign = 1;
    return sign * this.coefficient;
  }

  @Override
  public String toString()
  {
    if ((hasText()) && (Math.abs(value()) == 1.0D))
      return (this.negative ? "-" : "") + this.coefficientText;
    // A MathException, or a null fraction, falls through to the decimal form.
    try
    {
      Fraction fraction = FractionConverter.toFraction(Double.valueOf(value()));
      if (fraction != null)
      {
        String text = fraction.toString() + " " + this.coefficientText;
        return text;
      }
    }
    catch (MathException e)
    {
    }
    // The decimal form appends the text without a space; for example 2.123456 with text x gives
    // 2.12346x.
    DecimalFormat decimalFormat = new DecimalFormat("0.#####");
    return decimalFormat.format(value()) + this.coefficientText;
  }
}
