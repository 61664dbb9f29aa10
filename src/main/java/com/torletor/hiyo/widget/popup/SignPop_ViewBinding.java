/*
 * Fills SignPop's four public view fields from the inflated layout by id and type, and unbind sets
 * them back to null, once only. No click listeners are attached here, because SignPop sets its own
 * on the sign button.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.IndicatorSeekBar;

import butterknife.internal.Utils;

public class SignPop_ViewBinding implements Unbinder {
  private SignPop target;

  @UiThread
  public SignPop_ViewBinding(SignPop target, View source) {
    this.target = target;

    // Each lookup fails with its field description when the id is missing or the view has a
    // different type.
    target.ctSignContainer = Utils.findRequiredViewAsType(source, R.id.ct_sign_container, "field 'ctSignContainer'", ConstraintLayout.class);
    target.tvSingDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'tvSingDay'", TextView.class);
    target.indicatorSeekBar = Utils.findRequiredViewAsType(source, R.id.indicator_seek_bar, "field 'indicatorSeekBar'", IndicatorSeekBar.class);
    target.ivSignBtn = Utils.findRequiredViewAsType(source, R.id.iv_sign_btn, "field 'ivSignBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignPop target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctSignContainer = null;
    target.tvSingDay = null;
    target.indicatorSeekBar = null;
    target.ivSignBtn = null;
  }
}
