/*
 * Two constants, tmNumeric and tmTime, which choose between numeric handling and time handling.
 */
package unnamed;

public enum TimeMode {

	tmNumeric,
	tmTime;
}
