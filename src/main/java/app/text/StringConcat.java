package app.text;

// Joins the given parts, in order, into one string
public final class StringConcat {

    /**
     * Ints are appended as decimal text, and a null string part appends "null".
     */
    public static String concat(String expect, int daily, String dayChinese, int cartStatus, String countText) {
        StringBuilder result = new StringBuilder();
        result.append(expect);
        result.append(daily);
        result.append(dayChinese);
        result.append(cartStatus);
        result.append(countText);
        return result.toString();
    }
}
