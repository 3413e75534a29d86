/*
 * Input modes as plain enum constants, with no fields or behavior.
 */
package unnamed;

public enum InputMode {
    coefficient_mode,
    power_mode,
    coefficient_denumerator_mode,
    absolute_value
}
