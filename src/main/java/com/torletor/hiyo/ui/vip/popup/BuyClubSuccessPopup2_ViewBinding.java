/*
 * Binds each annotated view of BuyClubSuccessPopup2 from its inflated content view and connects
 * the join button to doNextStep, then releases everything in unbind. The binding runs on the UI
 * thread while the popup builds its content view. After unbind, target is null, so calling unbind
 * again throws.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.hiyo.R;

public class BuyClubSuccessPopup2_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind uses it as its guard.
   */
  private BuyClubSuccessPopup2 target;

  /**
   * Holds the button so its listener can be detached after the target's field is set to null.
   */
  private View nextStepView;

  @UiThread
  public BuyClubSuccessPopup2_ViewBinding(BuyClubSuccessPopup2 target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, makes this lookup throw, naming the field in the
    // message, so renaming ids in the layout breaks binding at runtime.
    target.tvPopSuccess2Congratulation = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_2_congratulation, "field 'tvPopSuccess2Congratulation'", TextView.class);
    target.tvSuccess2Type10Title = Utils.findRequiredViewAsType(source, R.id.tv_success_2_type10_title, "field 'tvSuccess2Type10Title'", TextView.class);
    target.tvSuccess2Type10Dir02 = Utils.findRequiredViewAsType(source, R.id.tv_success_2_type10_dir_02, "field 'tvSuccess2Type10Dir02'", TextView.class);
    target.tvSuccess2Type10Dir03 = Utils.findRequiredViewAsType(source, R.id.tv_success_2_type10_dir_03, "field 'tvSuccess2Type10Dir03'", TextView.class);
    target.tvSuccess2Des = Utils.findRequiredViewAsType(source, R.id.tv_success_2_des, "field 'tvSuccess2Des'", TextView.class);
    // The message names both the field and the method because this single view feeds both
    // bindings.
    view = Utils.findRequiredView(source, R.id.btn_pop_success_2_join, "field 'btnPopSuccess2Join' and method 'doNextStep'");
    target.btnPopSuccess2Join = Utils.castView(view, R.id.btn_pop_success_2_join, "field 'btnPopSuccess2Join'", TextView.class);
    nextStepView = view;
    // Repeated taps within one frame are collapsed by the debouncing listener, so dismiss is not
    // requested twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doNextStep();
      }
    });
    target.ctlPopSuccess2Container = Utils.findRequiredViewAsType(source, R.id.ctl_pop_success_2_container, "field 'ctlPopSuccess2Container'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyClubSuccessPopup2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so a later unbind fails fast at the check above.
    this.target = null;

    target.tvPopSuccess2Congratulation = null;
    target.tvSuccess2Type10Title = null;
    target.tvSuccess2Type10Dir02 = null;
    target.tvSuccess2Type10Dir03 = null;
    target.tvSuccess2Des = null;
    target.btnPopSuccess2Join = null;
    target.ctlPopSuccess2Container = null;

    // Removing the listener stops the anonymous class, which holds the popup, from being kept
    // alive through the view.
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
