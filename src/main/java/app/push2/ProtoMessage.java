/*
 * Entry point for decoding: mergeFromBytes wraps the bytes in a fresh ProtoInput, read from
 * position 0, and passes it to the subclass's mergeFrom; parseUnknownField gives subclasses
 * ProtoInput's skipping for tags they don't read.
 */
package app.push2;

import com.xiaomi.push.CodedOutput;

import java.io.IOException;

/**
 * Base of the push protocol-buffer messages: a message computes its encoded size, writes itself
 * and reads itself back; fields it doesn't know are skipped.
 */
public abstract class ProtoMessage {

    public abstract int computeSerializedSize();

    public abstract int getSerializedSize();

    public abstract void writeTo(CodedOutput output) throws IOException;

    public abstract ProtoMessage mergeFrom(ProtoInput input);

    public ProtoMessage mergeFromBytes(byte[] data) {
        return mergeFrom(new ProtoInput(data));
    }

    /**
     * Skips the field under tag; false when the tag ends the message.
     */
    protected boolean parseUnknownField(ProtoInput input, int tag) {
        return input.skipField(tag);
    }
}
