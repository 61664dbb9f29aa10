/*
 * Contract for decoding the push structs: a reader opens a struct, takes field headers from
 * readFieldBegin until one has type 0, reads each value with the typed method and each container
 * between its begin and end calls, then closes the struct. Every call may throw ProtocolException
 * on bad data.
 */
package app.push2;

import com.xiaomi.push.ProtocolException;

/**
 * Reads values of the push service's struct encoding, one typed value or container header at a
 * time.
 */
public interface ProtocolReader {

    boolean readBool() throws ProtocolException;

    byte readByte() throws ProtocolException;

    double readDouble() throws ProtocolException;

    short readI16() throws ProtocolException;

    int readI32() throws ProtocolException;

    long readI64() throws ProtocolException;

    String readString() throws ProtocolException;

    void readStructBegin() throws ProtocolException;

    void readStructEnd() throws ProtocolException;

    FieldMeta readFieldBegin() throws ProtocolException;

    void readFieldEnd() throws ProtocolException;

    MapMeta readMapBegin() throws ProtocolException;

    void readMapEnd() throws ProtocolException;

    ListMeta readSetBegin() throws ProtocolException;

    void readSetEnd() throws ProtocolException;

    CollectionMeta readListBegin() throws ProtocolException;

    void readListEnd() throws ProtocolException;
}
