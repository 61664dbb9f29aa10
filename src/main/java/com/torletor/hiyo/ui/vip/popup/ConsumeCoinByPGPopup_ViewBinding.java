/*
 * Binds ConsumeCoinByPGPopup's five view fields from its content view and wires the close icon and
 * the buy button to doClose and doBuyCoins. Each click goes through a DebouncingOnClickListener,
 * which lets a burst of taps within one frame reach the handler only once. unbind() nulls the
 * fields and detaches both listeners, and a second call throws.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConsumeCoinByPGPopup_ViewBinding implements Unbinder {

    private ConsumeCoinByPGPopup target;

    /**
     * The clicked views are kept so unbind() can remove their listeners.
     */
    private View closeClickView;
    private View buyClickView;

    @UiThread
    public ConsumeCoinByPGPopup_ViewBinding(ConsumeCoinByPGPopup target, View source) {
        this.target = target;

        target.ctlContainer = Utils.findRequiredViewAsType(source, R.id.ctl__pop_cs_coin_container, "field 'ctlContainer'", ConstraintLayout.class);
        target.ivTopIcon = Utils.findRequiredViewAsType(source, R.id.iv_pop_cs_coin_icon, "field 'ivTopIcon'", ImageView.class);
        View view;
        // findRequiredView followed by castView is used because the same view also gets a
        // listener. The description names both the field and the method for the missing-view
        // error.
        view = Utils.findRequiredView(source, R.id.iv_pop_cs_coin_close, "field 'ivDismiss' and method 'doClose'");
        target.ivDismiss = Utils.castView(view, R.id.iv_pop_cs_coin_close, "field 'ivDismiss'", ImageView.class);
        closeClickView = view;
        closeClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClose(p0);
            }
        });
        target.rlvCoins = Utils.findRequiredViewAsType(source, R.id.rlv_pop_cs_coin, "field 'rlvCoins'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_pop_cs_coin_btn, "field 'tvBtn' and method 'doBuyCoins'");
        target.tvBtn = Utils.castView(view, R.id.tv_pop_cs_coin_btn, "field 'tvBtn'", TextView.class);
        buyClickView = view;
        buyClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doBuyCoins(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsumeCoinByPGPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctlContainer = null;
        target.ivTopIcon = null;
        target.ivDismiss = null;
        target.rlvCoins = null;
        target.tvBtn = null;

        // Listeners are cleared before the references are dropped, so the views no longer call
        // back into the detached popup.
        closeClickView.setOnClickListener(null);
        closeClickView = null;
        buyClickView.setOnClickListener(null);
        buyClickView = null;
    }
}
