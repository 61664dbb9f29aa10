/*
 * Binds the login screen's views to fields of a LoginActivity and wires its one click handler,
 * then undoes both on request. A constructor looks up each view by its resource id in a root view,
 * casts it to the field's type and stores it on the activity. The login button also gets a
 * debounced click listener that calls loginOrGetCode on the activity. unbind must run at most
 * once: it clears every field it set, removes the listener and drops its own references.
 */
package com.torletor.hiyo.ui.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.netease.nim.uikit.common.ui.widget.ClearableEditTextWithIcon;
import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.VerificationCodeInputView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is null after unbind, and unbind uses that to detect
   * a second call.
   */
  private LoginActivity target;

  /**
   * Keeps the button that carries the listener, so unbind can detach it without reading a field on
   * the activity.
   */
  private View btnLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's whole layout
    // can be found; the layout must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent or the view is not of
    // the given class, and the quoted text names the field in that message.
    target.ivHeaderviewLeftLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderviewLeftLogo'", ImageView.class);
    target.flHeaderviewLeftLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_left_logo_container, "field 'flHeaderviewLeftLogoContainer'", FrameLayout.class);
    target.tvHeaderviewSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_sub_title, "field 'tvHeaderviewSubTitle'", TextView.class);
    target.tvHeaderviewLeftTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_left_txt, "field 'tvHeaderviewLeftTxt'", TextView.class);
    // No class is given here, so the field receives the found View uncast.
    target.viewHeaderviewLeftTxtUnderLine = Utils.findRequiredView(source, R.id.view_headerview_left_txt_under_line, "field 'viewHeaderviewLeftTxtUnderLine'");
    target.tvHeaderviewCenterTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderviewCenterTxt'", TextView.class);
    target.ivHeaderviewCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_center_icon, "field 'ivHeaderviewCenterIcon'", ImageView.class);
    target.ivHeaderviewRightLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderviewRightLogo'", ImageView.class);
    target.flHeaderviewRightLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderviewRightLogoContainer'", FrameLayout.class);
    target.tvHeaderviewRightTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_right_txt, "field 'tvHeaderviewRightTxt'", TextView.class);
    target.viewHeaderCommentRoot = Utils.findRequiredViewAsType(source, R.id.view_header_comment_root, "field 'viewHeaderCommentRoot'", ConstraintLayout.class);
    target.tvTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_act_login_type_hint, "field 'tvTypeHint'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_act_login_hint, "field 'tvHint'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_act_login_phone, "field 'etPhone'", ClearableEditTextWithIcon.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_act_login_phone, "field 'rlPhone'", RelativeLayout.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.input_act_login_code, "field 'phoneCode'", VerificationCodeInputView.class);
    target.rlReceiveCode = Utils.findRequiredViewAsType(source, R.id.rl_act_login_receive_code, "field 'rlReceiveCode'", RelativeLayout.class);
    // The button is found once as a plain View, because the same object both fills a field and
    // gets the listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_act_login_jump, "field 'btnLogin' and method 'loginOrGetCode'");
    target.btnLogin = Utils.castView(view, R.id.btn_act_login_jump, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // The Butter Knife debouncing listener drops further clicks that arrive before its reset runs,
    // so a quick double tap starts only one login or code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the final constructor parameter, not this.target, so the call still reaches the
        // activity; unbind removes this listener rather than relying on that field.
        target.loginOrGetCode();
      }
    });
    target.ctlActLogin = Utils.findRequiredViewAsType(source, R.id.ctl_act_login, "field 'ctlActLogin'", ConstraintLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestscrollview_act_login, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_act_login_code, "field 'tvCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind, or one made before binding, fails fast here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so even a partly finished unbind makes any later call
    // hit the check above.
    this.target = null;

    target.ivHeaderviewLeftLogo = null;
    target.flHeaderviewLeftLogoContainer = null;
    target.tvHeaderviewSubTitle = null;
    target.tvHeaderviewLeftTxt = null;
    target.viewHeaderviewLeftTxtUnderLine = null;
    target.tvHeaderviewCenterTxt = null;
    target.ivHeaderviewCenterIcon = null;
    target.ivHeaderviewRightLogo = null;
    target.flHeaderviewRightLogoContainer = null;
    target.tvHeaderviewRightTxt = null;
    target.viewHeaderCommentRoot = null;
    target.tvTypeHint = null;
    target.tvHint = null;
    target.etPhone = null;
    target.rlPhone = null;
    target.phoneCode = null;
    target.rlReceiveCode = null;
    target.btnLogin = null;
    target.ctlActLogin = null;
    target.nestedScrollView = null;
    target.tvCode = null;

    // Removing the listener releases the anonymous class, which holds the activity; the view may
    // then be kept without keeping the activity alive.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
