/*
 * Defines the operations a video cache backend offers a player. These are setting up caching for a
 * URL, caching or clearing a preview file in a directory, reporting whether anything was cached,
 * and releasing resources. Cache progress is delivered through a listener.
 */
package player.proxy;

import android.content.Context;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface ProxyCache {

    void doCacheLogic(Context context, IMediaPlayer mediaPlayer, String url, Map<String, String> headers, File saveDir);

    boolean cachePreview(Context context, File cacheDir, String url);

    void setCacheAvailableListener(CacheListener cacheAvailableListener);

    void release();

    boolean hadCached();


    void clearCache(Context context, File cacheDir, String url);

    interface CacheListener {
        /**
         * Receives the cached file, its URL and an integer amount of the content available.
         */
        void onCacheAvailable(File file, String url, int percentsAvailable);
    }
}
