package text;

/**
 * Plain text joins: the factories start a StringBuilder with the given parts, to be appended to
 * and turned into a String; the others append parts to a builder or join them into a String. Each
 * part is written as StringBuilder.append writes it (null as "null").
 */
public final class TextBuilder {

    private TextBuilder() {
    }

    public static StringBuilder of(Object... parts) {
        return append(new StringBuilder(), parts);
    }

    public static StringBuilder newBuilder(Object... parts) {
        return of(parts);
    }

    public static StringBuilder start(Object... parts) {
        return of(parts);
    }

    public static StringBuilder create(Object... parts) {
        return of(parts);
    }

    public static StringBuilder from(Object... parts) {
        return of(parts);
    }

    public static StringBuilder join(Object... parts) {
        return of(parts);
    }

    /**
     * Appends the parts to sb in order and gives sb back.
     */
    public static StringBuilder append(StringBuilder sb, Object... parts) {
        for (Object part : parts) {
            sb.append(part);
        }
        return sb;
    }

    /**
     * Appends the last parts to sb, e.g. a value, its closing quote and '}', and gives the text.
     */
    public static String finish(StringBuilder sb, Object... parts) {
        return append(sb, parts).toString();
    }

    public static String closeQuoted(StringBuilder sb, Object... parts) {
        return finish(sb, parts);
    }

    /**
     * The parts joined into one String: format("Get ", 20, "% Off!") gives "Get 20% Off!".
     */
    public static String format(Object... parts) {
        return of(parts).toString();
    }

    public static String concat(Object... parts) {
        return format(parts);
    }

    public static String orDefault(String text, String defValue) {
        return text == null ? defValue : text;
    }
}
