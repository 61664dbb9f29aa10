/*
 * Connects UnLoginActivity to its layout. Each annotated field is looked up by id under a root
 * view and cast into the activity's public fields, and two clickable views are wired to the
 * activity's handlers. unbind reverses this: it clears every field and both listeners, and a
 * second call throws. The binding must be built after the activity's content view is set, and
 * unbind is meant to be called once.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.VerificationCodeInputView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the activity and the two clickable views; these are needed again in unbind after the
 * activity's fields have been cleared.
 */
public class UnLoginActivity_ViewBinding implements Unbinder {
    private UnLoginActivity target;

    /**
     * Kept so unbind can remove this view's click listener even though the activity field pointing
     * at it is nulled first.
     */
    private View resendButtonView;
    private View jumpButtonView;

    @UiThread
    public UnLoginActivity_ViewBinding(UnLoginActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // hierarchy, header included.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnLoginActivity_ViewBinding(final UnLoginActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at bind time, naming the field in its message, if the id is
        // absent or the view has another type. This catches a layout change at startup rather than
        // at the first use of the field.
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
        target.tvActUnloginTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_act_unlogin_type_hint, "field 'tvActUnloginTypeHint'", TextView.class);
        target.tvActUnloginReceivePhone = Utils.findRequiredViewAsType(source, R.id.tv_act_unlogin_receive_phone, "field 'tvActUnloginReceivePhone'", TextView.class);
        target.tvActUnloginPhone = Utils.findRequiredViewAsType(source, R.id.tv_act_unlogin_phone, "field 'tvActUnloginPhone'", EditText.class);
        target.rlActUnloginPhone = Utils.findRequiredViewAsType(source, R.id.rl_act_unlogin_phone, "field 'rlActUnloginPhone'", RelativeLayout.class);
        target.inputActUnloginCode = Utils.findRequiredViewAsType(source, R.id.input_act_unlogin_code, "field 'inputActUnloginCode'", VerificationCodeInputView.class);
        // Looked up as a plain view first because the same view serves both a field and a click
        // method; the description names both so a failure points at either.
        view = Utils.findRequiredView(source, R.id.tv_act_unlogin_receive_resend_btn, "field 'tvActUnloginReceiveResendBtn' and method 'doResendSmsCode'");
        target.tvActUnloginReceiveResendBtn = Utils.castView(view, R.id.tv_act_unlogin_receive_resend_btn, "field 'tvActUnloginReceiveResendBtn'", TextView.class);
        resendButtonView = view;
        // The debouncing listener drops clicks that arrive too close together, so a fast double
        // tap sends the SMS request once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doResendSmsCode(v);
            }
        });
        target.rlActUnloginReceiveCode = Utils.findRequiredViewAsType(source, R.id.rl_act_unlogin_receive_code, "field 'rlActUnloginReceiveCode'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_act_unlogin_jump, "field 'btnActUnloginJump' and method 'loginOrGetCode'");
        target.btnActUnloginJump = Utils.castView(view, R.id.btn_act_unlogin_jump, "field 'btnActUnloginJump'", Button.class);
        jumpButtonView = view;
        // Same debounced wiring for the Next button, which calls the activity's send handler
        // without passing the view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginOrGetCode();
            }
        });
        target.ctlActUnlogin = Utils.findRequiredViewAsType(source, R.id.ctl_act_unlogin, "field 'ctlActUnlogin'", ConstraintLayout.class);
        target.nestscrollviewActUnlogin = Utils.findRequiredViewAsType(source, R.id.nestscrollview_act_unlogin, "field 'nestscrollviewActUnlogin'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnLoginActivity target = this.target;
        // Guards against a second unbind; the target is cleared before the fields, so a repeated
        // call fails here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
        target.tvActUnloginTypeHint = null;
        target.tvActUnloginReceivePhone = null;
        target.tvActUnloginPhone = null;
        target.rlActUnloginPhone = null;
        target.inputActUnloginCode = null;
        target.tvActUnloginReceiveResendBtn = null;
        target.rlActUnloginReceiveCode = null;
        target.btnActUnloginJump = null;
        target.ctlActUnlogin = null;
        target.nestscrollviewActUnlogin = null;

        // Listeners are detached last, through the saved view references, because the activity's
        // own fields no longer point to these views.
        resendButtonView.setOnClickListener(null);
        resendButtonView = null;
        jumpButtonView.setOnClickListener(null);
        jumpButtonView = null;
    }
}
