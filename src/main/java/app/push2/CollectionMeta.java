/*
 * Immutable header of an encoded list: the element type byte and the element count.
 */
package app.push2;

/**
 * The header of an encoded list: its element type and count.
 */
public final class CollectionMeta {
    public final byte type;
    public final int count;

    public CollectionMeta(byte type, int count) {
        this.type = type;
        this.count = count;
    }
}
