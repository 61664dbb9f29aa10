/*
 * Binds four view fields of a FreeGiftPopup and routes taps on its button and on the ct_content
 * container to doResponse. The constructor keeps its own references to those two views, so unbind
 * can still detach their listeners after nulling the popup's fields and the target. A second
 * unbind throws.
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FreeGiftPopup_ViewBinding implements Unbinder {
  private FreeGiftPopup target;

  private View tvBtnView;
  private View ctContentView;

  @UiThread
  public FreeGiftPopup_ViewBinding(FreeGiftPopup target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_pop_free_gift_img, "field 'ivImg'", ImageView.class);
    View view;
    // Looked up untyped so the same view can be cast into tvBtn and given the click listener; a
    // missing id or a wrong class throws, naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_pop_free_gift_btn, "field 'tvBtn' and method 'doResponse'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_free_gift_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled,
    // so one gift request is started per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doResponse(v);
      }
    });
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_free_gift_subtitle, "field 'tvSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ct_content, "field 'ctContent' and method 'doResponse'");
    target.ctContent = Utils.castView(view, R.id.ct_content, "field 'ctContent'", ConstraintLayout.class);
    ctContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doResponse(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeGiftPopup target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvBtn = null;
    target.tvSubtitle = null;
    target.ctContent = null;

    // Detaching the listeners stops a late tap from reaching doResponse after the popup's view
    // fields are null.
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    ctContentView.setOnClickListener(null);
    ctContentView = null;
  }
}
