/*
 * Immutable wrapper around one value of any type, stored under a key.
 */
package app.push2;

/**
 * One stored preference value.
 */
public final class PrefValue {
    public final Object value;

    public PrefValue(Object value) {
        this.value = value;
    }
}
