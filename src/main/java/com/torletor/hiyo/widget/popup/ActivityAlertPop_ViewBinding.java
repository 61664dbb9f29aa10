/*
 * Binds the four views of ActivityAlertPop for ButterKnife when the popup calls ButterKnife.bind.
 * Each view is found by id in the inflated layout, checked against its expected class and stored
 * in the popup's public field. unbind clears the target and those fields once, and any later call
 * throws.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.torletor.hiyo.R;

import butterknife.internal.Utils;

public class ActivityAlertPop_ViewBinding implements Unbinder {
  private ActivityAlertPop target;

  @UiThread
  public ActivityAlertPop_ViewBinding(ActivityAlertPop target, View source) {
    this.target = target;

    // Throws if a required id is missing or its view has the wrong class, and names the field in
    // the error.
    target.ivAlert = Utils.findRequiredViewAsType(source, R.id.iv_pop_activity_alert, "field 'ivAlert'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_activity_alert_content, "field 'tvContent'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_pop_activity_alert_btn, "field 'tvBtn'", TextView.class);
    target.ctContainer = Utils.findRequiredViewAsType(source, R.id.ct_activity_alert, "field 'ctContainer'", QMUIConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAlertPop target = this.target;
    // Only the first unbind succeeds; the target reference is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the popup's references to its views.
    target.ivAlert = null;
    target.tvContent = null;
    target.tvBtn = null;
    target.ctContainer = null;
  }
}
