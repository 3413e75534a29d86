/*
 * Keeps view models by string key and calls onCleared on each one it lets go: the value that put
 * replaces, and every value when clear runs.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

// Class to manage ViewModels
public class ViewModelStore {
    public final HashMap map;

    public ViewModelStore() {
        map = new HashMap();
    }

    /**
     * Returns null for an unknown key.
     */
    public final ViewModelBase get(String key) {
        Object v = this.map.get(key);
        return (ViewModelBase) v;
    }

    public final void clear() {
        Iterator iterator = this.map.values().iterator();

        while (iterator.hasNext()) {
            ViewModelBase vm = (ViewModelBase) iterator.next();
            vm.onCleared();
        }

        this.map.clear();
    }

    /**
     * A new key is simply stored; for a key already present, the old value is passed to onCleared.
     */
    public final void put(String key, ViewModelBase value) {
        ViewModelBase oldValue = (ViewModelBase) this.map.put(key, value);
        if (null != oldValue) oldValue.onCleared();
    }
}
