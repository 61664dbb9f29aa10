/*
 * Fills QuickRecCompletePop's view fields from the inflated layout and routes the button's clicks
 * to doGetFreeGift. The constructor looks up each id and fails when a view is missing or has the
 * wrong type. unbind clears the fields, the stored target and the click listener, and it may run
 * only once.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QuickRecCompletePop_ViewBinding implements Unbinder {
    private QuickRecCompletePop target;

    /**
     * Kept so unbind can remove the listener it set.
     */
    private View clickView;

    @UiThread
    public QuickRecCompletePop_ViewBinding(final QuickRecCompletePop target, View source) {
        this.target = target;

        View clickView;
        target.ivPopQuickCom = Utils.findRequiredViewAsType(source, R.id.iv_pop_quick_com, "field 'ivPopQuickCom'", ImageView.class);
        target.tvPopQuickCom = Utils.findRequiredViewAsType(source, R.id.tv_pop_quick_com, "field 'tvPopQuickCom'", TextView.class);
        target.tvPopQuickContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_quick_content, "field 'tvPopQuickContent'", TextView.class);
        // The button is looked up once and used both for the field and the listener. The message
        // names both uses so a missing view is reported clearly.
        clickView = Utils.findRequiredView(source, R.id.tv_pop_quick_rec_btn, "field 'tvPopQuickRecBtn' and method 'doGetFreeGift'");
        target.tvPopQuickRecBtn = Utils.castView(clickView, R.id.tv_pop_quick_rec_btn, "field 'tvPopQuickRecBtn'", TextView.class);
        this.clickView = clickView;
        // DebouncingOnClickListener filters rapid repeated clicks before doGetFreeGift is called.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.doGetFreeGift(view);
            }
        });
        target.ctlPopQuickComContent = Utils.findRequiredViewAsType(source, R.id.ctl_pop_quick_com_content, "field 'ctlPopQuickComContent'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuickRecCompletePop target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPopQuickCom = null;
        target.tvPopQuickCom = null;
        target.tvPopQuickContent = null;
        target.tvPopQuickRecBtn = null;
        target.ctlPopQuickComContent = null;

        // Removing the listener drops the anonymous class's captured reference to the popup.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
