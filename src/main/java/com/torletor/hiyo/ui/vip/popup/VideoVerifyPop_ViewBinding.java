/*
 * Attaches a VideoVerifyPop to its inflated layout. Five views are looked up in source and stored
 * in the popup's fields, with the head image required to be a CircleImageView. Both buttons get
 * debounced listeners routed to the single doGetFreeGift. unbind undoes this once, clearing fields
 * and listeners; a second call throws IllegalStateException.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoVerifyPop_ViewBinding implements Unbinder {
    private VideoVerifyPop target;

    private View viewPopBtn;
    private View viewPopDisBtn;

    @UiThread
    public VideoVerifyPop_ViewBinding(VideoVerifyPop target, View source) {
        this.target = target;

        target.tv_pop_title = Utils.findRequiredViewAsType(source, R.id.tv_pop_title, "field 'tv_pop_title'", TextView.class);
        // Throws if the view with this id is not a CircleImageView, since the popup field is typed
        // that way.
        target.iv_pop_head = Utils.findRequiredViewAsType(source, R.id.iv_pop_head, "field 'iv_pop_head'", CircleImageView.class);
        target.tv_video_content = Utils.findRequiredViewAsType(source, R.id.tv_video_content, "field 'tv_video_content'", TextView.class);
        viewPopBtn = Utils.findRequiredView(source, R.id.tv_pop_btn, "field 'tv_pop_btn' and method 'doGetFreeGift'");
        target.tv_pop_btn = Utils.castView(viewPopBtn, R.id.tv_pop_btn, "field 'tv_pop_btn'", TextView.class);
        viewPopBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doGetFreeGift(p0);
            }
        });
        // Both buttons share one handler, so the popup's doGetFreeGift must switch on the clicked
        // view's id to tell them apart.
        viewPopDisBtn = Utils.findRequiredView(source, R.id.tv_pop_dis_btn, "field 'tv_pop_dis_btn' and method 'doGetFreeGift'");
        target.tv_pop_dis_btn = Utils.castView(viewPopDisBtn, R.id.tv_pop_dis_btn, "field 'tv_pop_dis_btn'", TextView.class);
        viewPopDisBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doGetFreeGift(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoVerifyPop target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_pop_title = null;
        target.iv_pop_head = null;
        target.tv_video_content = null;
        target.tv_pop_btn = null;
        target.tv_pop_dis_btn = null;

        // Listeners are detached because the anonymous listeners capture the popup through the
        // constructor's target parameter, even after this.target is nulled.
        viewPopBtn.setOnClickListener(null);
        viewPopBtn = null;
        viewPopDisBtn.setOnClickListener(null);
        viewPopDisBtn = null;
    }
}
