/*
 * Binds RetainVipPopup's layout. Eight views are looked up by id and cast to their declared types.
 * The close icon and the claim button are also stored and given click routes to doClose and
 * doGetFreeGift. unbind clears every field and both listeners, and may run only once per binding.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import cn.iwgang.countdownview.CountdownView;

import com.torletor.hiyo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RetainVipPopup_ViewBinding implements Unbinder
{
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private RetainVipPopup target;

  /**
   * Only the two clickable views are kept, because only they have listeners to remove.
   */
  private View viewClose;

  private View viewBtn;

  @UiThread
  public RetainVipPopup_ViewBinding(final RetainVipPopup target, View source)
  {
    this.target = target;

    // findRequiredViewAsType fails with an exception quoting the field description when the id is
    // missing or the view is of another type.
    target.ctlContainer = Utils.findRequiredViewAsType(source, R.id.ctl_pop_retain_vip_content, "field 'ctlContainer'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_retain_vip_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_pop_retain_vip_time, "field 'tvTime'", TextView.class);
    target.ivGiftImg = Utils.findRequiredViewAsType(source, R.id.iv_pop_retain_vip_img, "field 'ivGiftImg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_pop_retain_vip_close, "field 'ivClose' and method 'doClose'");
    target.ivClose = Utils.castView(view, R.id.iv_pop_retain_vip_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    // A View holds one click listener, so this one and the one set in loadRetainInfo replace each
    // other; both paths end in dismiss().
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.doClose(p0);
      }
    });
    target.tvSubDesc = Utils.findRequiredViewAsType(source, R.id.tv_pop_retain_vip_sub_desc, "field 'tvSubDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_retain_vip_btn, "field 'tvBtn' and method 'doGetFreeGift'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_retain_vip_btn, "field 'tvBtn'", TextView.class);
    viewBtn = view;
    // The debouncing listener drops a rapid repeat tap on the claim button.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.doGetFreeGift(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbar_pop_retain_vip, "field 'progressBar'", ProgressBar.class);
    target.rlCount = Utils.findRequiredViewAsType(source, R.id.rl_pop_retain_vip_count, "field 'rlCount'", RelativeLayout.class);
    target.ctCount = Utils.findRequiredViewAsType(source, R.id.cv_pop_retain_vip_count, "field 'ctCount'", CountdownView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    RetainVipPopup target = this.target;
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlContainer = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.ivGiftImg = null;
    target.ivClose = null;
    target.tvSubDesc = null;
    target.tvBtn = null;
    target.progressBar = null;
    target.rlCount = null;
    target.ctCount = null;

    // Removing the listeners releases the anonymous classes that capture target.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}
