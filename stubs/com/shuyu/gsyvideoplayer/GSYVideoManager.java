/*
 * Stand-in for GSYVideoPlayer (GSYVideoManager): keeps which player is playing (its tag and list
 * position) and pauses, resumes and releases it. No fullscreen window is opened here.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private StandardGSYVideoPlayer currentPlayer;
    private String playTag = "";
    private int playPosition = -22;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public String getPlayTag() {
        return playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    /**
     * Makes player the one playing, after the one before it is released.
     */
    public void setCurrentPlayer(StandardGSYVideoPlayer player) {
        if (currentPlayer != null && currentPlayer != player) {
            currentPlayer.onCompletion();
        }
        currentPlayer = player;
        playTag = player.getPlayTag();
        playPosition = player.getPlayPosition();
    }

    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = INSTANCE.currentPlayer;
        INSTANCE.currentPlayer = null;
        INSTANCE.playTag = "";
        INSTANCE.playPosition = -22;
        if (player != null) {
            player.onCompletion();
        }
    }

    public static void onPause() {
        if (INSTANCE.currentPlayer != null) {
            INSTANCE.currentPlayer.onVideoPause();
        }
    }

    public static void onResume(boolean seek) {
        if (INSTANCE.currentPlayer != null) {
            INSTANCE.currentPlayer.onVideoResume(seek);
        }
    }

    /**
     * This always returns false here because no fullscreen window is ever opened; in
     * GSYVideoPlayer it closes an open fullscreen window and returns true when there was one.
     */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    public static boolean isFullState(Activity activity) {
        return false;
    }
}
