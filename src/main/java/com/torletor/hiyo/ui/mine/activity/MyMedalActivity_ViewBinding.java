/*
 * Binds MyMedalActivity's annotated fields to views in a layout and routes clicks on tvBtn to
 * doIssueMedalDynamic. The one-argument constructor searches the activity window's decor view, and
 * the two-argument constructor looks up each required view by id and fails if one is missing.
 * unbind nulls every bound field and removes the click listener, and it may run only once.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torletor.hiyo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyMedalActivity_ViewBinding implements Unbinder {
    private MyMedalActivity target;

    /**
     * The clicked view is kept so unbind can detach its listener.
     */
    private View tvBtnView;

    @UiThread
    public MyMedalActivity_ViewBinding(MyMedalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyMedalActivity_ViewBinding(final MyMedalActivity target, View source) {
        this.target = target;

        View view;
        target.flParent = Utils.findRequiredViewAsType(source, R.id.ctl_act_medal_parent, "field 'flParent'", ViewGroup.class);
        target.llHeaderContainer = Utils.findRequiredViewAsType(source, R.id.ll_act_medal_header_container, "field 'llHeaderContainer'", LinearLayout.class);
        target.headerView = Utils.findRequiredView(source, R.id.view_header_comment_root, "field 'headerView'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_act_medal, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_act_medal, "field 'recyclerView'", RecyclerView.class);
        target.flBtnContainer = Utils.findRequiredView(source, R.id.fl_act_medal_btn_container, "field 'flBtnContainer'");
        // The description strings name the field and method that need this view and appear in the
        // error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_act_medal_btn, "field 'tvBtn' and method 'doIssueMedalDynamic'");
        target.tvBtn = Utils.castView(view, R.id.tv_act_medal_btn, "field 'tvBtn'", TextView.class);
        tvBtnView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling the activity's
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doIssueMedalDynamic(v);
            }
        });
        target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MyMedalActivity target = this.target;
        // A second unbind throws because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flParent = null;
        target.llHeaderContainer = null;
        target.headerView = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.flBtnContainer = null;
        target.tvBtn = null;
        target.positionView = null;

        tvBtnView.setOnClickListener(null);
        tvBtnView = null;
    }
}
