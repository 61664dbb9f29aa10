/*
 * Binds GiftPopupNew's eleven view fields from its content view and attaches click handlers to the
 * deposit and send texts. The deposit click passes the view to doDepositCoins, while the send
 * click calls sendGift() with no argument. Every lookup requires its id to be present with the
 * given class. unbind() reverses all of it once and throws on a second call.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.torletor.hiyo.R;
import com.torletor.hiyo.library.widget.flycotab.SlidingTabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GiftPopupNew_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind(); null means the binding is spent.
     */
    private GiftPopupNew target;

    /**
     * Kept so unbind() can detach the deposit and send listeners.
     */
    private View depositClickView;
    private View sendClickView;

    @UiThread
    public GiftPopupNew_ViewBinding(GiftPopupNew target, View source) {
        this.target = target;

        // stlPopGiftTop must be the project's SlidingTabLayout and vpPopGift a ViewPager; a class
        // mismatch throws IllegalStateException here.
        target.stlPopGiftTop = Utils.findRequiredViewAsType(source, R.id.stl_pop_gift_top, "field 'stlPopGiftTop'", SlidingTabLayout.class);
        target.vpPopGift = Utils.findRequiredViewAsType(source, R.id.vp_pop_gift, "field 'vpPopGift'", ViewPager.class);
        target.tvPopGiftRemain = Utils.findRequiredViewAsType(source, R.id.tv_pop_gift_remain, "field 'tvPopGiftRemain'", TextView.class);
        View view;
        // Deposit and send are each found once, cast to TextView for the field, and given a
        // debouncing listener, so a burst of taps within one frame reaches the handler once.
        view = Utils.findRequiredView(source, R.id.tv_pop_gift_deposit, "field 'tvPopGiftDeposit' and method 'doDepositCoins'");
        target.tvPopGiftDeposit = Utils.castView(view, R.id.tv_pop_gift_deposit, "field 'tvPopGiftDeposit'", TextView.class);
        depositClickView = view;
        depositClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doDepositCoins(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pop_gift_send, "field 'tvPopGiftSend' and method 'sendGift'");
        target.tvPopGiftSend = Utils.castView(view, R.id.tv_pop_gift_send, "field 'tvPopGiftSend'", TextView.class);
        sendClickView = view;
        sendClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // sendGift takes no view, unlike doDepositCoins.
                target.sendGift();
            }
        });
        target.ctlPopGiftContentRoot = Utils.findRequiredViewAsType(source, R.id.ctl_pop_gift_content_root, "field 'ctlPopGiftContentRoot'", ConstraintLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbar_pop_gift_loading, "field 'progressBar'", ProgressBar.class);
        target.llIndicatorRoot = Utils.findRequiredViewAsType(source, R.id.ll_pop_gift_indicator_container, "field 'llIndicatorRoot'", LinearLayout.class);
        target.llIndicatorRoot2 = Utils.findRequiredViewAsType(source, R.id.ll_pop_gift_indicator_container2, "field 'llIndicatorRoot2'", LinearLayout.class);
        target.flipperNotices = Utils.findRequiredViewAsType(source, R.id.flipper_pop_gift_notices, "field 'flipperNotices'", ViewFlipper.class);
        // tvEmptyDir is looked up by tv_pop_bag_empty_dir, an id outside the pop_gift naming, so
        // that id must also be present in this layout.
        target.tvEmptyDir = Utils.findRequiredViewAsType(source, R.id.tv_pop_bag_empty_dir, "field 'tvEmptyDir'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftPopupNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stlPopGiftTop = null;
        target.vpPopGift = null;
        target.tvPopGiftRemain = null;
        target.tvPopGiftDeposit = null;
        target.tvPopGiftSend = null;
        target.ctlPopGiftContentRoot = null;
        target.progressBar = null;
        target.llIndicatorRoot = null;
        target.llIndicatorRoot2 = null;
        target.flipperNotices = null;
        target.tvEmptyDir = null;

        // Both listeners are removed before the references are dropped, so neither text calls into
        // the popup after unbinding.
        depositClickView.setOnClickListener(null);
        depositClickView = null;
        sendClickView.setOnClickListener(null);
        sendClickView = null;
    }
}
