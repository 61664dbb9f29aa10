/*
 * Skips one value of a given type code in a ProtocolReader by reading it and throwing it away. It
 * recurses into structs, maps, sets and lists. Each level of nesting lowers a depth budget, and
 * reaching zero throws ProtocolException, which bounds recursion on deeply nested input. Checked
 * exceptions from the reader are rethrown unchanged.
 */
package app.push2;

import com.xiaomi.push.ProtocolException;

public class ProtocolSkipper {
    /**
     * skip starts with Integer.MAX_VALUE as the budget. Only callers of skipField can pass a
     * smaller depth.
     */
    private static int maxSkipDepth = Integer.MAX_VALUE;

    public static void skip(ProtocolReader input, byte type) {
        skipField(input, type, maxSkipDepth);
    }

    public static void skipField(ProtocolReader input, byte type, int depth) {
        // protocol exceptions are passed on without being declared
        try {
            // The depth is checked on entry. So depth 1 lets a scalar through but fails on the
            // first element nested in a container. For example, skipField(in, 12, 1) reads the
            // struct header, then throws when a field arrives and is skipped at depth 0. An empty
            // struct at depth 1 succeeds.
            if (depth > 0) {
                switch (type) {
                    case 2:
                        input.readBool();
                        return;
                    case 3:
                        input.readByte();
                        return;
                    case 4:
                        input.readDouble();
                        return;
                    case 6:
                        input.readI16();
                        return;
                    case 8:
                        input.readI32();
                        return;
                    case 10:
                        input.readI64();
                        return;
                    case 11:
                        input.readString();
                        return;
                    case 12:
                        input.readStructBegin();
                        while (true) {
                            byte fieldType = input.readFieldBegin().type;
                            // A field type of 0 marks the end of the struct's fields.
                            if (fieldType != 0) {
                                skipField(input, fieldType, depth - 1);
                                input.readFieldEnd();
                            } else {
                                input.readStructEnd();
                                return;
                            }
                        }
                    case 13:
                        MapMeta map = input.readMapBegin();
                        // Each map entry costs one key skip and one value skip, both at the next
                        // depth down.
                        for (int i = 0; i < map.size; i++) {
                            skipField(input, map.keyType, depth - 1);
                            skipField(input, map.valueType, depth - 1);
                        }
                        input.readMapEnd();
                        return;
                    case 14:
                        ListMeta list = input.readSetBegin();
                        for (int i = 0; i < list.count; i++) {
                            skipField(input, list.type, depth - 1);
                        }
                        input.readSetEnd();
                        return;
                    case 15:
                        CollectionMeta col = input.readListBegin();
                        for (int i = 0; i < col.count; i++) {
                            skipField(input, col.type, depth - 1);
                        }
                        input.readListEnd();
                        return;
                    // Unknown type codes, including 0, consume nothing from the input.
                    default:
                        return;
                }
            } else {
                throw new ProtocolException("Maximum skip depth exceeded");
            }
        } catch (Throwable thrown) {
            // The catch also receives the ProtocolException thrown above, and rethrows it
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
