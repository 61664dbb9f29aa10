/*
 * Fills VipDiscountPop's ten annotated view fields from the inflated layout when ButterKnife.bind
 * is called, and clears them again in unbind. Each lookup checks that the id exists in source and
 * that the view has the declared type. If either check fails, the error quotes the field name. No
 * click handlers are attached here, because the popup sets its own listeners in bindView.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.iwgang.countdownview.CountdownView;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.torletor.hiyo.R;

import butterknife.internal.Utils;

public class VipDiscountPop_ViewBinding implements Unbinder {
  private VipDiscountPop target;

  @UiThread
  public VipDiscountPop_ViewBinding(VipDiscountPop target, View source) {
    this.target = target;

    // Every field here is required, so a layout that lacks any of these ids makes binding fail at
    // once instead of leaving a null field.
    target.ClVipDiscount = Utils.findRequiredViewAsType(source, R.id.cl_vip_discount, "field 'ClVipDiscount'", QMUIConstraintLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_vip_discount_close, "field 'ivClose'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_discount_title, "field 'tvTitle'", TextView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_vip_discount_current, "field 'tvCurrent'", TextView.class);
    target.tvOrigin = Utils.findRequiredViewAsType(source, R.id.tv_vip_discount_origin, "field 'tvOrigin'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_vip_discount_content, "field 'llContent'", LinearLayout.class);
    target.rlCount = Utils.findRequiredViewAsType(source, R.id.rl_vip_discount_count, "field 'rlCount'", RelativeLayout.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.cv_vip_discount_count, "field 'countdownView'", CountdownView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_vip_discount_count, "field 'tvCount'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_vip_discount_btn, "field 'tvBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipDiscountPop target = this.target;
    // unbind works only once: it clears target first, so a repeated call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the popup's references to its views, so any later use of
    // them fails with a NullPointerException.
    target.ClVipDiscount = null;
    target.ivClose = null;
    target.tvTitle = null;
    target.tvCurrent = null;
    target.tvOrigin = null;
    target.llContent = null;
    target.rlCount = null;
    target.countdownView = null;
    target.tvCount = null;
    target.tvBtn = null;
  }
}
