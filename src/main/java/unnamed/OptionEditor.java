/*
 * Marker interface that adds no members to OptionWriter's put and clear2.
 */
package unnamed;

public interface OptionEditor extends OptionWriter {
}
