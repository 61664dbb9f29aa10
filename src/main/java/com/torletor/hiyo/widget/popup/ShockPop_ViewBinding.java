/*
 * Connects a ShockPop to its inflated layout. The constructor looks up each required view by id,
 * casts it into the popup's public fields and attaches debounced click listeners that call doClose
 * and doGetFreeGift. unbind reverses that by clearing the fields and detaching both listeners, and
 * it may run only once.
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
import com.torletor.hiyo.widget.WaveView;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShockPop_ViewBinding implements Unbinder {
  private ShockPop target;

  /**
   * Kept, together with viewTvBtn, so unbind can detach the listeners from the same views they
   * were set on.
   */
  private View viewIvClose;

  private View viewTvBtn;

  @UiThread
  public ShockPop_ViewBinding(final ShockPop target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout, and
    // castView fails if the view is not the expected type. Binding therefore stops at the first
    // mismatch.
    view = Utils.findRequiredView(source, R.id.iv_pop_shock_close, "field 'ivClose' and method 'doClose'");
    target.ivClose = Utils.castView(view, R.id.iv_pop_shock_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap calls doClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClose(v);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_pop_shock_head, "field 'ivHead'", CircleImageView.class);
    target.waveHead = Utils.findRequiredViewAsType(source, R.id.wave_pop_shock_head, "field 'waveHead'", WaveView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_shock_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_shock_btn, "field 'tvBtn' and method 'doGetFreeGift'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_shock_btn, "field 'tvBtn'", TextView.class);
    viewTvBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doGetFreeGift(v);
      }
    });
    target.ctlContent = Utils.findRequiredViewAsType(source, R.id.ctl_pop_shock_content, "field 'ctlContent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShockPop target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivHead = null;
    target.waveHead = null;
    target.tvContent = null;
    target.tvBtn = null;
    target.ctlContent = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvBtn.setOnClickListener(null);
    viewTvBtn = null;
  }
}
