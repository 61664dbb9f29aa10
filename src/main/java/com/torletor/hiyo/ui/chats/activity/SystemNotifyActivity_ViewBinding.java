/*
 * Binds the three annotated views of SystemNotifyActivity by looking them up by id under a root
 * view; the one-argument constructor uses the window's decor view as that root. Each lookup is
 * required and typed, so a missing view or one of the wrong type fails at bind time instead of
 * leaving a null field. unbind clears the fields and the stored target.
 */
package com.torletor.hiyo.ui.chats.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.Utils;

public class SystemNotifyActivity_ViewBinding implements Unbinder {
    private SystemNotifyActivity target;

    @UiThread
    public SystemNotifyActivity_ViewBinding(SystemNotifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemNotifyActivity_ViewBinding(SystemNotifyActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_act_system_notify, "field 'recyclerView'", RecyclerView.class);
        target.ctl_empty_layout_root = Utils.findRequiredViewAsType(source, R.id.ctl_empty_layout_root, "field 'ctl_empty_layout_root'", ConstraintLayout.class);
        target.iv_empty_image = Utils.findRequiredViewAsType(source, R.id.iv_empty_image, "field 'iv_empty_image'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemNotifyActivity target = this.target;
        // The first unbind sets target to null, so any later call throws and the binding can be
        // used only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.recyclerView = null;
        target.ctl_empty_layout_root = null;
        target.iv_empty_image = null;
    }
}
