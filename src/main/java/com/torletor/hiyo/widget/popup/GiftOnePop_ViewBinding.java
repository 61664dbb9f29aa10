/*
 * A ButterKnife binder for GiftOnePop. The constructor finds each view in the inflated layout by
 * id and assigns it to the matching public field of the popup, and unbind clears those fields
 * again.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import cn.iwgang.countdownview.CountdownView;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.RoundAngleImageFourView;

import de.hdodenhof.circleimageview.CircleImageView;

public class GiftOnePop_ViewBinding implements Unbinder {
  private GiftOnePop target;

  @UiThread
  public GiftOnePop_ViewBinding(GiftOnePop target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_gift_one_title, "field 'tvTitle'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_gift_one_head, "field 'ivHead'", RoundAngleImageFourView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_gift_one_content, "field 'tvContent'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_gift_one_btn, "field 'tvBtn'", TextView.class);
    target.rlCont = Utils.findRequiredViewAsType(source, R.id.rl_gift_one_count, "field 'rlCont'", RelativeLayout.class);
    target.ctCount = Utils.findRequiredViewAsType(source, R.id.cv_pop_retain_vip_count, "field 'ctCount'", CountdownView.class);
    target.ivKiss = Utils.findRequiredViewAsType(source, R.id.tv_gift_one_kiss, "field 'ivKiss'", CircleImageView.class);
    target.ivLove = Utils.findRequiredViewAsType(source, R.id.iv_gift_one_kiss, "field 'ivLove'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_gift_one_close, "field 'ivClose'", ImageView.class);
  }
  @Override
  @CallSuper
  public void unbind() {
    GiftOnePop target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the popup's view fields are null, so bindView and the click handlers must not run
    // again.
    target.tvTitle = null;
    target.ivHead = null;
    target.tvContent = null;
    target.tvBtn = null;
    target.rlCont = null;
    target.ctCount = null;
    target.ivKiss = null;
    target.ivLove = null;
    target.ivClose = null;
  }
}
