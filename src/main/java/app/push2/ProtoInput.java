/*
 * Decodes protocol-buffer wire data from an in-memory array through one cursor that each read
 * moves forward past the bytes it consumes. A caller loops on readTag until 0, reading known
 * fields with the typed reads and passing others to skipField. Every read ends in readRawByte or
 * readRawBytes, which throw when the data runs out.
 */
package app.push2;

import java.nio.charset.StandardCharsets;

/**
 * Reads protocol-buffer fields from a byte array. Data that ends inside a field throws
 * IllegalStateException.
 */
public final class ProtoInput {

    private final byte[] buffer;
    private int position;

    public ProtoInput(byte[] buffer) {
        this.buffer = buffer;
    }

    /**
     * The next field's tag, or 0 at the end of the data.
     */
    public int readTag() {
        // Needed because reading a varint at the end would throw instead of signalling a clean
        // end.
        if (position >= buffer.length) {
            return 0;
        }
        return readRawVarint32();
    }

    public int readUInt32() {
        return readRawVarint32();
    }

    public int readInt32() {
        // Read as 64 bits and cut to 32, so a negative int32, written as a ten-byte varint, comes
        // back negative.
        return (int) readRawVarint64();
    }

    public boolean readBool() {
        return readRawVarint32() != 0;
    }

    public String readString() {
        int length = readRawVarint32();
        return new String(readRawBytes(length), StandardCharsets.UTF_8);
    }

    /**
     * Skips the field that tag starts; false for an end-group tag.
     */
    public boolean skipField(int tag) {
        switch (WireFormat.getTagWireType(tag)) {
            case 0:
                readRawVarint64();
                return true;
            case 1:
                readRawBytes(8);
                return true;
            case 2:
                readRawBytes(readRawVarint32());
                return true;
            case 3:
                // A group is skipped field by field until the end-group tag, for which the nested
                // skipField returns false, or until the data ends.
                while (true) {
                    int next = readTag();
                    if (next == 0 || !skipField(next)) {
                        return true;
                    }
                }
            case 4:
                return false;
            case 5:
                readRawBytes(4);
                return true;
            default:
                throw new IllegalStateException("Protocol message tag had invalid wire type.");
        }
    }

    private byte readRawByte() {
        if (position >= buffer.length) {
            throw new IllegalStateException("Protocol message ended in the middle of a field.");
        }
        return buffer[position++];
    }

    private byte[] readRawBytes(int length) {
        // Compared against the remaining bytes rather than position + length so a huge length
        // cannot overflow; a negative length from a cast varint also throws.
        if (length < 0 || length > buffer.length - position) {
            throw new IllegalStateException("Protocol message ended in the middle of a field.");
        }
        byte[] bytes = new byte[length];
        System.arraycopy(buffer, position, bytes, 0, length);
        position += length;
        return bytes;
    }

    private int readRawVarint32() {
        return (int) readRawVarint64();
    }

    private long readRawVarint64() {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            // Each byte adds its low 7 bits, lowest group first: 0x96 0x01 gives 0x16 | (1 << 7) =
            // 150.
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        // At most ten bytes are read (shifts 0 to 63); a continuation bit on the tenth means the
        // varint is malformed.
        throw new IllegalStateException("Protocol message had a malformed varint.");
    }
}
