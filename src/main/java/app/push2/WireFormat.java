/*
 * Packs and unpacks tags that hold a field number in the upper bits and a 3-bit wire type in the
 * low bits. For example, makeTag(5, 2) gives 42, and from 42 getTagFieldNumber returns 5 and
 * getTagWireType returns 2.
 */
package app.push2;

public final class WireFormat {
    /**
     * In declaration order these constants evaluate to 12, 26, 11 and 16.
     */
    public static final int TAG_END_GROUP = makeTag(1, 4);
    public static final int TAG_LENGTH_DELIMITED = makeTag(3, 2);
    public static final int TAG_START_GROUP = makeTag(1, 3);
    public static final int TAG_VARINT = makeTag(2, 0);

    public static int getTagWireType(int tag) {
        return tag & 7;
    }

    public static int makeTag(int fieldNumber, int wireType) {
        return (fieldNumber << 3) | wireType;
    }

    public static int getTagFieldNumber(int tag) {
        // The unsigned shift keeps the result non-negative even when the tag's sign bit is set.
        return tag >>> 3;
    }
}
