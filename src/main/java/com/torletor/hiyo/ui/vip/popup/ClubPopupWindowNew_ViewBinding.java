/*
 * Fills the view fields of a ClubPopupWindowNew from an inflated view tree and clears them again.
 * The constructor looks up each view by resource id in source, checks its class, and stores it
 * straight into the target's fields, so those fields must be non-private and the layout must hold
 * every id listed. unbind() later nulls the same fields in the same order and can run only once
 * per binding. No click listeners are attached here, so unbinding only drops references.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import cn.iwgang.countdownview.CountdownView;

import com.torletor.hiyo.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class ClubPopupWindowNew_ViewBinding implements Unbinder {

    /**
     * The popup whose fields are filled; it is set in the constructor and nulled by unbind(),
     * where null also marks the binding as spent.
     */
    private ClubPopupWindowNew target;

    /**
     * Must run on the UI thread, as the annotation states. source is the root view of the popup's
     * inflated layout, and each field is assigned once, in the order listed.
     */
    @UiThread
    public ClubPopupWindowNew_ViewBinding(ClubPopupWindowNew target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws IllegalStateException when the id is missing from
        // source or the view is not of the given class. The quoted string names the field in that
        // error message, so a view renamed or removed from the layout fails here at bind time
        // rather than later as a null field.
        target.ivPopClubOld = Utils.findRequiredViewAsType(source, R.id.iv_pop_club_old, "field 'ivPopClubOld'", ImageView.class);
        target.ivDismiss = Utils.findRequiredViewAsType(source, R.id.iv_pop_club_old_dismiss, "field 'ivDismiss'", ImageView.class);
        target.btnPopClubOld = Utils.findRequiredViewAsType(source, R.id.btn_pop_club_old, "field 'btnPopClubOld'", ConstraintLayout.class);
        target.ctlPopClubOldContainer = Utils.findRequiredViewAsType(source, R.id.ctl_pop_club_old_container, "field 'ctlPopClubOldContainer'", ConstraintLayout.class);
        target.ctlPopClubOldTopRoot = Utils.findRequiredViewAsType(source, R.id.ctl_pop_club_old_top_root, "field 'ctlPopClubOldTopRoot'", ConstraintLayout.class);
        target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper_pop_club_old, "field 'flipper'", ViewFlipper.class);
        target.tvPopClubOldTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_club_old_title, "field 'tvPopClubOldTitle'", TextView.class);
        target.tvPopClubOldDes = Utils.findRequiredViewAsType(source, R.id.tv_pop_club_old_des, "field 'tvPopClubOldDes'", TextView.class);
        target.tvPopClubOldFavorable = Utils.findRequiredViewAsType(source, R.id.tv_pop_club_old_favorable, "field 'tvPopClubOldFavorable'", TextView.class);
        target.tvPopClubOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_pop_club_old_price, "field 'tvPopClubOldPrice'", TextView.class);
        target.tvPopClubOldOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_pop_club_old_original_price, "field 'tvPopClubOldOriginalPrice'", TextView.class);
        target.ivPopClubOldCheckPermission = Utils.findRequiredViewAsType(source, R.id.iv_pop_club_old_check_permission, "field 'ivPopClubOldCheckPermission'", ImageView.class);
        target.tvBtnName = Utils.findRequiredViewAsType(source, R.id.tv_pop_club_btn_name, "field 'tvBtnName'", TextView.class);
        target.ivBtnIcon = Utils.findRequiredViewAsType(source, R.id.iv_pop_club_btn_icon, "field 'ivBtnIcon'", ImageView.class);
        target.tvBtnOther = Utils.findRequiredViewAsType(source, R.id.tv_pop_club_btn_other, "field 'tvBtnOther'", TextView.class);
        target.tvMarket = Utils.findRequiredViewAsType(source, R.id.tv_pop_club_old_market, "field 'tvMarket'", TextView.class);
        target.ctType = Utils.findRequiredViewAsType(source, R.id.ct_pop_club_type, "field 'ctType'", ConstraintLayout.class);
        target.ctImg = Utils.findRequiredViewAsType(source, R.id.ct_pop_club_img, "field 'ctImg'", ConstraintLayout.class);
        target.ctHeader = Utils.findRequiredViewAsType(source, R.id.ct_pop_club_header, "field 'ctHeader'", ConstraintLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_club_header_title, "field 'tvTitle'", TextView.class);
        // The five header avatars are looked up as CircleImageView, so the layout must declare
        // that class (or a subclass) for each of these ids, not a plain ImageView.
        target.ivHeader1 = Utils.findRequiredViewAsType(source, R.id.iv_pop_club_header_1, "field 'ivHeader1'", CircleImageView.class);
        target.ivHeader2 = Utils.findRequiredViewAsType(source, R.id.iv_pop_club_header_2, "field 'ivHeader2'", CircleImageView.class);
        target.ivHeader3 = Utils.findRequiredViewAsType(source, R.id.iv_pop_club_header_3, "field 'ivHeader3'", CircleImageView.class);
        target.ivHeader4 = Utils.findRequiredViewAsType(source, R.id.iv_pop_club_header_4, "field 'ivHeader4'", CircleImageView.class);
        target.ivHeader5 = Utils.findRequiredViewAsType(source, R.id.iv_pop_club_header_5, "field 'ivHeader5'", CircleImageView.class);
        target.tvHeaderContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_club_header_content, "field 'tvHeaderContent'", TextView.class);
        target.ctHeaderBtn = Utils.findRequiredViewAsType(source, R.id.ct_pop_club_header_btn, "field 'ctHeaderBtn'", ConstraintLayout.class);
        target.tvHeaderCurrent = Utils.findRequiredViewAsType(source, R.id.tv_pop_club_header_current, "field 'tvHeaderCurrent'", TextView.class);
        target.tvHeaderOrigin = Utils.findRequiredViewAsType(source, R.id.tv_pop_club_header_origin, "field 'tvHeaderOrigin'", TextView.class);
        // Two countdown groups are bound, each made of a RelativeLayout, a TextView and a
        // CountdownView: rlHeaderCount, tvHeaderCount and ctHeaderCount here, and rlCount, ctCount
        // and tvCount below.
        target.rlHeaderCount = Utils.findRequiredViewAsType(source, R.id.rl_pop_club_header_count, "field 'rlHeaderCount'", RelativeLayout.class);
        target.tvHeaderCount = Utils.findRequiredViewAsType(source, R.id.tv_pop_club_header_count, "field 'tvHeaderCount'", TextView.class);
        target.ctHeaderCount = Utils.findRequiredViewAsType(source, R.id.cv_tv_pop_club_count_header_count, "field 'ctHeaderCount'", CountdownView.class);
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_pop_club_type_img, "field 'ivType'", ImageView.class);
        target.rlCount = Utils.findRequiredViewAsType(source, R.id.rl_pop_club_count, "field 'rlCount'", RelativeLayout.class);
        target.ctCount = Utils.findRequiredViewAsType(source, R.id.cv_tv_pop_club_count_count, "field 'ctCount'", CountdownView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_pop_club_count, "field 'tvCount'", TextView.class);
    }

    /**
     * Drops every view reference the constructor stored, so the popup no longer holds its view
     * tree. Call it once; afterwards the fields read null.
     */
    @Override
    @CallSuper
    public void unbind() {
        ClubPopupWindowNew target = this.target;
        // A second unbind() finds target already null and throws instead of silently running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views are nulled, so the binding counts as spent even
        // though the work below uses the local copy.
        this.target = null;

        // Every field set in the constructor is nulled here, so a field added to one list must be
        // added to the other.
        target.ivPopClubOld = null;
        target.ivDismiss = null;
        target.btnPopClubOld = null;
        target.ctlPopClubOldContainer = null;
        target.ctlPopClubOldTopRoot = null;
        target.flipper = null;
        target.tvPopClubOldTitle = null;
        target.tvPopClubOldDes = null;
        target.tvPopClubOldFavorable = null;
        target.tvPopClubOldPrice = null;
        target.tvPopClubOldOriginalPrice = null;
        target.ivPopClubOldCheckPermission = null;
        target.tvBtnName = null;
        target.ivBtnIcon = null;
        target.tvBtnOther = null;
        target.tvMarket = null;
        target.ctType = null;
        target.ctImg = null;
        target.ctHeader = null;
        target.tvTitle = null;
        target.ivHeader1 = null;
        target.ivHeader2 = null;
        target.ivHeader3 = null;
        target.ivHeader4 = null;
        target.ivHeader5 = null;
        target.tvHeaderContent = null;
        target.ctHeaderBtn = null;
        target.tvHeaderCurrent = null;
        target.tvHeaderOrigin = null;
        target.rlHeaderCount = null;
        target.tvHeaderCount = null;
        target.ctHeaderCount = null;
        target.ivType = null;
        target.rlCount = null;
        target.ctCount = null;
        target.tvCount = null;
    }
}
