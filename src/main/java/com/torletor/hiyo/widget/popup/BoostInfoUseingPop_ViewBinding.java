/*
 * Connects the popup's five view fields to views in a given root and later releases them. The
 * constructor looks up each view by resource ID and assigns it to the target's fields. unbind must
 * come after that: it clears the stored target first and then nulls each field, so the popup holds
 * no view references afterward.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.iwgang.countdownview.CountdownView;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.BoostView;
import com.torletor.hiyo.widget.LovePopView;

import butterknife.internal.Utils;

public class BoostInfoUseingPop_ViewBinding implements Unbinder {
  private BoostInfoUseingPop target;

  @UiThread
  public BoostInfoUseingPop_ViewBinding(BoostInfoUseingPop target, View source) {
    this.target = target;

    target.boostView = Utils.findRequiredViewAsType(source, R.id.iv_pop_boost_use, "field 'boostView'", BoostView.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.cv_pop_boost_use, "field 'countdownView'", CountdownView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_boost_use_content, "field 'tvContent'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_pop_boost_use_btn, "field 'tvBtn'", TextView.class);
    target.lovePopView = Utils.findRequiredViewAsType(source, R.id.lv_pop_boost_use, "field 'lovePopView'", LovePopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoostInfoUseingPop target = this.target;
    // A second unbind call finds the target already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.boostView = null;
    target.countdownView = null;
    target.tvContent = null;
    target.tvBtn = null;
    target.lovePopView = null;
  }
}
