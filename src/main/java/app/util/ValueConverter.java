/*
 * Lenient converters from arbitrary objects to primitives and text that return a default on null
 * input or a failed parse instead of throwing.
 */
package app.util;

public class ValueConverter {

    /**
     * The cast is unchecked, so a value of the wrong type passes through here and fails with
     * ClassCastException only where the caller uses it as T.
     */
    public static <T> T orDefault(Object input, T fallback) {
        if (input == null) {
            return fallback;
        } else {
            return (T) input;
        }
    }

    public static boolean toBoolean(Object input) {
        return toBoolean(input, false);
    }

    public static boolean toBoolean(Object input, boolean defaultValue) {
        if (input == null) {
            return defaultValue;
        }
        try {
            // Only the exact, case-sensitive text false gives false; "0", "no" or "FALSE" all give
            // true.
            defaultValue = !"false".equals(input.toString().trim().trim());
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static double toDouble(Object input) {
        return toDouble(input, 0);
    }

    public static double toDouble(Object input, int defaultValue) {
        if (input == null) {
            return defaultValue;
        }
        try {
            return Double.valueOf(input.toString().trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static float toFloat(Object input) {
        return toFloat(input, 0);
    }

    public static float toFloat(Object input, long defaultValue) {
        if (input == null) {
            return defaultValue;
        }
        try {
            return Float.valueOf(input.toString().trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int toInt(Object input) {
        return toInt(input, 0);
    }

    public static int toInt(Object input, int defaultValue) {
        if (input == null) {
            return defaultValue;
        }
        try {
            String inputStr = input.toString().trim();
            // Everything from the last dot on is cut, so "12.9" gives 12 and "-3.9" gives -3
            // (truncation, not rounding); "1.2.3" leaves "1.2", which fails to parse and returns
            // the default, as does an out-of-range number.
            if (inputStr.contains(".")) {
                inputStr = inputStr.substring(0, inputStr.lastIndexOf("."));
                defaultValue = Integer.valueOf(inputStr);
            } else {
                defaultValue = Integer.valueOf(inputStr);
            }
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static long toLong(Object input) {
        return toLong(input, 0);
    }

    public static long toLong(Object input, long defaultValue) {
        if (input == null) {
            return defaultValue;
        }
        try {
            String inputStr = input.toString().trim();
            // Same dot cutting as toInt but with long range, so "3000000000.5" yields 3000000000.
            if (inputStr.contains(".")) {
                inputStr = inputStr.substring(0, inputStr.lastIndexOf("."));
                defaultValue = Long.valueOf(inputStr);
            } else {
                defaultValue = Long.valueOf(inputStr);
            }
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static String toText(Object input) {
        String value = "";
        try {
            // A null input throws here and is caught, so null becomes the empty string.
            value = input.toString();
        } catch (Exception e) {
        }
        return value;
    }
}
