/*
 * Walks a SafeIterableMap's entries from head to tail: the first call to next takes the head from
 * getHead, and later calls follow each entry's next link. Because it also receives entries through
 * onResult, a cursor sitting on a removed entry moves back to the previous one.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.Iterator;
import java.util.Map;

public class MapEntryIterator implements Iterator<Map.Entry>, ResultCallback<LinkedMapEntry> {

    public final SafeIterableMap map;
    public LinkedMapEntry current;
    public boolean first;

    public MapEntryIterator(SafeIterableMap map) {
        this.map = map;
        first = true;
    }

    // Keeps the cursor valid when the entry it points at is removed.
    @Override
    public void onResult(@NonNull LinkedMapEntry linkedMapEntry) {
        if (linkedMapEntry == current) {
            current = current.prev;
            // Without a predecessor, first is set again so the next call restarts from the map's
            // current head.
            first = current == null;
        }
    }

    @Override
    public boolean hasNext() {
        if (first) {
            return SafeIterableMap.getHead(map) != null;
        }
        return current != null && current.next != null;
    }

    @Override
    public Map.Entry next() {
        if (first) {
            first = false;
            current = SafeIterableMap.getHead(map);
        } else {
            // Past the end, next keeps returning null rather than throwing.
            current = current != null ? current.next : null;
        }
        return current;
    }

}
