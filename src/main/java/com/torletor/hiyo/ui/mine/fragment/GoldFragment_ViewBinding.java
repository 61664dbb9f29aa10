/*
 * Binds GoldFragment's annotated fields to views found by id in the inflated layout and wires
 * three click handlers. Every lookup is required and typed. The three clickable views are also
 * kept in this binding so that unbind can remove their listeners. Clicks go through
 * DebouncingOnClickListener to doWithdrawal, gotoUrl and gotoHelp on the target. unbind sets the
 * target to null first, so a second call throws IllegalStateException, and then clears every field
 * and listener.
 */
package com.torletor.hiyo.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torletor.hiyo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoldFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Whether it is null is what guards against a second
     * unbind.
     */
    private GoldFragment target;
    /**
     * These three views are kept only so that unbind can remove the listeners set in the
     * constructor.
     */
    private View withdrawalView;
    private View gotoView;
    private View helpView;

    @UiThread
    public GoldFragment_ViewBinding(final GoldFragment target, View source) {
        this.target = target;
        target.tvCoinCurrent = Utils.findRequiredViewAsType(source, R.id.tv_coin_current, "field 'tvCoinCurrent'", TextView.class);
        target.mTopViewRoot = Utils.findRequiredViewAsType(source, R.id.cl_coin_top, "field 'mTopViewRoot'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_fg_coin, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_fg_coin, "field 'refreshLayout'", SmartRefreshLayout.class);
        // When a view also needs a listener, findRequiredView is followed by castView, so the same
        // View instance goes into the field and receives the click handler.
        View view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'tv_withdrawal' and method 'doWithdrawal'");
        target.tv_withdrawal = Utils.castView(view, R.id.tv_withdrawal, "field 'tv_withdrawal'", TextView.class);
        withdrawalView = view;
        // The debouncing listener filters rapid repeated taps, so one tap sends one withdrawal
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doWithdrawal(clickedView);
            }
        });
        target.ll_goods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'll_goods'", LinearLayout.class);
        target.tv_goods_content = Utils.findRequiredViewAsType(source, R.id.tv_goods_content, "field 'tv_goods_content'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_goto, "field 'tv_goto' and method 'gotoUrl'");
        target.tv_goto = Utils.castView(view2, R.id.tv_goto, "field 'tv_goto'", TextView.class);
        gotoView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.gotoUrl(clickedView);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.iv_help, "field 'iv_help' and method 'gotoHelp'");
        target.iv_help = Utils.castView(view3, R.id.iv_help, "field 'iv_help'", ImageView.class);
        helpView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.gotoHelp(clickedView);
            }
        });
        // view_coin_line is a plain View, so no typed lookup is needed.
        target.view_coin_line = Utils.findRequiredView(source, R.id.view_coin_line, "field 'view_coin_line'");
        target.rl_withwarl = Utils.findRequiredViewAsType(source, R.id.rl_withwarl, "field 'rl_withwarl'", RelativeLayout.class);
        target.tv_coin_withdrawal = Utils.findRequiredViewAsType(source, R.id.tv_coin_withdrawal, "field 'tv_coin_withdrawal'", TextView.class);
        // No listener is set here, because GoldFragment sets tvCharge's click handler in
        // initListener.
        target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_coin_btn, "field 'tvCharge'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        GoldFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Setting target to null first makes the guard above reject any later unbind.
        this.target = null;
        target.tvCoinCurrent = null;
        target.mTopViewRoot = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.tv_withdrawal = null;
        target.ll_goods = null;
        target.tv_goods_content = null;

        target.tv_goto = null;

        target.iv_help = null;
        target.view_coin_line = null;
        target.rl_withwarl = null;

        target.tv_coin_withdrawal = null;
        target.tvCharge = null;

        // Each listener holds the target, so clearing them removes the views' reference to the
        // fragment.
        withdrawalView.setOnClickListener(null);
        withdrawalView = null;
        gotoView.setOnClickListener(null);
        gotoView = null;
        helpView.setOnClickListener(null);
        helpView = null;
    }
}
