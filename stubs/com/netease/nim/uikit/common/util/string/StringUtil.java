// Stand-in for the NetEase IM UI kit: string helpers.
package com.netease.nim.uikit.common.util.string;

public class StringUtil {
    /** Counts characters the way input limits do: a non-ASCII character counts as two. */
    public static int counterChars(String str) {
        if (str == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            count += str.charAt(i) > 0x7f ? 2 : 1;
        }
        return count;
    }

    /** The text with all whitespace taken out ("" for null). */
    public static String removeBlanks(String content) {
        if (content == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            if (!Character.isWhitespace(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
