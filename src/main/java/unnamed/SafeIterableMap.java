/*
 * Ordered key/value list kept in insertion order, with the eldest entry at head and the newest at
 * tail, moving from head toward tail through prev links. Lookups scan linearly with equals. Every
 * iterator is registered in a weak map, and remove notifies each one through ResultCallback before
 * unlinking, so iterators can step past removed entries.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class SafeIterableMap implements Iterable {
    // head is the eldest entry and tail the newest; from head, each prev link leads one step
    // newer.
    public LinkedMapEntry head;
    public LinkedMapEntry tail;
    // Weak keys let an iterator drop out once nothing else references it; the Boolean value is not
    // read here.
    public WeakHashMap iterators = new WeakHashMap();
    public int size = 0;

    public static LinkedMapEntry headOf(SafeIterableMap map) {
        return map.head;
    }

    // Scans from eldest to newest and returns the entry, not its value; it costs one equals call
    // per entry, up to the whole list.
    public LinkedMapEntry get(Object k) {
        for (LinkedMapEntry currentNode = this.head; currentNode != null; currentNode = currentNode.prev) {
            if (currentNode.key.equals(k)) {
                return currentNode;
            }
        }
        return null;
    }

    // Does not check for an existing key; putIfAbsent does. The first entry becomes both head and
    // tail, and later ones link in after tail.
    public LinkedMapEntry append(@NonNull Object key, @NonNull Object v) {
        LinkedMapEntry newMapEntry = new LinkedMapEntry(key, v);
        this.size++;
        if (this.tail == null) {
            this.head = newMapEntry;
            this.tail = this.head;
            return newMapEntry;
        }
        this.tail.prev = newMapEntry;
        newMapEntry.next = this.tail;
        this.tail = newMapEntry;
        return newMapEntry;
    }

    // Iterators hear of the removal while the entry's links are still intact. Unlinking B from A,
    // B, C leaves A.prev = C and C.next = A, and moves head or tail when the end entry goes.
    public Object remove(@NonNull Object key) {
        LinkedMapEntry toRemove = get(key);
        if (toRemove == null) {
            return null;
        }
        this.size--;
        if (!this.iterators.isEmpty()) {
            for (ResultCallback iter : (Set<ResultCallback>) this.iterators.keySet()) {
                iter.onResult(toRemove);
            }
        }
        if (toRemove.next != null) {
            toRemove.next.prev = toRemove.prev;
        } else {
            this.head = toRemove.prev;
        }
        if (toRemove.prev != null) {
            toRemove.prev.next = toRemove.next;
        } else {
            this.tail = toRemove.next;
        }
        toRemove.prev = null;
        toRemove.next = null;
        return toRemove.value;
    }

    // Keeps an existing value instead of replacing it; since values are non-null, a null return
    // means the pair was inserted.
    public Object putIfAbsent(@NonNull Object key, @NonNull Object v) {
        LinkedMapEntry current = get(key);
        if (current != null) {
            return current.value;
        }
        append(key, v);
        return null;
    }

    @Override
    @NonNull
    public Iterator iterator() {
        // Registered so that removals made while it is in use reach it.
        ForwardIterator iterator = new ForwardIterator(this.head, this.tail);
        this.iterators.put(iterator, Boolean.valueOf(false));
        return iterator;
    }

    public Iterator descendingIterator() {
        DescendingIterator iterator = new DescendingIterator(this.tail, this.head);
        this.iterators.put(iterator, Boolean.valueOf(false));
        return iterator;
    }

    public SafeIterator safeIterator() {
        SafeIterator iterator = new SafeIterator(this, null);
        this.iterators.put(iterator, Boolean.valueOf(false));
        return iterator;
    }

    public int size() {
        return this.size;
    }

    // Equal when both have the same size and their entries match pairwise in order; iterating also
    // registers iterators in both maps.
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap map = (SafeIterableMap) obj;
        if (size() != map.size()) {
            return false;
        }
        Iterator iter1 = iterator();
        Iterator iter2 = map.iterator();
        while (iter1.hasNext() && iter2.hasNext()) {
            Map.Entry first = (Map.Entry) iter1.next();
            Object second = iter2.next();
            if ((first == null && second != null) || (first != null && !first.equals(second))) {
                return false;
            }
        }
        if (!iter1.hasNext() && !iter2.hasNext()) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            builder.append(((Map.Entry) iterator.next()).toString());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    // Eldest entry, or null when the map is empty.
    public Map.Entry getEldest() {
        return this.head;
    }

    public Map.Entry getNewest() {
        return this.tail;
    }
}
