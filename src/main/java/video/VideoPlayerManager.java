/*
 * Forwards the list screens' player calls to GSYVideoManager's static methods and its shared
 * instance. The one eagerly built singleton exists only to carry the idle flag, so callers reach
 * that flag through getInstance and call the static methods for playback.
 */
package video;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * The list screens' access to the shared video player (GSYVideoManager): which row plays, pause,
 * resume and release as the screen comes and goes, and the idle flag that a moment's player keeps
 * (set when playback completes, cleared when it is prepared).
 */
public final class VideoPlayerManager {

    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();

    /**
     * Volatile, so a value written on one thread is seen by reads on others; it starts true,
     * meaning idle.
     */
    private volatile boolean idle = true;

    private VideoPlayerManager() {
    }

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    public void setIdle(boolean idle) {
        this.idle = idle;
    }

    public static GSYVideoManager instance() {
        return GSYVideoManager.instance();
    }

    public static boolean isFullScreen(Activity activity) {
        return GSYVideoManager.isFullState(activity);
    }

    public static void pause() {
        GSYVideoManager.onPause();
    }

    public static void resume(boolean seek) {
        GSYVideoManager.onResume(seek);
    }

    public static void releaseAll() {
        GSYVideoManager.releaseAllVideos();
    }

    public static void release() {
        GSYVideoManager.releaseAllVideos();
    }
}
