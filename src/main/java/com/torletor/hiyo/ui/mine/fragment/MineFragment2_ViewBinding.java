/*
 * Connects the views of an inflated MineFragment2 layout to that fragment's fields and routes
 * their clicks to its handler methods. The constructor looks up each id in source and casts it to
 * the field's type. For clickable views it also attaches a debounced listener and keeps the view
 * in a private field. unbind reverses this once: it nulls every bound fragment field, then
 * detaches and drops each kept view, and a second call throws. Every lookup is required, so the
 * constructor fails if the layout lacks any of these ids or holds a view of another type.
 */
package com.torletor.hiyo.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torletor.hiyo.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineFragment2_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind clears it and relies on that to detect a repeated call.
   */
  private MineFragment2 target;

  /**
   * Clickable views are kept here apart from the fragment's fields because four of them
   * (edit-data, data, parent and service) have no fragment field, and unbind needs every one to
   * remove its listener.
   */
  private View viewPhoto;

  private View viewVerifyContainer;

  private View viewSettingsContainer;

  private View viewRealVerify;

  private View viewVisitorContainer;

  private View viewWechat;

  private View viewEditingMaterials;

  private View viewVisitorContainerFemale;

  private View viewShare;

  private View viewEditData;

  private View viewData;

  private View viewParent;

  private View viewServiceContainer;

  /**
   * Must run on the main thread with source already holding every id below. An exception partway
   * leaves the fields and listeners assigned before it in place.
   */
  @UiThread
  public MineFragment2_ViewBinding(final MineFragment2 target, View source) {
    this.target = target;

    // Holder reused for each clickable view between its lookup, its cast and its listener
    // registration.
    View view;
    // Non-clickable views are found and cast in one step; a missing id or a wrong type throws with
    // the quoted description.
    target.tvFgMineVipDes = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_vip_des, "field 'tvFgMineVipDes'", TextView.class);
    target.tvFgMineOpenVip = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_open_vip, "field 'tvFgMineOpenVip'", TextView.class);
    target.rlFgMineVip = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_vip, "field 'rlFgMineVip'", RelativeLayout.class);
    // Throws with this description when the id is absent; the description names the field and both
    // methods that need the view.
    view = Utils.findRequiredView(source, R.id.civ_fg_mine_photo, "field 'civPhoto', method 'doViewBigImage', and method 'editMyInfo'");
    // Checks the found view against CircleImageView and throws on a mismatch.
    target.civPhoto = Utils.castView(view, R.id.civ_fg_mine_photo, "field 'civPhoto'", CircleImageView.class);
    viewPhoto = view;
    // One debounced click runs both handlers with the same view, doViewBigImage first and then
    // editMyInfo; the debouncing drops further clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doViewBigImage(clicked);
        target.editMyInfo(clicked);
      }
    });
    target.civPhotoLayer = Utils.findRequiredViewAsType(source, R.id.civ_fg_mine_photo_layer, "field 'civPhotoLayer'", CircleImageView.class);
    target.tvPhotoLayer = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_photo_layer, "field 'tvPhotoLayer'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_name, "field 'tvName'", TextView.class);
    target.ivFgMineVip = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_vip, "field 'ivFgMineVip'", ImageView.class);
    target.tvFgMineMyhomepage = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_myhomepage, "field 'tvFgMineMyhomepage'", TextView.class);
    // These three are bound as TextView whatever their field names say, so the layout must declare
    // a TextView or subclass for each id.
    target.llMedalContainer = Utils.findRequiredViewAsType(source, R.id.ctl_fg_mine_medal_container, "field 'llMedalContainer'", TextView.class);
    target.viewGiftContainer = Utils.findRequiredViewAsType(source, R.id.ll_fg_mine_gift_container, "field 'viewGiftContainer'", TextView.class);
    target.llWalletContainer = Utils.findRequiredViewAsType(source, R.id.ll_fg_mine_wallet_container, "field 'llWalletContainer'", TextView.class);
    target.ivFgMineQuickBottomBg = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_quick_bottom_bg, "field 'ivFgMineQuickBottomBg'", ImageView.class);
    target.ivQuickRecmAnim = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_quick_anim_img, "field 'ivQuickRecmAnim'", ImageView.class);
    target.tvQuickRecmPercent = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_quick_percent, "field 'tvQuickRecmPercent'", TextView.class);
    target.tvQuickRecmDoing = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_quick_doing, "field 'tvQuickRecmDoing'", TextView.class);
    target.tvQuickRecmDesc = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_quick_desc, "field 'tvQuickRecmDesc'", TextView.class);
    target.tvQuickRecmBtn = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_quick_btn, "field 'tvQuickRecmBtn'", TextView.class);
    target.cdvQuickRecm = Utils.findRequiredViewAsType(source, R.id.card_fg_mine_quick_recm, "field 'cdvQuickRecm'", CardView.class);
    target.tvVerifyStatus = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_verify_status, "field 'tvVerifyStatus'", TextView.class);
    target.tvMedalStatus = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_medal_state, "field 'tvMedalStatus'", TextView.class);
    // doVerifyId is reached from two views, this container and the real-verify image below, each
    // with its own listener and kept field.
    view = Utils.findRequiredView(source, R.id.ll_fg_mine_verify_container, "field 'llVerifyContainer' and method 'doVerifyId'");
    target.llVerifyContainer = Utils.castView(view, R.id.ll_fg_mine_verify_container, "field 'llVerifyContainer'", LinearLayout.class);
    viewVerifyContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doVerifyId(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fg_mine_settings_container, "field 'llSettingsContainer' and method 'doViewSettings'");
    target.llSettingsContainer = Utils.castView(view, R.id.ll_fg_mine_settings_container, "field 'llSettingsContainer'", LinearLayout.class);
    viewSettingsContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doViewSettings(clicked);
      }
    });
    // Plain fields such as this refresh layout get no listener and are not kept here; unbind only
    // nulls them on the fragment.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srf_fg_mine_parent, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_fg_mine_real_verify, "field 'ivFgMineRealVerify' and method 'doVerifyId'");
    target.ivFgMineRealVerify = Utils.castView(view, R.id.iv_fg_mine_real_verify, "field 'ivFgMineRealVerify'", ImageView.class);
    viewRealVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doVerifyId(clicked);
      }
    });
    target.ivFgMineVipSign = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_vip_sign, "field 'ivFgMineVipSign'", ImageView.class);
    target.ivFgMineQuickFlash = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_quick_flash, "field 'ivFgMineQuickFlash'", ImageView.class);
    target.tvFgMineVisitorNewCount = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_visitor_new_count, "field 'tvFgMineVisitorNewCount'", TextView.class);
    target.tvFgMineVisitorNewCountFemale = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_visitor_new_count_female, "field 'tvFgMineVisitorNewCountFemale'", TextView.class);
    target.tvFgMineVisitorCount = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_visitor_count, "field 'tvFgMineVisitorCount'", TextView.class);
    target.tvFgMineVisitorCountFemale = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_visitor_count_female, "field 'tvFgMineVisitorCountFemale'", TextView.class);
    target.tvCounpon = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_coupon, "field 'tvCounpon'", TextView.class);
    target.ivFgMineVisitorImg = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_visitor_img, "field 'ivFgMineVisitorImg'", ImageView.class);
    // Visitor container that calls doViewVisitors; the female container further down calls
    // doViewVisitorsFemale instead.
    view = Utils.findRequiredView(source, R.id.ctl_fg_mine_visitor_container, "field 'ctlFgMineVisitorContainer' and method 'doViewVisitors'");
    target.ctlFgMineVisitorContainer = Utils.castView(view, R.id.ctl_fg_mine_visitor_container, "field 'ctlFgMineVisitorContainer'", ConstraintLayout.class);
    viewVisitorContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doViewVisitors(clicked);
      }
    });
    target.tvFgMineWechatStatus = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_wechat_status, "field 'tvFgMineWechatStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fg_mine_wechat, "field 'llFgMineWechat' and method 'doMyweChat'");
    target.llFgMineWechat = Utils.castView(view, R.id.ll_fg_mine_wechat, "field 'llFgMineWechat'", LinearLayout.class);
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doMyweChat(clicked);
      }
    });
    target.ivRabRedEnvelope = Utils.findRequiredViewAsType(source, R.id.iv_rab_red_envelope, "field 'ivRabRedEnvelope'", ImageView.class);
    target.flipperTipOff = Utils.findRequiredViewAsType(source, R.id.flipper_fg_mine_visitor_tip_off, "field 'flipperTipOff'", ViewFlipper.class);
    // editMyInfo is reached from five views in all: the photo, this container, the edit-data icon,
    // the data row and the parent layout.
    view = Utils.findRequiredView(source, R.id.ll_fg_mine_editing_materials, "field 'llMineEditingMaterials' and method 'editMyInfo'");
    target.llMineEditingMaterials = Utils.castView(view, R.id.ll_fg_mine_editing_materials, "field 'llMineEditingMaterials'", LinearLayout.class);
    viewEditingMaterials = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.editMyInfo(clicked);
      }
    });
    target.tvMineEditingMaterialsContent = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_editing_materials_content, "field 'tvMineEditingMaterialsContent'", TextView.class);
    target.rl_women_content = Utils.findRequiredViewAsType(source, R.id.rl_women_content, "field 'rl_women_content'", RelativeLayout.class);
    target.tv_women_content = Utils.findRequiredViewAsType(source, R.id.tv_women_content, "field 'tv_women_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ctl_fg_mine_visitor_container_female, "field 'ctlFgMineVisitorContainerFemale' and method 'doViewVisitorsFemale'");
    target.ctlFgMineVisitorContainerFemale = Utils.castView(view, R.id.ctl_fg_mine_visitor_container_female, "field 'ctlFgMineVisitorContainerFemale'", ConstraintLayout.class);
    viewVisitorContainerFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doViewVisitorsFemale(clicked);
      }
    });
    // Field and method names here are used exactly as the fragment declares them, underscores
    // included.
    view = Utils.findRequiredView(source, R.id.ll_fg_mine_share, "field 'll_fg_mine_share' and method 'doMyShare'");
    target.ll_fg_mine_share = Utils.castView(view, R.id.ll_fg_mine_share, "field 'll_fg_mine_share'", LinearLayout.class);
    viewShare = view;
    // doMyShare takes no argument, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doMyShare();
      }
    });
    target.tvFgMineShareStatus = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_share_status, "field 'tvFgMineShareStatus'", TextView.class);
    target.llAddShareCode = Utils.findRequiredViewAsType(source, R.id.ll_fg_mine_add_code, "field 'llAddShareCode'", LinearLayout.class);
    // From here on, the clickable views have no fragment field, so this binding holds the only
    // reference used to detach them.
    view = Utils.findRequiredView(source, R.id.iv_fg_mine_edit_data, "method 'editMyInfo'");
    viewEditData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.editMyInfo(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_data, "method 'editMyInfo'");
    viewData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.editMyInfo(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_parent, "method 'editMyInfo'");
    viewParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.editMyInfo(clicked);
      }
    });
    // Customer-service container, routed to doContactCustomService with the clicked view.
    view = Utils.findRequiredView(source, R.id.ll_fg_mine_service_container, "method 'doContactCustomService'");
    viewServiceContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doContactCustomService(clicked);
      }
    });
  }

  /**
   * Callers may invoke this once per binding, and subclasses that override it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment2 target = this.target;
    // Because target is cleared right after this check, a second call throws here instead of
    // running the nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the fragment stops holding these views; any MineFragment2 code
    // that reads them after unbinding sees null.
    target.tvFgMineVipDes = null;
    target.tvFgMineOpenVip = null;
    target.rlFgMineVip = null;
    target.civPhoto = null;
    target.civPhotoLayer = null;
    target.tvPhotoLayer = null;
    target.tvName = null;
    target.ivFgMineVip = null;
    target.tvFgMineMyhomepage = null;
    target.llMedalContainer = null;
    target.viewGiftContainer = null;
    target.llWalletContainer = null;
    target.ivFgMineQuickBottomBg = null;
    target.ivQuickRecmAnim = null;
    target.tvQuickRecmPercent = null;
    target.tvQuickRecmDoing = null;
    target.tvQuickRecmDesc = null;
    target.tvQuickRecmBtn = null;
    target.cdvQuickRecm = null;
    target.tvVerifyStatus = null;
    target.tvMedalStatus = null;
    target.llVerifyContainer = null;
    target.llSettingsContainer = null;
    target.refreshLayout = null;
    target.ivFgMineRealVerify = null;
    target.ivFgMineVipSign = null;
    target.ivFgMineQuickFlash = null;
    target.tvFgMineVisitorNewCount = null;
    target.tvFgMineVisitorNewCountFemale = null;
    target.tvFgMineVisitorCount = null;
    target.tvFgMineVisitorCountFemale = null;
    target.tvCounpon = null;
    target.ivFgMineVisitorImg = null;
    target.ctlFgMineVisitorContainer = null;
    target.tvFgMineWechatStatus = null;
    target.llFgMineWechat = null;
    target.ivRabRedEnvelope = null;
    target.flipperTipOff = null;
    target.llMineEditingMaterials = null;
    target.tvMineEditingMaterialsContent = null;
    target.rl_women_content = null;
    target.tv_women_content = null;
    target.ctlFgMineVisitorContainerFemale = null;
    target.ll_fg_mine_share = null;
    target.tvFgMineShareStatus = null;
    target.llAddShareCode = null;

    // Each listener is removed before the reference is dropped, so these views stop calling the
    // fragment's handlers even if they outlive the binding.
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewVerifyContainer.setOnClickListener(null);
    viewVerifyContainer = null;
    viewSettingsContainer.setOnClickListener(null);
    viewSettingsContainer = null;
    viewRealVerify.setOnClickListener(null);
    viewRealVerify = null;
    viewVisitorContainer.setOnClickListener(null);
    viewVisitorContainer = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewEditingMaterials.setOnClickListener(null);
    viewEditingMaterials = null;
    viewVisitorContainerFemale.setOnClickListener(null);
    viewVisitorContainerFemale = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewEditData.setOnClickListener(null);
    viewEditData = null;
    viewData.setOnClickListener(null);
    viewData = null;
    viewParent.setOnClickListener(null);
    viewParent = null;
    viewServiceContainer.setOnClickListener(null);
    viewServiceContainer = null;
  }
}
