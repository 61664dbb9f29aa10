/*
 * Binds the four views of ActivityRulePopup for ButterKnife when the popup calls ButterKnife.bind
 * on its inflated layout. The constructor finds each view by id, checks its class and assigns the
 * popup's public field, including the list that showDetail later fills. unbind clears those fields
 * and the stored target, and only its first call succeeds.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.Utils;

public class ActivityRulePopup_ViewBinding implements Unbinder {
  private ActivityRulePopup target;

  @UiThread
  public ActivityRulePopup_ViewBinding(ActivityRulePopup target, View source) {
    this.target = target;

    // Throws if the list id is missing from the layout or the view is not a RecyclerView, and
    // names the field in the error.
    target.rvDeatail = Utils.findRequiredViewAsType(source, R.id.rv_pop_activity_detail, "field 'rvDeatail'", RecyclerView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_activity_detail_subtitle, "field 'tvSubtitle'", TextView.class);
    target.ctDetail = Utils.findRequiredViewAsType(source, R.id.ct_pop_activity_detail, "field 'ctDetail'", ConstraintLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_pop_activity_rule_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRulePopup target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, calling showDetail on the popup would find null views.
    target.rvDeatail = null;
    target.tvSubtitle = null;
    target.ctDetail = null;
    target.ivClose = null;
  }
}
