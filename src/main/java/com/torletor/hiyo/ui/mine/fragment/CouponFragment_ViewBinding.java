/*
 * Binds CouponFragment's three annotated view fields from the inflated layout and clears them
 * again. The constructor finds each view by id with a required, typed lookup. unbind sets the
 * fields and the stored target to null, so a second unbind throws IllegalStateException.
 */
package com.torletor.hiyo.ui.mine.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torletor.hiyo.R;

import butterknife.internal.Utils;

public class CouponFragment_ViewBinding implements Unbinder {
    private CouponFragment target;

    @UiThread
    public CouponFragment_ViewBinding(CouponFragment target, View source) {
        this.target = target;
        target.tvFgCoupon = Utils.findRequiredViewAsType(source, R.id.tv_fg_coupon, "field 'tvFgCoupon'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_fg_coupon, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_fg_coupon, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Setting target to null first makes the guard above reject any later unbind.
        this.target = null;
        target.tvFgCoupon = null;
        target.recyclerView = null;
        target.refreshLayout = null;

    }
}
