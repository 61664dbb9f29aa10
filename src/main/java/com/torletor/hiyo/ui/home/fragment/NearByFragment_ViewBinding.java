/*
 * Binds NearByFragment's view fields to views in the given root by id, and routes the error
 * panel's button clicks to doRepeatConnectToServer. The constructor sets every field and attaches
 * one listener. unbind nulls the fields and detaches that listener, and may run only once.
 */
package com.torletor.hiyo.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torletor.hiyo.R;

public class NearByFragment_ViewBinding implements Unbinder {
    private NearByFragment target;

    /**
     * Holds the retry button so unbind can detach its click listener.
     */
    private View sourceView;

    @UiThread
    public NearByFragment_ViewBinding(final NearByFragment target, View source) {
        this.target = target;

        target.rlContent = Utils.findRequiredViewAsType(source, R.id.csv_fg_nearby_content, "field 'rlContent'", RecyclerView.class);
        target.emptyRoot = Utils.findRequiredView(source, R.id.fl_nearby_error_root, "field 'emptyRoot'");
        target.ctlEmptyContainer = Utils.findRequiredViewAsType(source, R.id.ctl_item_card_container, "field 'ctlEmptyContainer'",
                ConstraintLayout.class);
        target.ivEmptyImg = Utils.findRequiredViewAsType(source, R.id.iv_item_card_error_icon, "field 'ivEmptyImg'", ImageView.class);
        target.tvEmptyTxt = Utils.findRequiredViewAsType(source, R.id.tv_item_card_error_desc, "field 'tvEmptyTxt'", TextView.class);

        View view;
        // One lookup fills the tvEmptyBtn field and serves as the click source. A missing or
        // wrongly typed view throws, with this description in the message.
        view = Utils.findRequiredView(source, R.id.tv_item_card_error_btn, "field 'tvEmptyBtn' and method 'doRepeatConnectToServer'");
        target.tvEmptyBtn = Utils.castView(view, R.id.tv_item_card_error_btn, "field 'tvEmptyBtn'", TextView.class);
        sourceView = view;
        // The debouncing listener ignores taps that arrive while a click is still being handled,
        // so one tap triggers one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doRepeatConnectToServer(p0);
            }
        });
        target.searchAnimView = Utils.findRequiredViewAsType(source, R.id.search_item_card_error, "field 'searchAnimView'", ConstraintLayout.class);
        target.ctlReLocRoot = Utils.findRequiredViewAsType(source, R.id.ctl_request_location_root, "field 'ctlReLocRoot'", ConstraintLayout.class);
        // The relocation button is only bound to the field here; no click listener is attached to
        // it.
        target.tvReloaBtn = Utils.findRequiredViewAsType(source, R.id.tv_reloca_btn, "field 'tvReloaBtn'", TextView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.srl_fg_nearby_refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling the target first makes a repeated unbind throw IllegalStateException instead of
        // clearing the fields twice.
        NearByFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlContent = null;
        target.emptyRoot = null;
        target.ctlEmptyContainer = null;
        target.ivEmptyImg = null;
        target.tvEmptyTxt = null;
        target.tvEmptyBtn = null;
        target.searchAnimView = null;
        target.ctlReLocRoot = null;
        target.tvReloaBtn = null;
        target.refresh = null;

        // The listener holds the fragment, so it is removed before the view reference is dropped.
        sourceView.setOnClickListener(null);
        sourceView = null;
    }
}
