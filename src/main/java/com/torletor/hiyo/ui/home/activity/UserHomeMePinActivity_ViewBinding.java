/*
 * Connects UserHomeMePinActivity's view fields to the inflated layout and sends taps to the
 * activity's handlers through ButterKnife's Utils and DebouncingOnClickListener. Every lookup is
 * required and fails when an id is absent, so the constructor must run on the UI thread after the
 * layout is in place. It writes view references straight into the activity's fields and keeps its
 * own copy of each clickable view. unbind() may run only once: it nulls the activity fields,
 * removes the listeners and drops its own references, and a second call throws.
 */
package com.torletor.hiyo.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.CircleImageView;
import com.torletor.hiyo.widget.CustomTagFlowLayout;
import com.torletor.hiyo.widget.MyGridView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the header, profile and edit-entry views of UserHomeMePinActivity and wires eight click
 * targets. unbind() undoes both.
 */
public class UserHomeMePinActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); a null here is how unbind() detects a second
     * call.
     */
    private UserHomeMePinActivity target;

    /**
     * Clickable views are kept so unbind() can remove their listeners. For rl_dynamic,
     * iv_fg_mine_edit_data and rl_up_message these fields are the only references, since the
     * target has no field for them.
     */
    private View verifySignView;

    /**
     * Holds ll_weigh, whose taps go to editMyInfo.
     */
    private View weighView;

    /**
     * Holds ll_city, whose taps go to editMyInfo.
     */
    private View cityView;

    /**
     * Holds rl_data, whose taps go to editMyInfo.
     */
    private View dataView;

    /**
     * Holds rl_up_photo, whose taps go to upPhoto.
     */
    private View upPhotoView;

    /**
     * Holds rl_dynamic, whose taps go to doGoOtherMedal.
     */
    private View dynamicView;

    /**
     * Holds iv_fg_mine_edit_data, whose taps go to editMyInfo.
     */
    private View editDataView;

    /**
     * Holds rl_up_message, whose taps go to editMyInfo.
     */
    private View upMessageView;

    @UiThread
    public UserHomeMePinActivity_ViewBinding(UserHomeMePinActivity target) {
        // Searches the whole window through its decor view. It only works once setContentView has
        // put the layout in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserHomeMePinActivity_ViewBinding(final UserHomeMePinActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text is used only in the error raised when the id is missing, where it names
        // the field that could not be bound.
        target.headerView = Utils.findRequiredView(source, R.id.view_header_comment_root, "field 'headerView'");
        target.flHeaderRightContainer = Utils.findRequiredView(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderRightContainer'");
        // findRequiredViewAsType also checks the class. A layout change that swaps the widget type
        // therefore fails here rather than at first use.
        target.ivHeaderLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderLeftIcon'", ImageView.class);
        target.ivHeaderRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderRightIcon'", ImageView.class);
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderTitle'", TextView.class);
        target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_act_home_avatar, "field 'civAvatar'", CircleImageView.class);
        target.ivVipHead = Utils.findRequiredViewAsType(source, R.id.iv_vip_head, "field 'ivVipHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // A view that is both a field and a click target is looked up once. castView types it for
        // the field, and the raw view is kept so its listener can be removed later.
        view = Utils.findRequiredView(source, R.id.iv_erify_sign, "field 'ivErifySign' and method 'doVerifyId'");
        target.ivErifySign = Utils.castView(view, R.id.iv_erify_sign, "field 'ivErifySign'", ImageView.class);
        verifySignView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has
        // re-enabled clicks after the previous one. That state is shared by all such listeners, so
        // a rapid second tap on any bound view can be ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doVerifyId(v);
            }
        });
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.tvOdd = Utils.findRequiredViewAsType(source, R.id.tv_odd, "field 'tvOdd'", TextView.class);
        target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
        target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tvProfession'", TextView.class);
        target.tvSrman = Utils.findRequiredViewAsType(source, R.id.tv_srman, "field 'tvSrman'", TextView.class);
        target.rlOtherDynamic = Utils.findRequiredViewAsType(source, R.id.rl_other_dynamic, "field 'rlOtherDynamic'", RecyclerView.class);
        target.gvUserPhoto = Utils.findRequiredViewAsType(source, R.id.gv_user_photo, "field 'gvUserPhoto'", MyGridView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        // The first of five views wired to editMyInfo. The handler receives the tapped View, which
        // is the only thing telling these five sources apart.
        view = Utils.findRequiredView(source, R.id.ll_weigh, "field 'll_weigh' and method 'editMyInfo'");
        target.ll_weigh = Utils.castView(view, R.id.ll_weigh, "field 'll_weigh'", LinearLayout.class);
        weighView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.editMyInfo(v);
            }
        });
        target.tvUserContent = Utils.findRequiredViewAsType(source, R.id.tv_user_content, "field 'tvUserContent'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_city, "field 'll_city' and method 'editMyInfo'");
        target.ll_city = Utils.castView(view, R.id.ll_city, "field 'll_city'", LinearLayout.class);
        cityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.editMyInfo(v);
            }
        });
        target.tvPersonalSignature = Utils.findRequiredViewAsType(source, R.id.tv_personal_signature, "field 'tvPersonalSignature'", TextView.class);
        target.llPersonLabel = Utils.findRequiredViewAsType(source, R.id.ll_person_label, "field 'llPersonLabel'", LinearLayout.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.flowMineMylableSeleted = Utils.findRequiredViewAsType(source, R.id.flow_mine_mylable_seleted, "field 'flowMineMylableSeleted'", CustomTagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_data, "field 'rl_data' and method 'editMyInfo'");
        target.rl_data = Utils.castView(view, R.id.rl_data, "field 'rl_data'", RelativeLayout.class);
        dataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.editMyInfo(v);
            }
        });
        // rl_up_photo goes to upPhoto, a handler separate from the edit views.
        view = Utils.findRequiredView(source, R.id.rl_up_photo, "field 'rlUpPhoto' and method 'upPhoto'");
        target.rlUpPhoto = Utils.castView(view, R.id.rl_up_photo, "field 'rlUpPhoto'", RelativeLayout.class);
        upPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.upPhoto(v);
            }
        });
        target.ll_frind = Utils.findRequiredViewAsType(source, R.id.ll_frind, "field 'll_frind'", LinearLayout.class);
        target.tv_up_photo = Utils.findRequiredViewAsType(source, R.id.tv_up_photo, "field 'tv_up_photo'", TextView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_act_home_me_container, "field 'llContainer'", LinearLayout.class);
        // Method-only binding: no activity field is assigned, yet the id is still required to
        // exist in the layout.
        view = Utils.findRequiredView(source, R.id.rl_dynamic, "method 'doGoOtherMedal'");
        dynamicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doGoOtherMedal(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_fg_mine_edit_data, "method 'editMyInfo'");
        editDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.editMyInfo(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_up_message, "method 'editMyInfo'");
        upMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.editMyInfo(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserHomeMePinActivity target = this.target;
        // Guards against a second call, which would otherwise dereference views that were already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later call trips the check above.
        this.target = null;

        // Dropping these references keeps the activity from holding the view tree after the
        // bindings are cleared.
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
        target.ivSex = null;
        target.tvOdd = null;
        target.tvEducation = null;
        target.tvHeight = null;
        target.tvProfession = null;
        target.tvSrman = null;
        target.rlOtherDynamic = null;
        target.gvUserPhoto = null;
        target.tvWeight = null;
        target.ll_weigh = null;
        target.tvUserContent = null;
        target.tvCity = null;
        target.ll_city = null;
        target.tvPersonalSignature = null;
        target.llPersonLabel = null;
        target.tvAddress = null;
        target.flowMineMylableSeleted = null;
        target.rl_data = null;
        target.rlUpPhoto = null;
        target.ll_frind = null;
        target.tv_up_photo = null;
        target.llContainer = null;

        // All eight views are non-null here, because the constructor either set every one or
        // threw. Removing the listeners cuts the path from each view back to the activity through
        // the anonymous classes that captured it.
        verifySignView.setOnClickListener(null);
        verifySignView = null;
        weighView.setOnClickListener(null);
        weighView = null;
        cityView.setOnClickListener(null);
        cityView = null;
        dataView.setOnClickListener(null);
        dataView = null;
        upPhotoView.setOnClickListener(null);
        upPhotoView = null;
        dynamicView.setOnClickListener(null);
        dynamicView = null;
        editDataView.setOnClickListener(null);
        editDataView = null;
        upMessageView.setOnClickListener(null);
        upMessageView = null;
    }
}
