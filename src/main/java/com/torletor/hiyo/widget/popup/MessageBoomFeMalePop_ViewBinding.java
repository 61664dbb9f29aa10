/*
 * Looks up eight views in the inflated view tree by resource id and stores each, cast to its field
 * type, in the target MessageBoomFeMalePop; unbind later nulls those same fields. The constructor
 * needs the layout to exist already, and unbind may run only once per instance.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jaygoo.widget.RangeSeekBar;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.torletor.hiyo.R;

import butterknife.internal.Utils;

public class MessageBoomFeMalePop_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null here marks an instance whose bindings
   * are already cleared.
   */
  private MessageBoomFeMalePop target;

  @UiThread
  public MessageBoomFeMalePop_ViewBinding(MessageBoomFeMalePop target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, when the id is absent or
    // the view is not of the given class, so a layout missing any of these ids fails here rather
    // than later.
    target.clMale = Utils.findRequiredViewAsType(source, R.id.cl_message_boom_female, "field 'clMale'", QMUIConstraintLayout.class);
    target.tvAgeNum = Utils.findRequiredViewAsType(source, R.id.tv_message_boom_age_num_female, "field 'tvAgeNum'", TextView.class);
    target.sbAge = Utils.findRequiredViewAsType(source, R.id.sb_range_age_female, "field 'sbAge'", RangeSeekBar.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_message_boom_income_female_num, "field 'tvIncome'", TextView.class);
    target.sbIncome = Utils.findRequiredViewAsType(source, R.id.sb_range_income_female, "field 'sbIncome'", RangeSeekBar.class);
    target.rlCheck = Utils.findRequiredViewAsType(source, R.id.rl_pop_message_boom_cb_female, "field 'rlCheck'", RelativeLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_pop_message_boom_female, "field 'checkBox'", CheckBox.class);
    target.tvBtnSend = Utils.findRequiredViewAsType(source, R.id.tv_btn_message_boom_female, "field 'tvBtnSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageBoomFeMalePop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clMale = null;
    target.tvAgeNum = null;
    target.sbAge = null;
    target.tvIncome = null;
    target.sbIncome = null;
    target.rlCheck = null;
    target.checkBox = null;
    target.tvBtnSend = null;
  }
}
