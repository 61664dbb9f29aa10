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

import w.c_2;
import w.e_2;

/**
 * Binds the coin popup's views and its two click handlers. unbind() clears both.
 */
public class ConsumeCoinByPGPopup_ViewBinding implements Unbinder {

    private ConsumeCoinByPGPopup target;

    /**
     * Kept only so unbind() can remove the listeners set on these views.
     */
    private View closeClickView;
    private View buyClickView;

    @UiThread
    public ConsumeCoinByPGPopup_ViewBinding(ConsumeCoinByPGPopup target, View source) {
        this.target = target;

        target.ctlContainer = e_2.f(source, R.id.ctl__pop_cs_coin_container, "field 'ctlContainer'", ConstraintLayout.class);
        target.ivTopIcon = e_2.f(source, R.id.iv_pop_cs_coin_icon, "field 'ivTopIcon'", ImageView.class);
        View view;
        // One lookup serves both the ivDismiss field and the doClose click handler on the same
        // view.
        view = e_2.e(source, R.id.iv_pop_cs_coin_close, "field 'ivDismiss' and method 'doClose'");
        target.ivDismiss = e_2.c(view, R.id.iv_pop_cs_coin_close, "field 'ivDismiss'", ImageView.class);
        closeClickView = view;
        closeClickView.setOnClickListener(new c_2() {
            @Override
            public void b(View p0) {
                target.doClose(p0);
            }
        });
        target.rlvCoins = e_2.f(source, R.id.rlv_pop_cs_coin, "field 'rlvCoins'", RecyclerView.class);
        view = e_2.e(source, R.id.tv_pop_cs_coin_btn, "field 'tvBtn' and method 'doBuyCoins'");
        target.tvBtn = e_2.c(view, R.id.tv_pop_cs_coin_btn, "field 'tvBtn'", TextView.class);
        buyClickView = view;
        buyClickView.setOnClickListener(new c_2() {
            @Override
            public void b(View p0) {
                target.doBuyCoins(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsumeCoinByPGPopup target = this.target;
        // A second call throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctlContainer = null;
        target.ivTopIcon = null;
        target.ivDismiss = null;
        target.rlvCoins = null;
        target.tvBtn = null;

        // The listeners are removed so the views no longer reference the popup.
        closeClickView.setOnClickListener(null);
        closeClickView = null;
        buyClickView.setOnClickListener(null);
        buyClickView = null;
    }
}
