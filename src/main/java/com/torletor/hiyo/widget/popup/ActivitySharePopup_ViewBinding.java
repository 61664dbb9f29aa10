/*
 * ButterKnife binding for ActivitySharePopup: the constructor finds the eight views by id in the
 * inflated layout and assigns them to the popup's public fields, and unbind clears them again.
 * findRequiredViewAsType throws if an id is absent or its view has another type, so the layout
 * must contain all eight views with matching types.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class ActivitySharePopup_ViewBinding implements Unbinder {
  private ActivitySharePopup target;

  @UiThread
  public ActivitySharePopup_ViewBinding(ActivitySharePopup target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_pop_activate_share_head, "field 'ivHead'", CircleImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_pop_activity_share_code, "field 'tvCode'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_pop_activity_share_copy, "field 'tvCopy'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_pop_activate_share_close, "field 'ivClose'", ImageView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_pop_activate_share_qr, "field 'ivQr'", ImageView.class);
    target.rvShare = Utils.findRequiredViewAsType(source, R.id.rv_pop_activity_share, "field 'rvShare'", RecyclerView.class);
    target.tvShareSelected = Utils.findRequiredViewAsType(source, R.id.tv_pop_activity_share_select, "field 'tvShareSelected'", TextView.class);
    target.btnQr = Utils.findRequiredViewAsType(source, R.id.tv_pop_activate_share_btn, "field 'btnQr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySharePopup target = this.target;
    // Target is cleared on the first unbind, so a second call throws; it is nulled before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvCode = null;
    target.tvCopy = null;
    target.ivClose = null;
    target.ivQr = null;
    target.rvShare = null;
    target.tvShareSelected = null;
    target.btnQr = null;
  }
}
