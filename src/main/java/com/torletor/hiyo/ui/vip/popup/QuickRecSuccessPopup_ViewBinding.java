/*
 * Connects QuickRecSuccessPopup's fifteen annotated view fields to views found by id in the
 * inflated success layout, and clears them again on unbind. It wires no click handlers, because
 * the popup sets its listeners itself in bindDetail and bindSuggestion, so unbind has no listener
 * to remove. unbind may be called only once; a second call throws.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.CustomTagFlowLayout;
import com.torletor.hiyo.widget.RoundAngleImageFourView;

public class QuickRecSuccessPopup_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private QuickRecSuccessPopup target;

  @UiThread
  public QuickRecSuccessPopup_ViewBinding(QuickRecSuccessPopup target, View source) {
    this.target = target;

    // This line is bound as a plain View, so it needs no type check. Every other lookup below
    // throws if its id is missing or its view has another type, naming the field in the message.
    target.viewPqrsHLine = Utils.findRequiredView(source, R.id.view_pqrs_h_line, "field 'viewPqrsHLine'");
    target.flowQprsData = Utils.findRequiredViewAsType(source, R.id.flow_qprs_data, "field 'flowQprsData'", CustomTagFlowLayout.class);
    target.ivFgHomeQuickBottomBg = Utils.findRequiredViewAsType(source, R.id.iv_fg_home_quick_bottom_bg, "field 'ivFgHomeQuickBottomBg'", ImageView.class);
    target.ivFgHomeQuickAnimImg = Utils.findRequiredViewAsType(source, R.id.iv_fg_home_quick_anim_img, "field 'ivFgHomeQuickAnimImg'", ImageView.class);
    target.ivFgMineQuickFlash = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_quick_flash, "field 'ivFgMineQuickFlash'", ImageView.class);
    target.ivFgHomeQuickSuperRecommend = Utils.findRequiredViewAsType(source, R.id.iv_fg_home_quick_super_recommend, "field 'ivFgHomeQuickSuperRecommend'", ImageView.class);
    target.ivFgHomeCardQuickRec = Utils.findRequiredViewAsType(source, R.id.iv_fg_home_card_quick_rec, "field 'ivFgHomeCardQuickRec'", ConstraintLayout.class);
    // CardView and ConstraintLayout here must match the layout's elements, or the lookup fails
    // when the popup is bound.
    target.cardPopQuickSuccess = Utils.findRequiredViewAsType(source, R.id.card_pop_quick_success, "field 'cardPopQuickSuccess'", CardView.class);
    target.tvPopQuickBtn = Utils.findRequiredViewAsType(source, R.id.tv_pop_quick_btn, "field 'tvPopQuickBtn'", TextView.class);
    target.tvSelectedSuccess = Utils.findRequiredViewAsType(source, R.id.tv_pop_quick_success, "field 'tvSelectedSuccess'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_pqrs_user_avatar, "field 'ivAvatar'", RoundAngleImageFourView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_pqrs_user_name, "field 'tvUserName'", TextView.class);
    target.ivRealAuth = Utils.findRequiredViewAsType(source, R.id.iv_pqrs_video_auth, "field 'ivRealAuth'", ImageView.class);
    target.ivVipAuth = Utils.findRequiredViewAsType(source, R.id.iv_pqrs_vip_auth, "field 'ivVipAuth'", ImageView.class);
    target.ctContainer = Utils.findRequiredViewAsType(source, R.id.ct_pop_quick_container, "field 'ctContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickRecSuccessPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast, before it touches the fields.
    this.target = null;

    // Only the field references are dropped; the click listeners that the popup set stay on the
    // views.
    target.viewPqrsHLine = null;
    target.flowQprsData = null;
    target.ivFgHomeQuickBottomBg = null;
    target.ivFgHomeQuickAnimImg = null;
    target.ivFgMineQuickFlash = null;
    target.ivFgHomeQuickSuperRecommend = null;
    target.ivFgHomeCardQuickRec = null;
    target.cardPopQuickSuccess = null;
    target.tvPopQuickBtn = null;
    target.tvSelectedSuccess = null;
    target.ivAvatar = null;
    target.tvUserName = null;
    target.ivRealAuth = null;
    target.ivVipAuth = null;
    target.ctContainer = null;
  }
}
