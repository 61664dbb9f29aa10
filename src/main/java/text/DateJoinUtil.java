package text;

/**
 * Joins the parts of a date into one text, with the given separators between them.
 */
public class DateJoinUtil {

    public static String join(String year, String separator1, String month, String separator2, String day) {
        return year + separator1 + month + separator2 + day;
    }
}
