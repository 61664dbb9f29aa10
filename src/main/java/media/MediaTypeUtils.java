/*
 * Constants and two trivial getters for the gallery mode, plus a prefix test on the MIME type that
 * classifies a picked file.
 */
package media;

/**
 * The picture selector's media types: the gallery mode to open (0 all media, 1 images) and the
 * type of a picked file from its MIME type (1 image, 2 video, 3 audio).
 */
public final class MediaTypeUtils {

    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    private MediaTypeUtils() {
    }

    public static int ofAll() {
        return TYPE_ALL;
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    /**
     * "video/mp4" gives 2, "audio/mpeg" 3, any other (or none) 1.
     */
    public static int getMediaType(String mimeType) {
        if (mimeType != null) {
            // This is a prefix test only, so a bare "video" also gives 2, while an image MIME type
            // and null both fall through to 1.
            if (mimeType.startsWith("video")) {
                return TYPE_VIDEO;
            }
            if (mimeType.startsWith("audio")) {
                return TYPE_AUDIO;
            }
        }
        return TYPE_IMAGE;
    }
}
