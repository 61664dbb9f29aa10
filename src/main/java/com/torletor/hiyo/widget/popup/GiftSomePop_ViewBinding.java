/*
 * A ButterKnife binder for GiftSomePop. The constructor finds the seven views by id and assigns
 * them to the popup's public fields, and unbind sets them back to null.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

public class GiftSomePop_ViewBinding implements Unbinder {
  private GiftSomePop target;

  @UiThread
  public GiftSomePop_ViewBinding(GiftSomePop target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_gift_some_title, "field 'tvTitle'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_gift_some_close, "field 'ivClose'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_gift_some_content, "field 'tvContent'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_gift_some_btn, "field 'tvBtn'", TextView.class);
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rl_gift_some_gift, "field 'rvGift'", RecyclerView.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_gift_some_free_gift, "field 'tvFree'", TextView.class);
    target.rlFree = Utils.findRequiredViewAsType(source, R.id.rl_gift_some_free, "field 'rlFree'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GiftSomePop target = this.target;
    // target is cleared first, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivClose = null;
    target.tvContent = null;
    target.tvBtn = null;
    target.rvGift = null;
    target.tvFree = null;
    target.rlFree = null;
  }
}
