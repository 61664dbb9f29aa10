/*
 * Copies the views of a BuyClubSuccessPopup1 content view into the popup's public fields and sends
 * taps on the join button to its doNextStep. unbind reverses both. The constructor runs on the UI
 * thread against the inflated layout. unbind may run only once, because it clears target and a
 * second call throws IllegalStateException.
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

public class BuyClubSuccessPopup1_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null means the bindings are already gone.
   */
  private BuyClubSuccessPopup1 target;

  /**
   * Kept apart from the target's button field, which unbind nulls first, so the click listener can
   * still be removed afterwards.
   */
  private View nextStepView;

  @UiThread
  public BuyClubSuccessPopup1_ViewBinding(BuyClubSuccessPopup1 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type,
    // so the layout and these fields must change together.
    target.tvPopSuccess1Congratulation = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_1_congratulation, "field 'tvPopSuccess1Congratulation'", TextView.class);
    target.tvSuccess1Type10Title = Utils.findRequiredViewAsType(source, R.id.tv_success_1_type10_title, "field 'tvSuccess1Type10Title'", TextView.class);
    target.tvSuccess1Type10Dir02 = Utils.findRequiredViewAsType(source, R.id.tv_success_1_type10_dir_02, "field 'tvSuccess1Type10Dir02'", TextView.class);
    target.tvSuccess1Type10Dir03 = Utils.findRequiredViewAsType(source, R.id.tv_success_1_type10_dir_03, "field 'tvSuccess1Type10Dir03'", TextView.class);
    target.tvSuccess1Des = Utils.findRequiredViewAsType(source, R.id.tv_success_1_des, "field 'tvSuccess1Des'", TextView.class);
    // The button is looked up once as a plain View, so a single reference serves the cast field,
    // the stored copy and the listener.
    view = Utils.findRequiredView(source, R.id.btn_pop_success_1_join, "field 'btnPopSuccess1Join' and method 'doNextStep'");
    target.btnPopSuccess1Join = Utils.castView(view, R.id.btn_pop_success_1_join, "field 'btnPopSuccess1Join'", TextView.class);
    nextStepView = view;
    // The debouncing listener drops a second tap that arrives before the next frame, so a fast
    // double tap runs doNextStep only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doNextStep();
      }
    });
    target.ctlPopSuccess1Container = Utils.findRequiredViewAsType(source, R.id.ctl_pop_success_1_container, "field 'ctlPopSuccess1Container'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyClubSuccessPopup1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPopSuccess1Congratulation = null;
    target.tvSuccess1Type10Title = null;
    target.tvSuccess1Type10Dir02 = null;
    target.tvSuccess1Type10Dir03 = null;
    target.tvSuccess1Des = null;
    target.btnPopSuccess1Join = null;
    target.ctlPopSuccess1Container = null;

    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
