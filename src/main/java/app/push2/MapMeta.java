/*
 * Immutable header a reader returns before a map's entries: the caller then reads size key and
 * value pairs of the given types.
 */
package app.push2;

/**
 * The header of an encoded map: its key and value types and its entry count.
 */
public final class MapMeta {
    public final byte keyType;
    public final byte valueType;
    public final int size;

    public MapMeta(byte keyType, byte valueType, int size) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.size = size;
    }
}
