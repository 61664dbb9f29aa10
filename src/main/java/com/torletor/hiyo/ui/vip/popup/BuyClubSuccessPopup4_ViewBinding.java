/*
 * Looks up the popup's required views in the source view and stores them in the target's fields,
 * wiring one button so its taps call doNextStep through a debouncing click listener. unbind
 * reverses this: it nulls each field, detaches the listener and drops the target, so a second call
 * fails. The binding must be built on the UI thread.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BuyClubSuccessPopup4_ViewBinding implements Unbinder {
  private BuyClubSuccessPopup4 target;

  /**
   * Kept only so unbind can detach the click listener set on this view.
   */
  private View doNextStepView;

  @UiThread
  public BuyClubSuccessPopup4_ViewBinding(BuyClubSuccessPopup4 target, View source) {
    this.target = target;

    target.tvPopSuccess4Top = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_4_top, "field 'tvPopSuccess4Top'", ImageView.class);
    target.tvPopSuccess4Des = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_4_des, "field 'tvPopSuccess4Des'", TextView.class);
    target.ivPopSuccess4Me = Utils.findRequiredViewAsType(source, R.id.iv_pop_success_4_me, "field 'ivPopSuccess4Me'", CircleImageView.class);
    // Fetched as a plain View first because the same view both fills a field and receives the
    // click listener.
    View view = Utils.findRequiredView(source, R.id.tv_pop_success_4_btn, "field 'tvPopSuccess3Btn' and method 'doNextStep'");
    target.tvPopSuccess3Btn = Utils.castView(view, R.id.tv_pop_success_4_btn, "field 'tvPopSuccess3Btn'", TextView.class);
    doNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNextStep();
      }
    });
    target.ivSuccess4Foguang = Utils.findRequiredViewAsType(source, R.id.iv_success_4_foguang, "field 'ivSuccess4Foguang'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyClubSuccessPopup4 target = this.target;
    // The target is cleared on the first call, so a second unbind throws here instead of touching
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPopSuccess4Top = null;
    target.tvPopSuccess4Des = null;
    target.ivPopSuccess4Me = null;
    target.tvPopSuccess3Btn = null;
    target.ivSuccess4Foguang = null;

    doNextStepView.setOnClickListener(null);
    doNextStepView = null;
  }
}
