/*
 * Static shortcuts that each return a new mutable HashMap of one value type V; mapOf, hashMapOf,
 * buildMap and createMap are other names for the two-pair of.
 */
package collection;

import java.util.HashMap;

/**
 * Request parameter maps from key, value pairs: of("a", "1", "b", "2") gives {a=1, b=2}, ready
 * for more put calls.
 */
public final class MapBuilder {

    private MapBuilder() {
    }

    public static <V> HashMap<String, V> of(String key, V value) {
        HashMap<String, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static <V> HashMap<String, V> of(String key1, V value1, String key2, V value2) {
        HashMap<String, V> map = of(key1, value1);
        // A repeated key keeps the later value: of("a", "1", "a", "2") gives {a=2}, one entry;
        // HashMap also takes null keys and values.
        map.put(key2, value2);
        return map;
    }

    public static <V> HashMap<String, V> mapOf(String key1, V value1, String key2, V value2) {
        return of(key1, value1, key2, value2);
    }

    public static <V> HashMap<String, V> hashMapOf(String key1, V value1, String key2, V value2) {
        return of(key1, value1, key2, value2);
    }

    public static <V> HashMap<String, V> buildMap(String key1, V value1, String key2, V value2) {
        return of(key1, value1, key2, value2);
    }

    public static <V> HashMap<String, V> createMap(String key1, V value1, String key2, V value2) {
        return of(key1, value1, key2, value2);
    }
}
