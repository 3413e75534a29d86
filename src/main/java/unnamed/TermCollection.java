/*
 * Wraps one ArrayList in a final field; addItem appends in insertion order, and getItems returns
 * that same list, not a copy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a CustomOrderView. getItems is the live list, so a drag reorders it in place.
 */
public class TermCollection {
    public final List<MutableText> items = new ArrayList<MutableText>();

    public void addItem(MutableText item) {
        items.add(item);
    }

    public List<MutableText> getItems() {
        return items;
    }
}
