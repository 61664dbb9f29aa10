/*
 * Binds the profile-setup screen (sex choice, birthday pickers, name field, interest radio groups)
 * to fields of a SexAgeAndNameActivity and routes three clickable views to that activity's
 * onViewClicked. A constructor resolves each view by id under a root view and casts it to the
 * field's type. The male card, the female card and the jump button each get a debounced listener
 * that passes the clicked view to onViewClicked. unbind may be called only once: it nulls every
 * bound field, then detaches the three listeners through references held here.
 */
package com.torletor.hiyo.ui.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.aigestudio.wheelpicker.WheelPicker;
import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.CheckableRelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SexAgeAndNameActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a repeated unbind is caught.
   */
  private SexAgeAndNameActivity target;

  /**
   * These three fields hold the views carrying listeners, one per clickable id, so unbind can
   * clear them independently of the activity's fields.
   */
  private View rlLoginSexMaleView;

  private View rlLoginSexFemaleView;

  private View btnLoginJumpView;

  @UiThread
  public SexAgeAndNameActivity_ViewBinding(SexAgeAndNameActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set, or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SexAgeAndNameActivity_ViewBinding(final SexAgeAndNameActivity target, View source) {
    this.target = target;

    View view;
    // positionView and viewLine are requested without a class, so they are stored as plain View;
    // every other lookup also checks the view's type.
    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
    target.flHeaderviewRightLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderviewRightLogoContainer'", FrameLayout.class);
    target.tvHeaderviewRightTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_right_txt, "field 'tvHeaderviewRightTxt'", TextView.class);
    target.viewHeaderCommentRoot = Utils.findRequiredViewAsType(source, R.id.view_header_comment_root, "field 'viewHeaderCommentRoot'", ConstraintLayout.class);
    target.rlLoginSexIndicator = Utils.findRequiredViewAsType(source, R.id.rl_login_sex_indicator, "field 'rlLoginSexIndicator'", LinearLayout.class);
    target.ivLoginSexMale = Utils.findRequiredViewAsType(source, R.id.iv_login_sex_male, "field 'ivLoginSexMale'", ImageView.class);
    target.tvLoginSexMale = Utils.findRequiredViewAsType(source, R.id.tv_login_sex_male, "field 'tvLoginSexMale'", TextView.class);
    // Found once as a plain View, then cast for the field and reused for the listener; the
    // description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.rl_login_sex_male, "field 'rlLoginSexMale' and method 'onViewClicked'");
    target.rlLoginSexMale = Utils.castView(view, R.id.rl_login_sex_male, "field 'rlLoginSexMale'", CheckableRelativeLayout.class);
    rlLoginSexMaleView = view;
    // Debounced, so only the first of quick repeated taps reaches the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler receives the clicked view itself, so one activity method serves the male
        // card, the female card and the jump button, and can tell them apart by that view.
        target.onViewClicked(v);
      }
    });
    target.ivLoginSexFemale = Utils.findRequiredViewAsType(source, R.id.iv_login_sex_female, "field 'ivLoginSexFemale'", ImageView.class);
    target.tvLoginSexFemale = Utils.findRequiredViewAsType(source, R.id.tv_login_sex_female, "field 'tvLoginSexFemale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_login_sex_female, "field 'rlLoginSexFemale' and method 'onViewClicked'");
    target.rlLoginSexFemale = Utils.castView(view, R.id.rl_login_sex_female, "field 'rlLoginSexFemale'", CheckableRelativeLayout.class);
    rlLoginSexFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llLoginSex = Utils.findRequiredViewAsType(source, R.id.ll_login_sex, "field 'llLoginSex'", LinearLayout.class);
    target.llLoginBirthday = Utils.findRequiredViewAsType(source, R.id.ll_login_birthday, "field 'llLoginBirthday'", LinearLayout.class);
    target.etLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", EditText.class);
    target.llInterest = Utils.findRequiredViewAsType(source, R.id.ll_login_interest, "field 'llInterest'", LinearLayout.class);
    // Both radio groups and their five buttons are bound separately, so the activity can read each
    // group's checked button or address a single button directly.
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_login_interest_sex, "field 'rgSex'", RadioGroup.class);
    target.rbMen = Utils.findRequiredViewAsType(source, R.id.rb_login_interest_men, "field 'rbMen'", RadioButton.class);
    target.rbWomen = Utils.findRequiredViewAsType(source, R.id.rb_login_interest_women, "field 'rbWomen'", RadioButton.class);
    target.rgInterest = Utils.findRequiredViewAsType(source, R.id.rg_login_interest, "field 'rgInterest'", RadioGroup.class);
    target.rbHangOut = Utils.findRequiredViewAsType(source, R.id.rb_login_interest_hang_out, "field 'rbHangOut'", RadioButton.class);
    target.rbDataing = Utils.findRequiredViewAsType(source, R.id.rb_login_interest_dataing, "field 'rbDataing'", RadioButton.class);
    target.rbLongTerm = Utils.findRequiredViewAsType(source, R.id.rb_login_interest_long_term, "field 'rbLongTerm'", RadioButton.class);
    target.llLoginName = Utils.findRequiredViewAsType(source, R.id.ll_login_name, "field 'llLoginName'", LinearLayout.class);
    // This lookup reuses the local variable, which is safe only because the female card was
    // already stored in rlLoginSexFemaleView above; a new clickable view needs its own field
    // captured the same way before view is reassigned.
    view = Utils.findRequiredView(source, R.id.btn_login_jump, "field 'btnLoginJump' and method 'onViewClicked'");
    target.btnLoginJump = Utils.castView(view, R.id.btn_login_jump, "field 'btnLoginJump'", Button.class);
    btnLoginJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.view_login_line, "field 'viewLine'");
    // The three birthday WheelPicker fields come from the aigestudio WheelPicker library; a
    // missing id or type here fails the whole bind, like the lookups above.
    target.pickerLoginBirthdayLeft = Utils.findRequiredViewAsType(source, R.id.picker_login_birthday_left, "field 'pickerLoginBirthdayLeft'", WheelPicker.class);
    target.pickerLoginBirthdayCenter = Utils.findRequiredViewAsType(source, R.id.picker_login_birthday_center, "field 'pickerLoginBirthdayCenter'", WheelPicker.class);
    target.pickerLoginBirthdayRight = Utils.findRequiredViewAsType(source, R.id.picker_login_birthday_right, "field 'pickerLoginBirthdayRight'", WheelPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SexAgeAndNameActivity target = this.target;
    // Throws on a repeated call; the target is read into a local first so the fields can still be
    // cleared after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positionView = null;
    target.flHeaderviewRightLogoContainer = null;
    target.tvHeaderviewRightTxt = null;
    target.viewHeaderCommentRoot = null;
    target.rlLoginSexIndicator = null;
    target.ivLoginSexMale = null;
    target.tvLoginSexMale = null;
    target.rlLoginSexMale = null;
    target.ivLoginSexFemale = null;
    target.tvLoginSexFemale = null;
    target.rlLoginSexFemale = null;
    target.llLoginSex = null;
    target.llLoginBirthday = null;
    target.etLoginName = null;
    target.llInterest = null;
    target.rgSex = null;
    target.rbMen = null;
    target.rbWomen = null;
    target.rgInterest = null;
    target.rbHangOut = null;
    target.rbDataing = null;
    target.rbLongTerm = null;
    target.llLoginName = null;
    target.btnLoginJump = null;
    target.viewLine = null;
    target.pickerLoginBirthdayLeft = null;
    target.pickerLoginBirthdayCenter = null;
    target.pickerLoginBirthdayRight = null;

    // Each listener is removed before its reference is dropped, which releases the anonymous
    // classes that capture the activity.
    rlLoginSexMaleView.setOnClickListener(null);
    rlLoginSexMaleView = null;
    rlLoginSexFemaleView.setOnClickListener(null);
    rlLoginSexFemaleView = null;
    btnLoginJumpView.setOnClickListener(null);
    btnLoginJumpView = null;
  }
}
