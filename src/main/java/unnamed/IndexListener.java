/*
 * Single-method callback that receives an int index on change.
 */
package unnamed;

public interface IndexListener {
    public void onIndexChanged(int index);
}
