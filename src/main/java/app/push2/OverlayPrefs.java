/*
 * A non-root Prefs layer that shares its base's store and forwards every write to a parent layer.
 * collectKeys merges the parent's keys with the keys of the registry entry stored under this
 * layer's name. The merge keeps the first occurrence of each key in order and moves this layer's
 * own name to the end.
 */
package app.push2;

import java.util.ArrayList;
import java.util.Iterator;

public class OverlayPrefs extends Prefs {

    public final Prefs baseConfig;
    public Prefs parentConfig;
    public final PrefsRegistry registry;

    public OverlayPrefs(PrefsRegistry registry, String id, Prefs base) {
        super(id);
        this.registry = registry;
        this.baseConfig = base;
        this.parentConfig = base;
        this.name = this.name;
        if (base != null) {
            // After this line both objects refer to the same store object.
            this.store = base.store;
        }
    }

    @Override
    public boolean isRoot() {
        return false;
    }
    @Override
    public synchronized ArrayList<String> collectKeys(boolean includeSelf) {
        ArrayList<String> keys;
        keys = new ArrayList<>();
        Prefs parentPrefs = this.parentConfig;
        if (parentPrefs != null) {
            // The parent's keys come first. Passing true includes the parent's own entry.
            keys.addAll(parentPrefs.collectKeys(true));
        }
        // Locks the shared registry map while reading it, in addition to the lock this
        // synchronized method already holds on this object.
        synchronized (PrefsRegistry.instances) {
            Prefs localPrefs = PrefsRegistry.instances.get(this.name);
            if (localPrefs != null) {
                Iterator<String> it = localPrefs.collectKeys(true).iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    // The indexOf check keeps duplicates out of the list. Because indexOf is a
                    // linear search, merging takes time quadratic in the number of keys.
                    if (keys.indexOf(key) == -1) {
                        keys.add(key);
                    }
                }
                // Removing the name and adding it again moves it to the end: for example [a, self,
                // b] becomes [a, b, self]. If the name was not in the list, it is simply appended.
                keys.remove(this.name);
                keys.add(this.name);
            }
        }
        return keys;
    }
    @Override
    public synchronized void setValue(String key, PrefValue value) {
        // When parentConfig is null the write is dropped, because this layer stores nothing
        // itself.
        Prefs parentPrefs = this.parentConfig;
        if (parentPrefs != null) {
            parentPrefs.setValue(key, value);
        }
    }
}
