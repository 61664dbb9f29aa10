package app.common;

/**
 * Modes are plain ints, and callers compare them against these constants.
 */
public class VideoChatMode {
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
}
