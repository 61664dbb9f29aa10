/*
 * Connects a VideoVerifyChatPop to its inflated layout. The constructor looks up three views in
 * source and stores them in the popup's fields. It also attaches a debounced click listener to the
 * button that forwards to doGetFreeGift. unbind may be called only once: it clears the popup's
 * view fields and the listener so the popup no longer holds the views.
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

public class VideoVerifyChatPop_ViewBinding implements Unbinder {
    private VideoVerifyChatPop target;

    /**
     * Kept only so unbind can detach its listener; the popup has no field for this button.
     */
    private View viewVerifyBtn;

    @UiThread
    public VideoVerifyChatPop_ViewBinding(VideoVerifyChatPop target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the quoted field, if the view is
        // missing or has another type.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_pop_verify_godness_head, "field 'ivHead'", ImageView.class);
        target.tvVerifyGod = Utils.findRequiredViewAsType(source, R.id.tv_pop_verify_godness_content, "field 'tvVerifyGod'", TextView.class);
        target.tvVerifyGodTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_verify_godness_title, "field 'tvVerifyGodTitle'", TextView.class);
        viewVerifyBtn = Utils.findRequiredView(source, R.id.tv_pop_verify_godness_btn, "method 'doGetFreeGift'");
        viewVerifyBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doGetFreeGift(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoVerifyChatPop target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvVerifyGod = null;
        target.tvVerifyGodTitle = null;

        viewVerifyBtn.setOnClickListener(null);
        viewVerifyBtn = null;
    }
}
