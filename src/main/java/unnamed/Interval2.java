/*
 * Mutable pair of nullable Doubles; the no-argument constructor leaves both null.
 */
package unnamed;

public class Interval2 {
	public Double x=null;
	public Double y=null;
	
	public Interval2() {}
	
	public Interval2(Double x, Double y) {
		this.x=x;
		this.y=y;
	}

}
