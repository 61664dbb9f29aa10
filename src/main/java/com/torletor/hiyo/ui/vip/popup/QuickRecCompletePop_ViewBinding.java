package com.torletor.hiyo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import w.c_2;
import w.e_2;

/**
 * Wires the popup's view fields and the button click to doGetFreeGift, and undoes it in unbind().
 */
public class QuickRecCompletePop_ViewBinding implements Unbinder {
    private QuickRecCompletePop target;

    /**
     * Kept only so unbind() can remove the click listener from the button.
     */
    private View clickView;

    @UiThread
    public QuickRecCompletePop_ViewBinding(final QuickRecCompletePop target, View source) {
        this.target = target;

        // This local shadows the field; the field is assigned once the listener target is known.
        View clickView;
        target.ivPopQuickCom = e_2.f(source, R.id.iv_pop_quick_com, "field 'ivPopQuickCom'", ImageView.class);
        target.tvPopQuickCom = e_2.f(source, R.id.tv_pop_quick_com, "field 'tvPopQuickCom'", TextView.class);
        target.tvPopQuickContent = e_2.f(source, R.id.tv_pop_quick_content, "field 'tvPopQuickContent'", TextView.class);
        clickView = e_2.e(source, R.id.tv_pop_quick_rec_btn, "field 'tvPopQuickRecBtn' and method 'doGetFreeGift'");
        target.tvPopQuickRecBtn = e_2.c(clickView, R.id.tv_pop_quick_rec_btn, "field 'tvPopQuickRecBtn'", TextView.class);
        this.clickView = clickView;
        clickView.setOnClickListener(new c_2() {
            @Override
            public void b(View view) {
                target.doGetFreeGift(view);
            }
        });
        target.ctlPopQuickComContent = e_2.f(source, R.id.ctl_pop_quick_com_content, "field 'ctlPopQuickComContent'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuickRecCompletePop target = this.target;
        // A second unbind() throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPopQuickCom = null;
        target.tvPopQuickCom = null;
        target.tvPopQuickContent = null;
        target.tvPopQuickRecBtn = null;
        target.ctlPopQuickComContent = null;

        // Removing the listener drops the reference back to the popup held by the button.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
