/*
 * Connects the five views of the BuyBoomPop layout to the popup's public fields and later releases
 * them. The constructor looks up each view by id in the inflated content and casts it to the
 * field's type. ButterKnife's required lookups throw when an id is absent or has another type.
 * unbind nulls every field and may run only once.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.Utils;

public class BuyBoomPop_ViewBinding implements Unbinder {
  private BuyBoomPop target;

  @UiThread
  public BuyBoomPop_ViewBinding(BuyBoomPop target, View source) {
    this.target = target;

    target.tvTiele = Utils.findRequiredViewAsType(source, R.id.tv_pop_buy_boom_title, "field 'tvTiele'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_buy_boom_content, "field 'tvContent'", TextView.class);
    target.btnBuyBoom = Utils.findRequiredViewAsType(source, R.id.btn_pop_buy_boom, "field 'btnBuyBoom'", Button.class);
    target.tvBtnSub = Utils.findRequiredViewAsType(source, R.id.tv_pop_buy_boom_sub, "field 'tvBtnSub'", TextView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_pop_buy_boom, "field 'ivTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyBoomPop target = this.target;
    // A second unbind call finds the target already cleared and fails here rather than succeeding
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTiele = null;
    target.tvContent = null;
    target.btnBuyBoom = null;
    target.tvBtnSub = null;
    target.ivTop = null;
  }
}
