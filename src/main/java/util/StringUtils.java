/*
 * Null-tolerant text helpers for emptiness checks and for joining mixed objects.
 */
package util;

/**
 * Text checks and joins.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null or "".
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Joins the parts' texts in order; a null part adds nothing.
     */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            if (part != null) {
                // Each part is appended by its text form: concat("a", null, 3) gives "a3".
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
