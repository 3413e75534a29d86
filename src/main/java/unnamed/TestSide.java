package unnamed;

/**
 * Types of test sides
 */
public enum TestSide {
	
	// Test only left side
	leftTest,
	
	// Test only right side
	rightTest,
	
	// Test both sides
	bothSideTest

}
