/*
 * Connects the retain popup layout to VisitiedRetainPopup's fields and routes its clicks. The
 * constructor fills five fields and sends clicks from two sources, the button and the content
 * container, to doGetFreeGift through debouncing listeners. The close image is bound only as a
 * field, since the popup attaches its own listener to it. The two clicked views are kept so that
 * unbind can remove their listeners. unbind works once; calling it again throws.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VisitiedRetainPopup_ViewBinding implements Unbinder {
    private VisitiedRetainPopup target;
    private View viewContent;
    private View viewBtn;

    @UiThread
    public VisitiedRetainPopup_ViewBinding(final VisitiedRetainPopup target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_retain_visity_title, "field 'tvTitle'", TextView.class);
        target.rvRetain = Utils.findRequiredViewAsType(source, R.id.rv_pop_retain_visity, "field 'rvRetain'", RecyclerView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_pop_retain_visity_des, "field 'tvDesc'", TextView.class);
        // A single required lookup both fills tvBtn and gets the doGetFreeGift listener.
        View view = Utils.findRequiredView(source, R.id.tv_pop_retain_visity_btn, "field 'tvBtn' and method 'doGetFreeGift'");
        target.tvBtn = Utils.castView(view, R.id.tv_pop_retain_visity_btn, "field 'tvBtn'", TextView.class);
        this.viewBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doGetFreeGift(p0);
            }
        });
        // Bound as a field only; no listener is set here, so closing depends on the popup's own
        // handler.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_pop_retain_visity_close, "field 'ivClose'", ImageView.class);
        // The content container is used only for its click and gets no field, so a tap on it acts
        // like the button.
        View view2 = Utils.findRequiredView(source, R.id.ctl_pop_retain_visity_content, "method 'doGetFreeGift'");
        this.viewContent = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doGetFreeGift(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitiedRetainPopup target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind hit the exception instead of running again.
        this.target = null;
        target.tvTitle = null;
        target.rvRetain = null;
        target.tvDesc = null;
        target.tvBtn = null;
        target.ivClose = null;
        // Only the two listeners set in the constructor are removed; ivClose's listener is not set
        // here, so it is not touched.
        this.viewBtn.setOnClickListener(null);
        this.viewBtn = null;
        this.viewContent.setOnClickListener(null);
        this.viewContent = null;
    }
}
