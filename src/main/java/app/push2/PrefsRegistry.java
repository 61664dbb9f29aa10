/*
 * One process-wide map from a set's name to its Prefs instance.
 */
package app.push2;

import java.util.HashMap;
import java.util.Map;

/**
 * The preference sets by name.
 */
public class PrefsRegistry {
    public static final Map<String, Prefs> instances = new HashMap<>();
}
