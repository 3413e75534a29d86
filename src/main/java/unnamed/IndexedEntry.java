/*
 * A named pair that also carries a minimum and a maximum integer, either of which may be null,
 * read through getters.
 */
package unnamed;

public class IndexedEntry extends NamedPair {
    public Integer minValue = null, maxValue;

    public IndexedEntry(String name, Integer minValue, Integer maxValue){
        super(name);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public Integer getMaxValue() {
        return maxValue;
    }

    public Integer getMinValue() {
        return minValue;
    }
}
