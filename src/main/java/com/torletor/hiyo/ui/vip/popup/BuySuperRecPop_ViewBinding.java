/*
 * Looks up ten views by id in an inflated layout, casts each to its declared type and assigns it
 * to the matching field of a BuySuperRecPop. unbind reverses this by setting the same fields to
 * null. The constructor must run on the UI thread, and unbind may run only once per binding.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class BuySuperRecPop_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards, which is how unbind detects a second call.
   */
  private BuySuperRecPop target;

  @UiThread
  public BuySuperRecPop_ViewBinding(BuySuperRecPop target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from source or the view
    // has a different type, so every id below must exist in the inflated layout.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardview_pop_buy_superrec, "field 'cardView'", CardView.class);
    target.rvKind = Utils.findRequiredViewAsType(source, R.id.rv_buy_superrec_kind, "field 'rvKind'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_buy_superrec_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_buy_superrec_content, "field 'tvContent'", TextView.class);
    target.btnSuper = Utils.findRequiredViewAsType(source, R.id.btn_buy_superrec_purchase, "field 'btnSuper'", Button.class);
    target.ctCancle = Utils.findRequiredViewAsType(source, R.id.ct_buy_superrec_cancle, "field 'ctCancle'", ConstraintLayout.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_buy_superrec_cancle, "field 'tvCancle'", TextView.class);
    target.tvCancleSub = Utils.findRequiredViewAsType(source, R.id.tv_buy_superrec_cancle_sub, "field 'tvCancleSub'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_buy_superrec_close, "field 'ivClose'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_popup_buy_superrec_head, "field 'ivHead'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuySuperRecPop target = this.target;
    // A second unbind throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of the popup before clearing its fields.
    this.target = null;

    // Each view reference is dropped so the popup no longer holds views from the layout.
    target.cardView = null;
    target.rvKind = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.btnSuper = null;
    target.ctCancle = null;
    target.tvCancle = null;
    target.tvCancleSub = null;
    target.ivClose = null;
    target.ivHead = null;
  }
}
