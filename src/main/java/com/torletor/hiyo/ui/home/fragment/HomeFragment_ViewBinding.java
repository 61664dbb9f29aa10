/*
 * Binds HomeFragment's view fields to views in the given root by id, and wires the relocation
 * button's clicks to doRequestLocationPermiss. The constructor fills every field and attaches the
 * one listener. unbind reverses this exactly once, nulling each field and detaching the listener
 * so the views stop calling back into the fragment.
 */
package com.torletor.hiyo.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.DiffuseView;
import com.torletor.hiyo.widget.RotaryBall;
import com.yuyakaido.android.cardstackview.CardStackView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Holds the relocation button so unbind can detach the click listener set in the constructor.
     */
    private View sourceView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.csvContent = Utils.findRequiredViewAsType(source, R.id.csv_fg_home_content, "field 'csvContent'", CardStackView.class);
        target.emptyRoot = Utils.findRequiredView(source, R.id.fl_item_card_error_root, "field 'emptyRoot'");
        target.ctlEmptyContainer = Utils.findRequiredViewAsType(source, R.id.ctl_item_card_container, "field 'ctlEmptyContainer'",
                ConstraintLayout.class);
        target.ivEmptyImg = Utils.findRequiredViewAsType(source, R.id.iv_item_card_error_icon, "field 'ivEmptyImg'", ImageView.class);
        target.tvEmptyTxt = Utils.findRequiredViewAsType(source, R.id.tv_item_card_error_desc, "field 'tvEmptyTxt'", TextView.class);
        target.tvEmptyBtn = Utils.findRequiredViewAsType(source, R.id.tv_item_card_error_btn, "field 'tvEmptyBtn'", TextView.class);
        target.searchAnimView = Utils.findRequiredViewAsType(source, R.id.search_item_card_error, "field 'searchAnimView'", ConstraintLayout.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_item_card_error_head, "field 'ivHead'", CircleImageView.class);
        target.ctlReLocRoot = Utils.findRequiredViewAsType(source, R.id.ctl_request_location_root, "field 'ctlReLocRoot'", ConstraintLayout.class);

        View view;
        // A single lookup serves both the tvReloaBtn field and the click method, so the view is
        // found once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_reloca_btn, "field 'tvReloaBtn' and method 'doRequestLocationPermiss'");
        target.tvReloaBtn = Utils.castView(view, R.id.tv_reloca_btn, "field 'tvReloaBtn'", TextView.class);
        sourceView = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, so rapid taps do not request permission several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doRequestLocationPermiss(p0);
            }
        });
        target.ctWide = Utils.findRequiredViewAsType(source, R.id.ct_fg_home_wide, "field 'ctWide'", ConstraintLayout.class);
        target.rotaryBall = Utils.findRequiredViewAsType(source, R.id.rb_fg_home_wide, "field 'rotaryBall'", RotaryBall.class);
        target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_home_serch, "field 'waveView'", DiffuseView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled before the views are cleared, so
        // a second unbind call fails fast with IllegalStateException.
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.csvContent = null;
        target.emptyRoot = null;
        target.ctlEmptyContainer = null;
        target.ivEmptyImg = null;
        target.tvEmptyTxt = null;
        target.tvEmptyBtn = null;
        target.searchAnimView = null;
        target.ivHead = null;
        target.ctlReLocRoot = null;
        target.tvReloaBtn = null;
        target.ctWide = null;
        target.rotaryBall = null;
        target.waveView = null;

        // The anonymous listener captures the fragment, so it is removed to release that reference
        // along with the view.
        sourceView.setOnClickListener(null);
        sourceView = null;
    }
}
