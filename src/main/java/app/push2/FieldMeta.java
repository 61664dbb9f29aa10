/*
 * Immutable holder that a reader fills with one struct field's header; callers compare type to 0
 * to stop reading fields.
 */
package app.push2;

/**
 * The header of one encoded struct field: its name, type (0 ends the struct) and id.
 */
public final class FieldMeta {
    public final String name;
    public final byte type;
    public final short id;

    public FieldMeta(String name, byte type, short id) {
        this.name = name;
        this.type = type;
        this.id = id;
    }
}
