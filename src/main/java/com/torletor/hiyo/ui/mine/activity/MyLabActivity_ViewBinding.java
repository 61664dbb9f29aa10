/*
 * Binds MyLabActivity's fifteen view fields to views in its layout and clears them again. The
 * one-argument constructor uses the activity window's decor view as the root and delegates to the
 * two-argument one. That constructor looks up each id with Utils.findRequiredViewAsType and passes
 * a field description that is used in the error raised when a view is missing or of another type.
 * unbind nulls the stored target first and then every field, so a second call finds no target and
 * throws.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.CustomTagFlowLayout;

import butterknife.internal.Utils;

public class MyLabActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private MyLabActivity target;

    @UiThread
    public MyLabActivity_ViewBinding(MyLabActivity target) {
        // The decor view is the window's top view, so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyLabActivity_ViewBinding(MyLabActivity target, View source) {
        // Each lookup below fails at once if its id is absent from source, rather than leaving a
        // null field behind.
        this.target = target;
        target.ivHeaderviewLeftLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderviewLeftLogo'", ImageView.class);
        target.flHeaderviewLeftLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_left_logo_container, "field 'flHeaderviewLeftLogoContainer'", FrameLayout.class);
        target.tvHeaderviewSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_sub_title, "field 'tvHeaderviewSubTitle'", TextView.class);
        target.tvHeaderviewLeftTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_left_txt, "field 'tvHeaderviewLeftTxt'", TextView.class);
        target.tvHeaderviewCenterTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderviewCenterTxt'", TextView.class);
        target.ivHeaderviewCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_center_icon, "field 'ivHeaderviewCenterIcon'", ImageView.class);
        target.ivHeaderviewRightLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderviewRightLogo'", ImageView.class);
        target.flHeaderviewRightLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderviewRightLogoContainer'", FrameLayout.class);
        target.tvHeaderviewRightTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_right_txt, "field 'tvHeaderviewRightTxt'", TextView.class);
        target.viewHeaderCommentRoot = Utils.findRequiredViewAsType(source, R.id.view_header_comment_root, "field 'viewHeaderCommentRoot'", ConstraintLayout.class);
        target.tvMineMylableMytitle = Utils.findRequiredViewAsType(source, R.id.tv_mine_mylable_mytitle, "field 'tvMineMylableMytitle'", TextView.class);
        target.tvMineMylableNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_mylable_num, "field 'tvMineMylableNum'", TextView.class);
        target.flowMineMylableSeleted = Utils.findRequiredViewAsType(source, R.id.flow_mine_mylable_seleted, "field 'flowMineMylableSeleted'", CustomTagFlowLayout.class);
        target.rlMineMylabel = Utils.findRequiredViewAsType(source, R.id.rl_mine_mylabel, "field 'rlMineMylabel'", RecyclerView.class);
        target.tvMineMylabelAdd = Utils.findRequiredViewAsType(source, R.id.tv_mine_mylabel_add, "field 'tvMineMylabelAdd'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the stored reference can be cleared before the fields are.
        MyLabActivity target = this.target;
        if (target == null) {
            // Reached on any unbind after the first, since the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Nulling each field drops the activity's references to its views.
            target.ivHeaderviewLeftLogo = null;
            target.flHeaderviewLeftLogoContainer = null;
            target.tvHeaderviewSubTitle = null;
            target.tvHeaderviewLeftTxt = null;
            target.tvHeaderviewCenterTxt = null;
            target.ivHeaderviewCenterIcon = null;
            target.ivHeaderviewRightLogo = null;
            target.flHeaderviewRightLogoContainer = null;
            target.tvHeaderviewRightTxt = null;
            target.viewHeaderCommentRoot = null;
            target.tvMineMylableMytitle = null;
            target.tvMineMylableNum = null;
            target.flowMineMylableSeleted = null;
            target.rlMineMylabel = null;
            target.tvMineMylabelAdd = null;
        }
    }
}
