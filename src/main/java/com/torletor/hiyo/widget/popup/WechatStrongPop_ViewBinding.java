/*
 * Connects the alert layout to WechatStrongPop's seven view fields and routes two clicks: the
 * close image to doClose and the button to doGetFreeGift, both through debouncing listeners. Those
 * two views are also kept so that unbind can detach their listeners. unbind clears every field and
 * listener once; a second call throws. Each lookup is required, so a layout missing one of these
 * ids fails during binding rather than leaving a field null.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.WaveView;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WechatStrongPop_ViewBinding implements Unbinder {
    private WechatStrongPop target;
    private View viewClose;
    private View viewBtn;

    @UiThread
    public WechatStrongPop_ViewBinding(final WechatStrongPop target, View source) {
        this.target = target;
        // One lookup both fills ivClose and gets the doClose listener.
        View view = Utils.findRequiredView(source, R.id.iv_pop_shtrong_close, "field 'ivClose' and method 'doClose'");
        target.ivClose = Utils.castView(view, R.id.iv_pop_shtrong_close, "field 'ivClose'", ImageView.class);
        this.viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClose(p0);
            }
        });
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_pop_shtrong_head, "field 'ivHead'", CircleImageView.class);
        target.ivVerifyState = Utils.findRequiredViewAsType(source, R.id.iv_pop_shtrong_verify_state, "field 'ivVerifyState'", ImageView.class);
        target.waveHead = Utils.findRequiredViewAsType(source, R.id.wave_pop_shtrong_head, "field 'waveHead'", WaveView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_shtrong_content, "field 'tvContent'", TextView.class);
        // One lookup both fills tvBtn and gets the doGetFreeGift listener.
        View view2 = Utils.findRequiredView(source, R.id.tv_pop_shtrong_btn, "field 'tvBtn' and method 'doGetFreeGift'");
        target.tvBtn = Utils.castView(view2, R.id.tv_pop_shtrong_btn, "field 'tvBtn'", TextView.class);
        this.viewBtn = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doGetFreeGift(p0);
            }
        });
        // The shaking content container is bound last; it gets a field and no listener.
        target.ctlContent = Utils.findRequiredViewAsType(source, R.id.ctl_pop_shtrong_content, "field 'ctlContent'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WechatStrongPop target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind hit the exception rather than running
        // again.
        this.target = null;
        target.ivClose = null;
        target.ivHead = null;
        target.ivVerifyState = null;
        target.waveHead = null;
        target.tvContent = null;
        target.tvBtn = null;
        target.ctlContent = null;
        // Only the two views given listeners in the constructor are detached; the other fields are
        // just set to null.
        this.viewClose.setOnClickListener(null);
        this.viewClose = null;
        this.viewBtn.setOnClickListener(null);
        this.viewBtn = null;
    }
}
