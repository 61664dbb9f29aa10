/*
 * Attaches a VideoVerifyChatSelectedPop to its inflated layout. Six views are found in source and
 * written into the popup's public fields. Both buttons get debounced listeners that call the same
 * doGetFreeGift, which tells them apart by view id. unbind reverses this once, nulling every field
 * and detaching both listeners; calling it again throws.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoVerifyChatSelectedPop_ViewBinding implements Unbinder {
    private VideoVerifyChatSelectedPop target;

    /**
     * Raw button views, held so unbind can remove their listeners after the popup's typed fields
     * are cleared.
     */
    private View viewPopBtn;
    private View viewPopDisBtn;

    @UiThread
    public VideoVerifyChatSelectedPop_ViewBinding(VideoVerifyChatSelectedPop target, View source) {
        this.target = target;

        target.tv_pop_title = Utils.findRequiredViewAsType(source, R.id.tv_pop_title, "field 'tv_pop_title'", TextView.class);
        target.iv_pop_head = Utils.findRequiredViewAsType(source, R.id.iv_pop_head, "field 'iv_pop_head'", ImageView.class);
        target.tv_video_content = Utils.findRequiredViewAsType(source, R.id.tv_video_content, "field 'tv_video_content'", TextView.class);
        // findRequiredView then castView is used because the same view feeds both a field and a
        // click method; castView throws if it is not a TextView.
        viewPopBtn = Utils.findRequiredView(source, R.id.tv_pop_btn, "field 'tv_pop_btn' and method 'doGetFreeGift'");
        target.tv_pop_btn = Utils.castView(viewPopBtn, R.id.tv_pop_btn, "field 'tv_pop_btn'", TextView.class);
        // DebouncingOnClickListener ignores a tap that arrives before its posted re-enable has run
        // on the main thread, so a quick double tap does not run doGetFreeGift twice.
        viewPopBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doGetFreeGift(p0);
            }
        });
        viewPopDisBtn = Utils.findRequiredView(source, R.id.tv_pop_dis_btn, "field 'tv_pop_dis_btn' and method 'doGetFreeGift'");
        target.tv_pop_dis_btn = Utils.castView(viewPopDisBtn, R.id.tv_pop_dis_btn, "field 'tv_pop_dis_btn'", TextView.class);
        viewPopDisBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doGetFreeGift(p0);
            }
        });
        target.iv_error1 = Utils.findRequiredViewAsType(source, R.id.iv_error1, "field 'iv_error1'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoVerifyChatSelectedPop target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_pop_title = null;
        target.iv_pop_head = null;
        target.tv_video_content = null;
        target.tv_pop_btn = null;
        target.tv_pop_dis_btn = null;
        target.iv_error1 = null;

        viewPopBtn.setOnClickListener(null);
        viewPopBtn = null;
        viewPopDisBtn.setOnClickListener(null);
        viewPopDisBtn = null;
    }
}
