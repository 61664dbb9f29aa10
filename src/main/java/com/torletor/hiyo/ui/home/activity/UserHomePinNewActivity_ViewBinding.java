/*
 * Connects UserHomePinNewActivity's view fields to its layout and sends taps on the like heart,
 * the chat icon and the dynamic row to the activity through debounced listeners. Every lookup is
 * required, so the constructor must run on the UI thread after the layout exists, or it throws.
 * Several views, including the gift icon, the chat container and the verify sign, are bound as
 * fields only and get no listener from this class. unbind() may run once: it nulls every activity
 * field, detaches the listeners and then refuses any later call.
 */
package com.torletor.hiyo.ui.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.CircleImageView;
import com.torletor.hiyo.widget.CustomTagFlowLayout;
import com.torletor.hiyo.widget.MyGridView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the header, profile, like and chat views of UserHomePinNewActivity and wires three click
 * targets. unbind() undoes both.
 */
public class UserHomePinNewActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); nulling it marks the bindings as cleared.
     */
    private UserHomePinNewActivity target;

    /**
     * Kept only so unbind() can remove the listeners it set.
     */
    private View likeHeartView;

    /**
     * Holds iv_act_home_go_chat, whose taps go to doChatPrivateHer.
     */
    private View goChatView;

    /**
     * Holds rl_dynamic, whose taps go to doGoOtherMedal. This is the only reference to that view,
     * since the activity has no field for it.
     */
    private View dynamicView;

    @UiThread
    public UserHomePinNewActivity_ViewBinding(UserHomePinNewActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserHomePinNewActivity_ViewBinding(final UserHomePinNewActivity target, View source) {
        this.target = target;

        View view;
        // Each quoted string only names the field in the error thrown when its id is missing.
        target.headerView = Utils.findRequiredView(source, R.id.view_header_comment_root, "field 'headerView'");
        target.flHeaderRightContainer = Utils.findRequiredView(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderRightContainer'");
        target.ivHeaderLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderLeftIcon'", ImageView.class);
        target.ivHeaderRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderRightIcon'", ImageView.class);
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderTitle'", TextView.class);
        target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_act_home_avatar, "field 'civAvatar'", CircleImageView.class);
        target.ivVipHead = Utils.findRequiredViewAsType(source, R.id.iv_vip_head, "field 'ivVipHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // Bound as a field only. Unlike UserHomeMePinActivity_ViewBinding, this binder attaches no
        // click to the verify sign.
        target.ivErifySign = Utils.findRequiredViewAsType(source, R.id.iv_erify_sign, "field 'ivErifySign'", ImageView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        // Looked up once and used twice. It is cast to ImageView for ivLikeHeart and also kept
        // raw, so unbind() can remove the doDianZan listener.
        view = Utils.findRequiredView(source, R.id.iv_act_home_like_heart, "field 'ivLikeHeart' and method 'doDianZan'");
        target.ivLikeHeart = Utils.castView(view, R.id.iv_act_home_like_heart, "field 'ivLikeHeart'", ImageView.class);
        likeHeartView = view;
        // The debouncing listener ignores a tap that arrives before the previous one has been
        // dispatched, so a rapid second tap on the heart can be dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doDianZan(v);
            }
        });
        target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_act_home_like_num, "field 'tvLikeNum'", TextView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.tvOdd = Utils.findRequiredViewAsType(source, R.id.tv_odd, "field 'tvOdd'", TextView.class);
        target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
        target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tvProfession'", TextView.class);
        target.tvSrman = Utils.findRequiredViewAsType(source, R.id.tv_srman, "field 'tvSrman'", TextView.class);
        target.rlOtherDynamic = Utils.findRequiredViewAsType(source, R.id.rl_other_dynamic, "field 'rlOtherDynamic'", RecyclerView.class);
        target.gvUserPhoto = Utils.findRequiredViewAsType(source, R.id.gv_user_photo, "field 'gvUserPhoto'", MyGridView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvPersonalSignature = Utils.findRequiredViewAsType(source, R.id.tv_personal_signature, "field 'tvPersonalSignature'", TextView.class);
        target.llPersonLabel = Utils.findRequiredViewAsType(source, R.id.ll_person_label, "field 'llPersonLabel'", LinearLayout.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.flowMineMylableSeleted = Utils.findRequiredViewAsType(source, R.id.flow_mine_mylable_seleted, "field 'flowMineMylableSeleted'", CustomTagFlowLayout.class);
        // ctButton, and below it ivSendGift and fmGoChatOnline, are field-only bindings that get
        // no listener here.
        target.ctButton = Utils.findRequiredViewAsType(source, R.id.ctl_act_user_home_chat_container, "field 'ctButton'", ConstraintLayout.class);
        target.tvUserContent = Utils.findRequiredViewAsType(source, R.id.tv_user_content, "field 'tvUserContent'", TextView.class);
        target.tvCheckWechatCount = Utils.findRequiredViewAsType(source, R.id.tv_act_home_check_wechat_count, "field 'tvCheckWechatCount'", TextView.class);
        target.ivSendGift = Utils.findRequiredViewAsType(source, R.id.iv_act_home_give_gift, "field 'ivSendGift'", ImageView.class);
        // Field plus doChatPrivateHer handler on the same view, set up the same way as the like
        // heart above.
        view = Utils.findRequiredView(source, R.id.iv_act_home_go_chat, "field 'ivGochat' and method 'doChatPrivateHer'");
        target.ivGochat = Utils.castView(view, R.id.iv_act_home_go_chat, "field 'ivGochat'", ImageView.class);
        goChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doChatPrivateHer(v);
            }
        });
        target.fmGoChatOnline = Utils.findRequiredViewAsType(source, R.id.fl_act_home_pin_bottom_chat_btn, "field 'fmGoChatOnline'", FrameLayout.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_act_home_other_container, "field 'llContainer'", LinearLayout.class);
        // Method-only binding: the id must exist, but only dynamicView keeps the view.
        view = Utils.findRequiredView(source, R.id.rl_dynamic, "method 'doGoOtherMedal'");
        dynamicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doGoOtherMedal(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserHomePinNewActivity target = this.target;
        // A second unbind() throws here instead of failing on views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest, so any later call hits the check above.
        this.target = null;

        // Every field the constructor set is nulled, so the activity no longer holds the view
        // tree.
        target.headerView = null;
        target.flHeaderRightContainer = null;
        target.ivHeaderLeftIcon = null;
        target.ivHeaderRightIcon = null;
        target.tvHeaderTitle = null;
        target.civAvatar = null;
        target.ivVipHead = null;
        target.tvName = null;
        target.ivErifySign = null;
        target.ivVip = null;
        target.ivLikeHeart = null;
        target.tvLikeNum = null;
        target.ivSex = null;
        target.tvOdd = null;
        target.tvEducation = null;
        target.tvHeight = null;
        target.tvProfession = null;
        target.tvSrman = null;
        target.rlOtherDynamic = null;
        target.gvUserPhoto = null;
        target.tvWeight = null;
        target.tvCity = null;
        target.tvPersonalSignature = null;
        target.llPersonLabel = null;
        target.tvAddress = null;
        target.flowMineMylableSeleted = null;
        target.ctButton = null;
        target.tvUserContent = null;
        target.tvCheckWechatCount = null;
        target.ivSendGift = null;
        target.ivGochat = null;
        target.fmGoChatOnline = null;
        target.llContainer = null;

        // Removing the three listeners cuts the path from the views back to the activity, which
        // the anonymous classes captured.
        likeHeartView.setOnClickListener(null);
        likeHeartView = null;
        goChatView.setOnClickListener(null);
        goChatView = null;
        dynamicView.setOnClickListener(null);
        dynamicView = null;
    }
}
