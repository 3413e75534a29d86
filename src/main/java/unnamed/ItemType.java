/*
 * Lists thirteen item kinds as plain constants with no attached data.
 */
package unnamed;

public enum ItemType {
	none,
	formula,
	function,
	lfunc,
	funcionList,
	image,
	equation,
	lequ,
	transform,
	calculation,
	calculationList,
	statisticList,
	statisticTable;
	
	ItemType() {
	}
}
