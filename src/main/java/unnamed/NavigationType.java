/*
 * Kinds of history entries; NavigationAdapter.openEntry picks a target screen for each.
 */
package unnamed;

public enum NavigationType {

	formula, functionPolynom, functionLimited, equationApprox, equationLinear,
	
	equationTransform, calculation, calculationList, statisticList, statisticTable;
	
}
