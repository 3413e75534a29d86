/*
 * Three callbacks: two receive the dragged MutableText itself, and the move callback receives only
 * the two positions.
 */
package unnamed;

/**
 * Told about a drag in a CustomOrderView: the item is taken out, put back, and moved from one
 * position to another.
 */
public interface ItemListener {
    void onItemAdded(MutableText item);

    void onItemRemoved(MutableText item);

    void onItemMoved(int fromPosition, int toPosition);
}
