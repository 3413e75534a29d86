/*
 * Immutable key-value pair implementing Map.Entry, with prev and next links so entries can be
 * chained. Equality compares key and value through equals, so both must be non-null. Only another
 * LinkedMapEntry can be equal, not other Map.Entry types. setValue always throws.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.Map;

public class LinkedMapEntry implements Map.Entry {

    @NonNull
    public final Object key;
    @NonNull
    public final Object value;

    /**
     * Neighbour links stay public and mutable, while key and value are final.
     */
    public LinkedMapEntry prev;
    public LinkedMapEntry next;

    public LinkedMapEntry(@NonNull Object key, @NonNull Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedMapEntry)) {
            return false;
        }
        LinkedMapEntry another = (LinkedMapEntry)obj;
        return (key.equals(another.key) && value.equals(another.value));
    }

    @NonNull
    @Override
    public Object getKey() {
        return key;
    }

    @NonNull
    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }

}
