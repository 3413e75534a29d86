package unnamed;

/**
 * An enumeration of distribution types.
 */
public enum DistributionType {
    /**
     * Renaming a constant changes its name() and valueOf results.
     */
    binominal,
    normal;
}
