/*
 * Binds CompleteInfoActivity to its layout. The constructor looks up each view by id under source,
 * casts it to the declared widget type and assigns it to the activity's field. The ten clickable
 * views also get a debouncing listener that forwards to target.onViewClicked(v). Those clickable
 * views are also kept in this object's own fields, so unbind can detach their listeners after it
 * has nulled the activity's fields. Construction must come after the layout is in place, since
 * every lookup is required.
 */
package com.torletor.hiyo.ui.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.aigestudio.wheelpicker.WheelPicker;
import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.CheckableRelativeLayout;
import com.torletor.hiyo.widget.ClearEditText;
import com.torletor.hiyo.widget.RulerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Fills CompleteInfoActivity's view fields and wires its step buttons, sex layouts and change link
 * to onViewClicked. unbind() undoes both and may run only once.
 */
public class CompleteInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  private CompleteInfoActivity target;
  /**
   * Each field ending in View keeps a clickable view, so unbind can remove its listener even after
   * the target's fields are cleared.
   */
  private View rlCompleteInfoMaleView;
  private View rlCompleteInfoFemaleView;
  private View tvCompleteInfoBtnNameView;
  private View tvCompleteInfoChangeView;
  private View tvCompleteInfoBtnSexView;
  private View tvCompleteInfoBtnBirthdayView;
  private View tvCompleteInfoBtnHeightView;
  private View tvCompleteInfoBtnWeightView;
  private View tvCompleteInfoBtnCodeView;
  private View tvCompleteInfoJumpCodeView;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's current content.
   */
  @UiThread
  public CompleteInfoActivity_ViewBinding(CompleteInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for all ids; another root lets the same binding work against a
   * separately inflated view.
   */
  @UiThread
  public CompleteInfoActivity_ViewBinding(final CompleteInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view while its field, kept reference and listener are set up.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view is not of the given class, so a layout mismatch fails here at bind time.
    target.ivCompleteInfoMale = Utils.findRequiredViewAsType(source, R.id.iv_complete_info_male, "field 'ivCompleteInfoMale'", ImageView.class);
    // The description names both the field and onViewClicked, so a lookup failure says what
    // depended on the view.
    view = Utils.findRequiredView(source, R.id.tv_complete_info_btn_sex, "field 'tvCompleteInfoBtnSex' and method 'onViewClicked'");
    // Cast separately from the lookup because the same view is also kept untyped for unbind.
    target.tvCompleteInfoBtnSex = Utils.castView(view, R.id.tv_complete_info_btn_sex, "field 'tvCompleteInfoBtnSex'", Button.class);
    tvCompleteInfoBtnSexView = view;
    // The debouncing listener ignores further clicks on any view bound this way until the main
    // thread runs its re-enable post, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same method, so onViewClicked has to tell the views apart by
        // v's id.
        target.onViewClicked(v);
      }
    });
    // Plain lookups like this one only set a field; these views get no listener from this class.
    target.tvCompleteInfoTitleSex = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_title_sex, "field 'tvCompleteInfoTitleSex'", TextView.class);
    target.ctCompleteInfoTopinfo = Utils.findRequiredViewAsType(source, R.id.ct_complete_info_topinfo, "field 'ctCompleteInfoTopinfo'", ConstraintLayout.class);
    target.etCompleteInfoName = Utils.findRequiredViewAsType(source, R.id.et_complete_info_name, "field 'etCompleteInfoName'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_complete_info_btn_name, "field 'tvCompleteInfoBtnName' and method 'onViewClicked'");
    target.tvCompleteInfoBtnName = Utils.castView(view, R.id.tv_complete_info_btn_name, "field 'tvCompleteInfoBtnName'", Button.class);
    tvCompleteInfoBtnNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ctCompleteInfoName = Utils.findRequiredViewAsType(source, R.id.ct_complete_info_name, "field 'ctCompleteInfoName'", ConstraintLayout.class);
    // The cast requires a WheelPicker or a subclass at this id in the layout.
    target.pickerLoginBirthdayLeft = Utils.findRequiredViewAsType(source, R.id.picker_login_birthday_left, "field 'pickerLoginBirthdayLeft'", WheelPicker.class);
    target.tvCompleteInfoTitleBirthday = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_title_birthday, "field 'tvCompleteInfoTitleBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete_info_btn_birthday, "field 'tvCompleteInfoBtnBirthday' and method 'onViewClicked'");
    target.tvCompleteInfoBtnBirthday = Utils.castView(view, R.id.tv_complete_info_btn_birthday, "field 'tvCompleteInfoBtnBirthday'", Button.class);
    tvCompleteInfoBtnBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ctCompleteInfoBirthday = Utils.findRequiredViewAsType(source, R.id.ct_complete_info_birthday, "field 'ctCompleteInfoBirthday'", ConstraintLayout.class);
    // RulerView, like ClearEditText and CheckableRelativeLayout, is this app's own widget; the
    // layout must use that class or a subclass at this id.
    target.ruleView = Utils.findRequiredViewAsType(source, R.id.rule_view, "field 'ruleView'", RulerView.class);
    target.tvCompleteInfoHeightBottom = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_height_bottom, "field 'tvCompleteInfoHeightBottom'", TextView.class);
    target.tvCompleteInfoTitleHeight = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_title_height, "field 'tvCompleteInfoTitleHeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete_info_btn_height, "field 'tvCompleteInfoBtnHeight' and method 'onViewClicked'");
    target.tvCompleteInfoBtnHeight = Utils.castView(view, R.id.tv_complete_info_btn_height, "field 'tvCompleteInfoBtnHeight'", Button.class);
    tvCompleteInfoBtnHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ctCompleteInfoHeight = Utils.findRequiredViewAsType(source, R.id.ct_complete_info_height, "field 'ctCompleteInfoHeight'", ConstraintLayout.class);
    // Id tv_complete_info_btn_jump gets no click listener here; this binding only sets the field.
    target.tvCompleteInfoJump = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_btn_jump, "field 'tvCompleteInfoJump'", TextView.class);
    // Field rvIncome comes from id rv_login_income; the names differ, so renaming either side must
    // keep this mapping.
    target.rvIncome = Utils.findRequiredViewAsType(source, R.id.rv_login_income, "field 'rvIncome'", RecyclerView.class);
    target.tvCompleteInfoTitleIncome = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_title_income, "field 'tvCompleteInfoTitleIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete_info_btn_weight, "field 'tvCompleteInfoBtnWeight' and method 'onViewClicked'");
    target.tvCompleteInfoBtnWeight = Utils.castView(view, R.id.tv_complete_info_btn_weight, "field 'tvCompleteInfoBtnWeight'", Button.class);
    tvCompleteInfoBtnWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ctCompleteInfoIncome = Utils.findRequiredViewAsType(source, R.id.ct_complete_info_income, "field 'ctCompleteInfoIncome'", ConstraintLayout.class);
    target.icCompleteInfoHead = Utils.findRequiredViewAsType(source, R.id.ic_complete_info_head, "field 'icCompleteInfoHead'", ImageView.class);
    target.tvCompleteInfoConstellation = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_constellation, "field 'tvCompleteInfoConstellation'", TextView.class);
    target.tvCompleteInfoName = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_name, "field 'tvCompleteInfoName'", TextView.class);
    target.tvCompleteInfoHeight = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_height, "field 'tvCompleteInfoHeight'", TextView.class);
    target.tvCompleteInfoIncome = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_income, "field 'tvCompleteInfoIncome'", TextView.class);
    // Without a type argument the result stays a plain View, which the field must accept.
    target.viewCompleteInfoBackground = Utils.findRequiredView(source, R.id.view_complete_info_background, "field 'viewCompleteInfoBackground'");
    target.ctCompleteInfoWeight = Utils.findRequiredViewAsType(source, R.id.ct_complete_info_weight, "field 'ctCompleteInfoWeight'", ConstraintLayout.class);
    target.ruleViewWeight = Utils.findRequiredViewAsType(source, R.id.rule_view_weight, "field 'ruleViewWeight'", RulerView.class);
    target.tvCompleteInfoTitleWeight = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_title_weight, "field 'tvCompleteInfoTitleWeight'", TextView.class);
    target.tvCompleteInfoWeightBottom = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_weight_bottom, "field 'tvCompleteInfoWeightBottom'", TextView.class);
    target.tvCompleteInfoWeight = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_weight, "field 'tvCompleteInfoWeight'", TextView.class);
    target.tvCompleteInfoHint = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_hint, "field 'tvCompleteInfoHint'", TextView.class);
    target.tvCompleteInfoHintHeight = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_hint_height, "field 'tvCompleteInfoHintHeight'", TextView.class);
    target.tvCompleteInfoHintWeight = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_hint_weight, "field 'tvCompleteInfoHintWeight'", TextView.class);
    target.ivCompleteInfoFemale = Utils.findRequiredViewAsType(source, R.id.iv_complete_info_female, "field 'ivCompleteInfoFemale'", ImageView.class);
    // The male and female layouts share onViewClicked with the step buttons.
    view = Utils.findRequiredView(source, R.id.rl_complete_info_male, "field 'rlCompleteInfoMale' and method 'onViewClicked'");
    target.rlCompleteInfoMale = Utils.castView(view, R.id.rl_complete_info_male, "field 'rlCompleteInfoMale'", CheckableRelativeLayout.class);
    rlCompleteInfoMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_complete_info_female, "field 'rlCompleteInfoFemale' and method 'onViewClicked'");
    target.rlCompleteInfoFemale = Utils.castView(view, R.id.rl_complete_info_female, "field 'rlCompleteInfoFemale'", CheckableRelativeLayout.class);
    rlCompleteInfoFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ctCompleteInfoSex = Utils.findRequiredViewAsType(source, R.id.ct_complete_info_sex, "field 'ctCompleteInfoSex'", ConstraintLayout.class);
    target.etCompleteInfoCode = Utils.findRequiredViewAsType(source, R.id.et_complete_info_code, "field 'etCompleteInfoCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_complete_info_btn_code, "field 'tvCompleteInfoBtnCode' and method 'onViewClicked'");
    target.tvCompleteInfoBtnCode = Utils.castView(view, R.id.tv_complete_info_btn_code, "field 'tvCompleteInfoBtnCode'", Button.class);
    tvCompleteInfoBtnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field tvCompleteInfoJumpCode is bound from id tv_complete_info_btn_jump_code as a TextView,
    // yet it is clickable like the buttons.
    view = Utils.findRequiredView(source, R.id.tv_complete_info_btn_jump_code, "field 'tvCompleteInfoJumpCode' and method 'onViewClicked'");
    target.tvCompleteInfoJumpCode = Utils.castView(view, R.id.tv_complete_info_btn_jump_code, "field 'tvCompleteInfoJumpCode'", TextView.class);
    tvCompleteInfoJumpCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ctCompleteInfoCode = Utils.findRequiredViewAsType(source, R.id.ct_complete_info_code, "field 'ctCompleteInfoCode'", ConstraintLayout.class);
    // Last lookup. If any earlier id is missing, binding stops there with the fields before it
    // already set and no later listeners installed.
    view = Utils.findRequiredView(source, R.id.tv_complete_info_change, "field 'tvCompleteInfoChange' and method 'onViewClicked'");
    target.tvCompleteInfoChange = Utils.castView(view, R.id.tv_complete_info_change, "field 'tvCompleteInfoChange'", TextView.class);
    tvCompleteInfoChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before clearing the field lets the lines below still reach the
    // activity.
    CompleteInfoActivity target = this.target;
    // A repeated unbind ends here before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity no longer holds these views; code that reads them after
    // unbind gets null.
    target.ivCompleteInfoMale = null;
    target.tvCompleteInfoBtnSex = null;
    target.tvCompleteInfoTitleSex = null;
    target.ctCompleteInfoTopinfo = null;
    target.etCompleteInfoName = null;
    target.tvCompleteInfoBtnName = null;
    target.ctCompleteInfoName = null;
    target.pickerLoginBirthdayLeft = null;
    target.tvCompleteInfoTitleBirthday = null;
    target.tvCompleteInfoBtnBirthday = null;
    target.ctCompleteInfoBirthday = null;
    target.ruleView = null;
    target.tvCompleteInfoHeightBottom = null;
    target.tvCompleteInfoTitleHeight = null;
    target.tvCompleteInfoBtnHeight = null;
    target.ctCompleteInfoHeight = null;
    target.tvCompleteInfoJump = null;
    target.rvIncome = null;
    target.tvCompleteInfoTitleIncome = null;
    target.tvCompleteInfoBtnWeight = null;
    target.ctCompleteInfoIncome = null;
    target.icCompleteInfoHead = null;
    target.tvCompleteInfoConstellation = null;
    target.tvCompleteInfoName = null;
    target.tvCompleteInfoHeight = null;
    target.tvCompleteInfoIncome = null;
    target.viewCompleteInfoBackground = null;
    target.ctCompleteInfoWeight = null;
    target.ruleViewWeight = null;
    target.tvCompleteInfoTitleWeight = null;
    target.tvCompleteInfoWeightBottom = null;
    target.tvCompleteInfoWeight = null;
    target.tvCompleteInfoHint = null;
    target.tvCompleteInfoHintHeight = null;
    target.tvCompleteInfoHintWeight = null;
    target.ivCompleteInfoFemale = null;
    target.rlCompleteInfoMale = null;
    target.rlCompleteInfoFemale = null;
    target.ctCompleteInfoSex = null;
    target.etCompleteInfoCode = null;
    target.tvCompleteInfoBtnCode = null;
    target.tvCompleteInfoJumpCode = null;
    target.ctCompleteInfoCode = null;
    target.tvCompleteInfoChange = null;

    // Listeners are removed through the kept views because the target's fields are already null;
    // this stops late clicks from reaching the activity.
    rlCompleteInfoMaleView.setOnClickListener(null);
    rlCompleteInfoMaleView = null;
    rlCompleteInfoFemaleView.setOnClickListener(null);
    rlCompleteInfoFemaleView = null;
    tvCompleteInfoBtnNameView.setOnClickListener(null);
    tvCompleteInfoBtnNameView = null;
    tvCompleteInfoChangeView.setOnClickListener(null);
    tvCompleteInfoChangeView = null;
    tvCompleteInfoBtnSexView.setOnClickListener(null);
    tvCompleteInfoBtnSexView = null;
    tvCompleteInfoBtnBirthdayView.setOnClickListener(null);
    tvCompleteInfoBtnBirthdayView = null;
    tvCompleteInfoBtnHeightView.setOnClickListener(null);
    tvCompleteInfoBtnHeightView = null;
    tvCompleteInfoBtnWeightView.setOnClickListener(null);
    tvCompleteInfoBtnWeightView = null;
    tvCompleteInfoBtnCodeView.setOnClickListener(null);
    tvCompleteInfoBtnCodeView = null;
    tvCompleteInfoJumpCodeView.setOnClickListener(null);
    tvCompleteInfoJumpCodeView = null;
  }
}
