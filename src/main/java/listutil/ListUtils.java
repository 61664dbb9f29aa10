/*
 * Maps a count from the end to an index: getFromEnd(list, 1) reads list.get(size - 1). A count of
 * 0, or one above the size, throws IndexOutOfBoundsException.
 */
package listutil;

import java.util.List;

/**
 * Reads list items counted from the end: 1 is the last item, 2 the one before it.
 */
public class ListUtils {

    public static <T> T getFromEnd(List<T> list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }

    public static <T> T get(List<T> list, int fromEnd) {
        return getFromEnd(list, fromEnd);
    }

    public static <T> T getItem(List<T> list, int fromEnd) {
        return getFromEnd(list, fromEnd);
    }
}
