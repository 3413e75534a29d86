/*
 * Marks which side of an equation a term stands on: left or right.
 */
package unnamed;

public enum EquationSite
{
  EquationSiteLeft, EquationSiteRight;
}
