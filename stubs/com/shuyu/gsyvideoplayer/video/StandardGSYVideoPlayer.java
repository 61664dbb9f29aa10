/*
 * Stand-in for GSYVideoPlayer (video.StandardGSYVideoPlayer): a player view that keeps its
 * video's url, tag, list position and looping, shows its thumbnail until it plays, and keeps its
 * state (normal, preparing, playing, paused) as it is started, paused, resumed and released,
 * telling its callback. No video is decoded here, so the video's size reads as 0 x 0.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameLayout thumbContainer;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final boolean ifCurrentIsFullscreen;
    private String url;
    private String playTag = "";
    private int playPosition = -22;
    private boolean looping;
    private VideoAllCallBack videoAllCallBack;
    private int currentState = CURRENT_STATE_NORMAL;

    public StandardGSYVideoPlayer(Context context) {
        this(context, false);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        ifCurrentIsFullscreen = fullFlag != null && fullFlag;
        thumbContainer = new FrameLayout(context);
        backButton = new ImageView(context);
        fullscreenButton = new ImageView(context);
        init();
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        ifCurrentIsFullscreen = false;
        thumbContainer = new FrameLayout(context);
        backButton = new ImageView(context);
        fullscreenButton = new ImageView(context);
        init();
    }

    private void init() {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        addView(thumbContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(backButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        addView(fullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        setOnClickListener(v -> onPlayerClick());
    }

    private void onPlayerClick() {
        if (currentState == CURRENT_STATE_NORMAL) {
            startPlayLogic();
        } else if (currentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (currentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
        }
    }

    public void setUp(String url) {
        this.url = url;
        setState(CURRENT_STATE_NORMAL);
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    /**
     * Looping is stored but never read here, so a video never starts again; GSYVideoPlayer replays
     * a looping video from the start when it ends.
     */
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            thumbContainer.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public boolean isIfCurrentIsFullscreen() {
        return ifCurrentIsFullscreen;
    }

    public int getCurrentVideoWidth() {
        return 0;
    }

    public int getCurrentVideoHeight() {
        return 0;
    }

    public int getCurrentState() {
        return currentState;
    }

    /**
     * Becomes the manager's playing player, then is prepared and plays.
     */
    public void startPlayLogic() {
        if (url == null) {
            return;
        }
        GSYVideoManager.instance().setCurrentPlayer(this);
        setState(CURRENT_STATE_PREPAREING);
        if (videoAllCallBack != null) {
            videoAllCallBack.onStartPrepared(url);
        }
        // Posting the switch to playing takes the place of decoding: the next main-loop pass marks
        // the player playing and calls onPrepared, unless it was released in between.
        // GSYVideoPlayer waits for its decoder instead. Because no video ever ends here,
        // onAutoComplete is never called.
        handler.post(() -> {
            if (currentState != CURRENT_STATE_PREPAREING) {
                return;
            }
            setState(CURRENT_STATE_PLAYING);
            if (videoAllCallBack != null) {
                videoAllCallBack.onPrepared(url);
            }
        });
    }

    public void onVideoPause() {
        if (currentState == CURRENT_STATE_PLAYING) {
            setState(CURRENT_STATE_PAUSE);
        }
    }

    /**
     * The seek argument is ignored here; in GSYVideoPlayer, onVideoResume(true) seeks back to the
     * position saved on pause before playing on.
     */
    public void onVideoResume(boolean seek) {
        if (currentState == CURRENT_STATE_PAUSE) {
            setState(CURRENT_STATE_PLAYING);
        }
    }

    /**
     * Released: back to normal, showing the thumbnail.
     */
    public void onCompletion() {
        if (currentState == CURRENT_STATE_NORMAL) {
            return;
        }
        setState(CURRENT_STATE_NORMAL);
        if (videoAllCallBack != null) {
            videoAllCallBack.onComplete(url);
        }
    }

    private void setState(int state) {
        currentState = state;
        thumbContainer.setVisibility(state == CURRENT_STATE_NORMAL ? VISIBLE : INVISIBLE);
    }
}
