/*
 * Butterknife Unbinder that fills the view fields of a NimP2PMessageActivity from its layout and
 * clears them again. The one-argument constructor searches the activity's decor view, and the
 * two-argument constructor does the lookup in whatever root it is given. Each lookup is required,
 * so a missing ID fails during binding instead of leaving a null field. unbind nulls the same
 * eight fields and can run only once per binding.
 */
package com.torletor.hiyo.nimkit.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class NimP2PMessageActivity_ViewBinding implements Unbinder {
  private NimP2PMessageActivity target;

  @UiThread
  public NimP2PMessageActivity_ViewBinding(NimP2PMessageActivity target) {
    // The window's decor view is used as the search root, so IDs anywhere in the activity's
    // content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NimP2PMessageActivity_ViewBinding(NimP2PMessageActivity target, View source) {
    this.target = target;

    // The quoted field name appears only in the error message raised when the ID is missing or has
    // the wrong view type.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderTitle'", TextView.class);
    target.llFgProxy = Utils.findRequiredViewAsType(source, R.id.message_fragment_container, "field 'llFgProxy'", LinearLayout.class);
    // This field and positionView are bound as plain Views with no type cast.
    target.flHeaderRightContainer = Utils.findRequiredView(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderRightContainer'");
    target.llGiftNoticeContainer = Utils.findRequiredViewAsType(source, R.id.fl_act_nim_p2p_gift_notice_container, "field 'llGiftNoticeContainer'", LinearLayout.class);
    target.civGNImg = Utils.findRequiredViewAsType(source, R.id.civ_act_nim_p2p_gift_notice_avatar, "field 'civGNImg'", CircleImageView.class);
    target.tvGNBody = Utils.findRequiredViewAsType(source, R.id.tv_act_nim_p2p_gift_notice_body, "field 'tvGNBody'", TextView.class);
    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
    target.tvSubText = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_sub_text, "field 'tvSubText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NimP2PMessageActivity target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a later call hits the check above instead of
    // touching the activity again.
    this.target = null;

    target.tvHeaderTitle = null;
    target.llFgProxy = null;
    target.flHeaderRightContainer = null;
    target.llGiftNoticeContainer = null;
    target.civGNImg = null;
    target.tvGNBody = null;
    target.positionView = null;
    target.tvSubText = null;
  }
}
