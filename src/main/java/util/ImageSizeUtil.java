/*
 * Reads the _<h>h_<w>w marker from an image URL and turns it into a Glide load size, with
 * Target.SIZE_ORIGINAL whenever the size can't be worked out; calculateSize, getScaledSize and
 * getDisplaySize only forward to getSize.
 */
package util;

import com.bumptech.glide.request.target.Target;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Image sizes read from the app's image URLs, which name the picture's pixel size in the file
 * name, e.g. ".../1651146630762_252h_189w.png" for 189 wide and 252 high.
 */
public class ImageSizeUtil {

    /**
     * Group 1 is the height and group 2 the width; find() takes the first match anywhere in the
     * URL.
     */
    private static final Pattern SIZE = Pattern.compile("_(\\d+)h_(\\d+)w");

    /**
     * The size to load the image at, as {width, height}: scaled to viewWidth when fitWidth is set,
     * else the picture's own size. A URL without a size, or a view not laid out yet, gives
     * Glide's original size.
     */
    public static int[] getSize(String url, int viewWidth, boolean fitWidth) {
        int[] original = {Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL};
        if (url == null) {
            return original;
        }
        Matcher matcher = SIZE.matcher(url);
        if (!matcher.find()) {
            return original;
        }
        int height = Integer.parseInt(matcher.group(1));
        int width = Integer.parseInt(matcher.group(2));
        if (width <= 0 || height <= 0) {
            return original;
        }
        if (!fitWidth) {
            return new int[]{width, height};
        }
        if (viewWidth <= 0) {
            return original;
        }
        // Height keeps the aspect ratio, and the long product avoids int overflow before dividing.
        // Example: 252h_189w at viewWidth 378 gives 378 * 252 / 189 = 504, so {378, 504}.
        return new int[]{viewWidth, (int) ((long) viewWidth * height / width)};
    }

    public static int[] calculateSize(String url, int viewWidth, boolean fitWidth) {
        return getSize(url, viewWidth, fitWidth);
    }

    public static int[] getScaledSize(String url, int viewWidth, boolean fitWidth) {
        return getSize(url, viewWidth, fitWidth);
    }

    public static int[] getDisplaySize(String url, int viewWidth, boolean fitWidth) {
        return getSize(url, viewWidth, fitWidth);
    }

    /**
     * Whether a picture is more than three times as high as it is wide.
     */
    public static boolean isLongImage(int width, int height) {
        // Cast to long so width * 3 cannot overflow; 100 x 301 counts as long, 100 x 300 does not.
        return width > 0 && height > (long) width * 3;
    }
}
