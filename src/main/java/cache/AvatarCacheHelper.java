/*
 * Warms Glide's disk cache for each URL in turn.
 */
package cache;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * Loads pictures into the image cache ahead of use, so they show at once later.
 */
public class AvatarCacheHelper {

    public static void cacheImages(Context context, List<String> urls) {
        for (String url : urls) {
            // DiskCacheStrategy.ALL keeps both the source and the decoded image on disk; preload
            // fetches without a target view.
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
        }
    }
}
