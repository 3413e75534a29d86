/*
 * Mutable holder for a double value plus an optional NamedValue2 link, which starts as null.
 */
package unnamed;

public class NumberBox {
	public double value;
	public NamedValue2 link;
	
	public NumberBox(double aValue) {
		this.value = aValue;
		this.link = null;
	}
};
