/*
 * Callback that receives two int values, passed as left and right.
 */
package unnamed;

public interface PairConsumer {
    void accept(int left, int right);
}
