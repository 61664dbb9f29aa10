/*
 * Binds the views of a BagPopup layout onto its fields and wires up the close button, then undoes
 * both on unbind. The constructor looks up each required view in the source tree, checks its type
 * and stores it on the target. The close icon also gets a debounced click listener that calls
 * dismissThis. unbind may run only once: it nulls every field and removes that listener.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BagPopup_ViewBinding implements Unbinder {
  private BagPopup target;

  private View ivCloseView;

  @UiThread
  public BagPopup_ViewBinding(final BagPopup target, View source) {
    this.target = target;

    View view;
    target.ctlContainer = Utils.findRequiredViewAsType(source, R.id.ctl_pop_bag_container, "field 'ctlContainer'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_bag_title, "field 'tvTitle'", TextView.class);
    // The close icon is fetched untyped first so one reference can both be cast into the field and
    // be kept in ivCloseView for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.iv_pop_bag_back_close, "field 'ivClose' and method 'dismissThis'");
    target.ivClose = Utils.castView(view, R.id.iv_pop_bag_back_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissThis(p0);
      }
    });
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewpager2_pop_bag, "field 'viewPager2'", ViewPager2.class);
    target.llIndicatorRoot = Utils.findRequiredViewAsType(source, R.id.ll_pop_bag_indicator_container, "field 'llIndicatorRoot'", LinearLayout.class);
    target.tvEmptyDir = Utils.findRequiredViewAsType(source, R.id.tv_pop_bag_empty_dir, "field 'tvEmptyDir'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbar_pop_bag, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BagPopup target = this.target;
    // target is cleared on the first call, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlContainer = null;
    target.tvTitle = null;
    target.ivClose = null;
    target.viewPager2 = null;
    target.llIndicatorRoot = null;
    target.tvEmptyDir = null;
    target.progressBar = null;

    // The listener is removed from the view itself because the anonymous listener captures the
    // target and would otherwise keep it reachable through the view.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
