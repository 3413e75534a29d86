/*
 * Pairs a name with a number that starts at 0; toString gives "name = value".
 */
package unnamed;

public class NamedValue2 {
    public String name;
    public double value;

    public NamedValue2(String s) {
        name = s;
        value = 0;
    }

    @Override
    public String toString() {
        return name + " = " + value;
    }
}
