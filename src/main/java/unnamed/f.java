/*
 * Extends n with a HashMap e from each key to its j entry, so lookups and contains go through
 * hashing instead of the base structure.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import java.util.HashMap;
import java.util.Map;

/**
 * A map that allows for constant time entry existence checks.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class f extends n {

    public HashMap e = new HashMap<>();

    @Override
    public j a(Object k) {
        return (j) e.get(k);
    }

    @Override
    public Object b(@NonNull Object key, @NonNull Object v) {
        // Acts as put-if-absent: an existing key keeps its value and that entry's b is returned;
        // otherwise the result of a(key, v) is stored in e and null is returned.
        j current = a(key);
        if (current != null) {
            return current.b;
        }
        e.put(key, a(key, v));
        return null;
    }

    public Map.Entry b(Object k) {
        // Returns the d field of the key's entry, or null when the key is not in e.
        if (contains(k)) {
            return ((j) e.get(k)).d;
        }

        return null;
    }

    public boolean contains(Object k) {
        return e.containsKey(k);
    }

    @Override
    public Object remove(@NonNull Object key) {
        // The key leaves both the base structure and e.
        Object val = super.remove(key);
        e.remove(key);
        return val;
    }
}
