/*
 * Adds two things to the library player: a DynamicBean that callers attach and read back, and a
 * switch for the iv_video_more view in the player's layout.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.torletor.hiyo.R;
import com.torletor.hiyo.model.DynamicBean;

/**
 * The video player of the moment lists: a StandardGSYVideoPlayer that knows the moment it plays
 * and whose "more" button can be hidden.
 */
public class GSYExoSubTitleVideoView extends StandardGSYVideoPlayer {
    private DynamicBean item;

    public GSYExoSubTitleVideoView(Context context) {
        super(context);
    }

    public GSYExoSubTitleVideoView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYExoSubTitleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicBean getItem() {
        return item;
    }

    public void setItem(DynamicBean item) {
        this.item = item;
    }

    public void setMoreVisiable(boolean visible) {
        // This is null when the current layout has no such view, and then nothing changes. GONE
        // also frees the space the button took.
        View more = findViewById(R.id.iv_video_more);
        if (more != null) {
            more.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
