/*
 * Name and value pair ordered by name only, ignoring case: both names are lowercased before
 * compareTo, so "apple" sorts before "Banana".
 */
package unnamed;

public class NamedValue implements Comparable {

    public String name;
    public double value;

    public NamedValue(String name, double value)
    {
        this.name = name;
        this.value = value;
    }

    public int compareByName(NamedValue namedValue)
    {
        String lower1 = name.toLowerCase();
        String lower2 = namedValue.name.toLowerCase();
        return lower1.compareTo(lower2);
    }

    @Override
    public int compareTo(Object o) {
        return compareByName((NamedValue)o);
    }
}
