package image;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * The disk cache strategies the app's image requests use: the original data and the decoded
 * resource are both kept.
 */
public final class ImageOptions {

    public static final DiskCacheStrategy DEFAULT = DiskCacheStrategy.ALL;

    public static final DiskCacheStrategy DEFAULT_OPTIONS = DiskCacheStrategy.ALL;

    public static final DiskCacheStrategy DISK_CACHE = DiskCacheStrategy.ALL;

    private ImageOptions() {
    }
}
