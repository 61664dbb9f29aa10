/*
 * Binds the refresh layout and the RecyclerView by ID from a root view into the activity's public
 * fields, and clears both on unbind.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torletor.hiyo.R;

import butterknife.internal.Utils;

public class LoatheActivity_ViewBinding implements Unbinder {
    private LoatheActivity activity;

    @UiThread
    public LoatheActivity_ViewBinding(LoatheActivity loatheActivity) {
        // The decor view is the default root, which covers the whole content layout.
        this(loatheActivity, loatheActivity.getWindow().getDecorView());
    }

    @UiThread
    public LoatheActivity_ViewBinding(LoatheActivity target, View source) {
        this.activity = target;

        // Each lookup fails with an exception naming the field if the ID is missing or the view
        // has another type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_act_loathe, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_act_loathe, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoatheActivity target = this.activity;
        // Clearing the reference first makes any later unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
