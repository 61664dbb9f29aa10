/*
 * Connects QuickRecIngPop's annotated fields and its button click to views found in the inflated
 * popup layout, and later undoes that. The constructor looks up each view by id, checks its type
 * and stores it in the popup's field. unbind clears those fields and detaches the click listener,
 * after which the binding is spent.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.torletor.hiyo.R;

public class QuickRecIngPop_ViewBinding implements Unbinder {
  private QuickRecIngPop target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View btnView;

  @UiThread
  public QuickRecIngPop_ViewBinding(QuickRecIngPop target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // type; the quoted text names the field in that error.
    target.ivPopQuickRecBlue = Utils.findRequiredViewAsType(source, R.id.iv_pop_quick_rec_blue, "field 'ivPopQuickRecBlue'", ImageView.class);
    target.ivPopQuickRecRed = Utils.findRequiredViewAsType(source, R.id.iv_pop_quick_rec_red, "field 'ivPopQuickRecRed'", ImageView.class);
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_pop_quick_rec_anim, "field 'ivAnim'", ImageView.class);
    target.rlPopQieckRec = Utils.findRequiredViewAsType(source, R.id.rl_pop_qieck_rec, "field 'rlPopQieckRec'", RelativeLayout.class);
    target.cdvPopQuickRecCount = Utils.findRequiredViewAsType(source, R.id.cdv_pop_quick_rec_count, "field 'cdvPopQuickRecCount'", CountdownView.class);
    target.tvPopQuickRecContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_quick_rec_content, "field 'tvPopQuickRecContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_quick_rec_btn, "field 'tvPopQuickRecBtn' and method 'doGetFreeGift'");
    target.tvPopQuickRecBtn = Utils.castView(view, R.id.tv_pop_quick_rec_btn, "field 'tvPopQuickRecBtn'", TextView.class);
    btnView = view;
    // The debouncing listener drops repeated clicks that come in quick succession, so
    // doGetFreeGift runs once for a burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doGetFreeGift(v);
      }
    });
    target.ctlPopQuickRecContent = Utils.findRequiredViewAsType(source, R.id.ctl_pop_quick_rec_content, "field 'ctlPopQuickRecContent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickRecIngPop target = this.target;
    // A second call to unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPopQuickRecBlue = null;
    target.ivPopQuickRecRed = null;
    target.ivAnim = null;
    target.rlPopQieckRec = null;
    target.cdvPopQuickRecCount = null;
    target.tvPopQuickRecContent = null;
    target.tvPopQuickRecBtn = null;
    target.ctlPopQuickRecContent = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
