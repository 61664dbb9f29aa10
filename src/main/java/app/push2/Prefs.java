/*
 * A named key-to-value store whose listing and updates lock on the instance, so the two never
 * interleave.
 */
package app.push2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A named set of preference values.
 */
public class Prefs {

    public String name;
    public Map<String, PrefValue> store = new HashMap<>();

    public Prefs(String id) {
        this.name = id;
    }

    public boolean isRoot() {
        return true;
    }

    /**
     * The keys of this set, with its own name last when includeSelf is set.
     */
    public synchronized ArrayList<String> collectKeys(boolean includeSelf) {
        // A fresh copy of the keys, in HashMap order, so the caller may change it without touching
        // the store.
        ArrayList<String> keys = new ArrayList<>(store.keySet());
        if (includeSelf) {
            keys.add(name);
        }
        return keys;
    }

    public synchronized void setValue(String key, PrefValue value) {
        store.put(key, value);
    }
}
