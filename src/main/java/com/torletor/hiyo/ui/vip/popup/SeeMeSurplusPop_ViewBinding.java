/*
 * Connects a SeeMeSurplusPop instance to the views of its inflated layout and routes taps on its
 * action button to doGetFreeGift. The constructor looks up each view by id, casts it and stores it
 * in a field of the target. unbind later clears those fields and detaches the click listener. The
 * title, subtitle, image and button ids are the same ones SuccessPop2's binding uses; this binding
 * adds an avatar image and a container.
 */
package com.torletor.hiyo.ui.vip.popup;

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

public class SeeMeSurplusPop_ViewBinding implements Unbinder {
  private SeeMeSurplusPop target;

  /**
   * The button that received the click listener, kept so unbind can remove the listener from that
   * same view.
   */
  private View clickView;

  @UiThread
  public SeeMeSurplusPop_ViewBinding(final SeeMeSurplusPop target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_2_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_2_sub_subtitle, "field 'tvSubTitle'", TextView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_pop_success_2, "field 'ivContent'", ImageView.class);
    target.civ_fg_mine_photo = Utils.findRequiredViewAsType(source, R.id.civ_fg_mine_photo, "field 'civ_fg_mine_photo'", ImageView.class);
    // Looked up as a plain View so the same view can be cast into tvBtn and also get the listener.
    // The description names both uses and appears in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_pop_success_2_btn, "field 'tvBtn' and method 'doGetFreeGift'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_success_2_btn, "field 'tvBtn'", TextView.class);
    clickView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a fast double tap calls doGetFreeGift
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doGetFreeGift(v);
      }
    });
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.ctl_pop_club_old_container, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeMeSurplusPop target = this.target;
    // A second unbind throws here because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ivContent = null;
    target.civ_fg_mine_photo = null;
    target.tvBtn = null;
    target.constraintLayout = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
