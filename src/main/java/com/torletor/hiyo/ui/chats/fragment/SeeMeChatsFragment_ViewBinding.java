/*
 * Fills the fragment's annotated view fields from the inflated layout and routes two views to its
 * click handlers. Each lookup throws if the id is missing or the view has another type. unbind
 * reverses all of it, nulling every bound field and removing both listeners, and refuses a second
 * call.
 */
package com.torletor.hiyo.ui.chats.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.AutoLoadRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SeeMeChatsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which then marks the binding as released.
     */
    private SeeMeChatsFragment target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View tvSeeMeView;
    private View llSurplusView;

    @UiThread
    public SeeMeChatsFragment_ViewBinding(SeeMeChatsFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_fg_see_me, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rlvLooked = Utils.findRequiredViewAsType(source, R.id.rlv_fg_see_me, "field 'rlvLooked'", AutoLoadRecyclerView.class);
        target.rlFgSeeMe = Utils.findRequiredViewAsType(source, R.id.rl_fg_see_me, "field 'rlFgSeeMe'", RelativeLayout.class);
        
        // The description names both field and method, for the error raised if the view is
        // missing.
        View tvSeeMePtr = Utils.findRequiredView(source, R.id.tv_see_me_buy, "field 'tvSeeMe' and method 'clickSeeMe'");
        target.tvSeeMe = Utils.castView(tvSeeMePtr, R.id.tv_see_me_buy, "field 'tvSeeMe'", TextView.class);
        tvSeeMeView = tvSeeMePtr;
        // DebouncingOnClickListener ignores clicks until the main thread has handled the previous
        // one, so rapid taps call clickSeeMe once.
        tvSeeMePtr.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicker) {
                target.clickSeeMe();
            }
        });
        
        View llSurplusPtr = Utils.findRequiredView(source, R.id.ll_surplus, "field 'll_surplus' and method 'clickSurplus'");
        target.ll_surplus = Utils.castView(llSurplusPtr, R.id.ll_surplus, "field 'll_surplus'", ConstraintLayout.class);
        llSurplusView = llSurplusPtr;
        llSurplusPtr.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicker) {
                // The clicked view is passed on, matching the id check in clickSurplus.
                target.clickSurplus(clicker);
            }
        });
        
        target.tv_surplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tv_surplus'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_fg_see_me_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_fg_see_me_content, "field 'tvContent'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_fg_see_me_count, "field 'tvCount'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_fg_see_me_des, "field 'tvDes'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SeeMeChatsFragment target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.refreshLayout = null;
        target.rlvLooked = null;
        target.rlFgSeeMe = null;
        target.tvSeeMe = null;
        target.ll_surplus = null;
        target.tv_surplus = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvCount = null;
        target.tvDes = null;

        // Listeners are removed so the views no longer reach the fragment through them.
        tvSeeMeView.setOnClickListener(null);
        tvSeeMeView = null;
        llSurplusView.setOnClickListener(null);
        llSurplusView = null;
    }
}
