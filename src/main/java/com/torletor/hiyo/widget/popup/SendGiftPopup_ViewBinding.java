/*
 * Copies twelve views from the send-gift layout into SendGiftPopup's public fields. It also wires
 * the deposit and send views to doDepositCoins and sendGift through debouncing click listeners.
 * The two clickable views are kept so that unbind can detach their listeners after nulling every
 * field. Any missing id or wrong view type makes construction throw, and unbind may run only once.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SendGiftPopup_ViewBinding implements Unbinder {
    private SendGiftPopup target;

    /**
     * Held only so unbind can remove the click listeners.
     */
    private View depositView;
    private View sendView;

    @UiThread
    public SendGiftPopup_ViewBinding(SendGiftPopup target, View source) {
        this.target = target;

        target.rlGify = Utils.findRequiredViewAsType(source, R.id.rv_pop_send_gift, "field 'rlGify'", RecyclerView.class);
        target.tvPopGiftRemain = Utils.findRequiredViewAsType(source, R.id.tv_pop_send_gift_remain, "field 'tvPopGiftRemain'", TextView.class);
        View view;
        // The view is looked up untyped first, because the same view serves both as the field and
        // as the click source. The description text names both the field and the method for the
        // error message.
        view = Utils.findRequiredView(source, R.id.tv_pop_send_gift_deposit, "field 'tvPopGiftDeposit' and method 'doDepositCoins'");
        target.tvPopGiftDeposit = Utils.castView(view, R.id.tv_pop_send_gift_deposit, "field 'tvPopGiftDeposit'", TextView.class);
        this.depositView = view;
        // ButterKnife's debouncing listener drops clicks that arrive before its re-enable
        // runnable, posted to the main thread, has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doDepositCoins(v);
            }
        });
        // Same pattern as the deposit view, routing clicks to sendGift.
        view = Utils.findRequiredView(source, R.id.tv_pop_send_gift_send, "field 'tvPopGiftSend' and method 'sendGift'");
        target.tvPopGiftSend = Utils.castView(view, R.id.tv_pop_send_gift_send, "field 'tvPopGiftSend'", TextView.class);
        this.sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendGift(v);
            }
        });
        target.ctlPopGiftContentRoot = Utils.findRequiredViewAsType(source, R.id.ctl_pop_send_gift_content_root, "field 'ctlPopGiftContentRoot'", ConstraintLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbar_pop_send_gift_loading, "field 'progressBar'", ProgressBar.class);
        target.llIndicatorRoot = Utils.findRequiredViewAsType(source, R.id.ll_pop_send_gift_indicator_container, "field 'llIndicatorRoot'", LinearLayout.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_pop_send_gift_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_pop_send_gift_name, "field 'tvName'", TextView.class);
        target.tvCurrentCoin = Utils.findRequiredViewAsType(source, R.id.tv_pop_send_gift_current_coin, "field 'tvCurrentCoin'", TextView.class);
        target.tvSendSucess = Utils.findRequiredViewAsType(source, R.id.tv_pop_send_gift_success, "field 'tvSendSucess'", TextView.class);
        target.tvSendSucessBtn = Utils.findRequiredViewAsType(source, R.id.tv_pop_send_gift_success_btn, "field 'tvSendSucessBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendGiftPopup target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlGify = null;
        target.tvPopGiftRemain = null;
        target.tvPopGiftDeposit = null;
        target.tvPopGiftSend = null;
        target.ctlPopGiftContentRoot = null;
        target.progressBar = null;
        target.llIndicatorRoot = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvCurrentCoin = null;
        target.tvSendSucess = null;
        target.tvSendSucessBtn = null;

        // Detaching the listeners stops the kept views from calling back into the popup after
        // unbind.
        depositView.setOnClickListener(null);
        depositView = null;
        sendView.setOnClickListener(null);
        sendView = null;
    }
}
