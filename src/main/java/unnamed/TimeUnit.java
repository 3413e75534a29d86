/*
 * Three time-unit constants, declared in the order hour, minute, second.
 */
package unnamed;

public enum TimeUnit {

	tcHour,
	tcMinute,
	tcSecond;
}
