/*
 * Three layout kinds, normal, fraction and power, with ordinals 0, 1 and 2.
 */
package unnamed;

public enum LayoutMode {
	normal,
	fraction,
	power;

	private LayoutMode() {
	}
}
