/*
 * Keeps only a final reference to its StatisticsFragment; it has no other state or behavior.
 */
package unnamed;

/**
 * The list editor a RefreshTask refreshes.
 */
public class Model {
    public final StatisticsFragment owner;

    public Model(StatisticsFragment owner) {
        this.owner = owner;
    }
}
