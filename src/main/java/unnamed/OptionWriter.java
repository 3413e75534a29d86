/*
 * Sink for named settings, with put overloads for String and Integer values and a clear2 method.
 */
package unnamed;

public interface OptionWriter {
    void put(String config, String value);

    void put(String config, Integer value);

    void clear2();
}
