/*
 * Converts loosely typed backend values: Numbers are narrowed with intValue and other objects
 * parsed from their trimmed text. The many int and boolean names only forward to toInt and
 * parseBoolean, and encode prepares text for a query string.
 */
package utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Reads the numbers and flags that the backend sends as text (or as numbers and booleans): an
 * absent or unreadable value gives the default.
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    public static int toInt(Object value) {
        return toInt(value, 0);
    }

    public static int toInt(Object value, int defValue) {
        if (value instanceof Number) {
            // Narrowing drops fractions and wraps large values: 3.9 gives 3, and a Long above
            // Integer.MAX_VALUE comes back as its low 32 bits.
            return ((Number) value).intValue();
        }
        if (value == null) {
            return defValue;
        }
        try {
            // Trimmed so " 42 " gives 42; text such as "4.5" or "abc" fails parseInt and yields
            // defValue.
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static int parseInt(Object value) {
        return toInt(value, 0);
    }

    public static int parseInt(Object value, int defValue) {
        return toInt(value, defValue);
    }

    public static int parseIntOrDefault(Object value, int defValue) {
        return toInt(value, defValue);
    }

    /**
     * The value read as an int, negative ones too; an absent or unreadable value gives defValue.
     */
    public static int max(Object value, int defValue) {
        return toInt(value, defValue);
    }

    /**
     * A Boolean as it is; "true" or "false" in any case; anything else gives defValue.
     */
    public static boolean parseBoolean(Object value, boolean defValue) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value != null) {
            String text = value.toString().trim();
            // Only the words true and false count: " TRUE " gives true, while "1" or "yes" fall
            // through to defValue.
            if ("true".equalsIgnoreCase(text)) {
                return true;
            }
            if ("false".equalsIgnoreCase(text)) {
                return false;
            }
        }
        return defValue;
    }

    public static boolean toBoolean(Object value, boolean defValue) {
        return parseBoolean(value, defValue);
    }

    public static boolean getBoolean(Object value, boolean defValue) {
        return parseBoolean(value, defValue);
    }

    public static boolean booleanOrDefault(Object value, boolean defValue) {
        return parseBoolean(value, defValue);
    }

    public static boolean orDefault(Object value, boolean defValue) {
        return parseBoolean(value, defValue);
    }

    public static boolean isSuccess(Object value, boolean defValue) {
        return parseBoolean(value, defValue);
    }

    public static boolean isTrue(Object value) {
        return parseBoolean(value, false);
    }

    /**
     * The text URL-encoded as UTF-8 for a query string; null gives "".
     */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            // Spaces become + and reserved characters become percent escapes: "a b&c" gives
            // "a+b%26c".
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not reached
            // in practice.
            return text;
        }
    }
}
