/*
 * An immutable pair of an element type code and an element count. ProtocolSkipper gets one from
 * readSetBegin to skip set entries. The default constructor gives type 0 and count 0.
 */
package app.push2;

public final class ListMeta {
    public final byte type;
    public final int count;

    public ListMeta() {
        this((byte) 0, 0);
    }
    public ListMeta(byte type, int count) {
        this.type = type;
        this.count = count;
    }
}
