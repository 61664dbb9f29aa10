/*
 * Looks up the ViewFlipper by id in the popup content and stores it on vfPopMessageContent. A
 * missing view, or one of another type, makes findRequiredViewAsType throw.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.Utils;

public class CarouselMessagePopup_ViewBinding implements Unbinder {
  private CarouselMessagePopup target;

  @UiThread
  public CarouselMessagePopup_ViewBinding(CarouselMessagePopup target, View source) {
    this.target = target;

    target.vfPopMessageContent = Utils.findRequiredViewAsType(source, R.id.vf_pop_carousel_message_content, "field 'vfPopMessageContent'", ViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarouselMessagePopup target = this.target;
    // Throws on a second unbind; otherwise clears the target link and the flipper field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vfPopMessageContent = null;
  }
}
