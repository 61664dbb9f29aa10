/*
 * Connects the BuyChatTimesPopup layout to the popup by assigning eleven views to its public
 * fields. Three views get click listeners that call doBuyViP, doBuyVisitP and doClose. The
 * clickable views are kept in their own fields so unbind can detach their listeners after clearing
 * the popup's fields. Every lookup uses ButterKnife's required form, which throws when an id is
 * missing or has another type.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BuyChatTimesPopup_ViewBinding implements Unbinder {
  private BuyChatTimesPopup target;

  /**
   * Held only so unbind can remove this view's listener; the same holds for the two fields below.
   */
  private View openVipClickView;

  private View buyTimesClickView;

  private View cancelClickView;

  @UiThread
  public BuyChatTimesPopup_ViewBinding(final BuyChatTimesPopup target, View source) {
    this.target = target;

    target.ctlContainer = Utils.findRequiredViewAsType(source, R.id.ctl_pop_buy_times_container, "field 'ctlContainer'", ConstraintLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_popup_buy_times_head, "field 'banner'", ImageView.class);
    target.ivLeftHead = Utils.findRequiredViewAsType(source, R.id.iv_top_popup_buy_times_lefthead, "field 'ivLeftHead'", CircleImageView.class);
    target.ivRightHead = Utils.findRequiredViewAsType(source, R.id.iv_top_popup_buy_times_righthead, "field 'ivRightHead'", CircleImageView.class);
    // A view that is both a field and a click target is found once with findRequiredView, then
    // cast for the field, so the field and the listener share one view.
    View view = Utils.findRequiredView(source, R.id.ct_pop_buy_times_open_vip, "field 'ctOpenVip' and method 'doBuyViP'");
    target.ctOpenVip = Utils.castView(view, R.id.ct_pop_buy_times_open_vip, "field 'ctOpenVip'", ConstraintLayout.class);
    openVipClickView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.doBuyViP();
      }
    });
    target.tvOpenVip = Utils.findRequiredViewAsType(source, R.id.tv_pop_buy_times_open_vip, "field 'tvOpenVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_buy_times_btn, "field 'btnBuyTimes' and method 'doBuyVisitP'");
    target.btnBuyTimes = Utils.castView(view, R.id.tv_pop_buy_times_btn, "field 'btnBuyTimes'", Button.class);
    buyTimesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.doBuyVisitP();
      }
    });
    target.rlvProducts = Utils.findRequiredViewAsType(source, R.id.rlv_pop_buy_times, "field 'rlvProducts'", RecyclerView.class);
    target.tvOpenVipDes = Utils.findRequiredViewAsType(source, R.id.tv_pop_buy_times_open_vip_des, "field 'tvOpenVipDes'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_popup_buy_times_title, "field 'tvTitle'", TextView.class);
    target.tvTitleDes = Utils.findRequiredViewAsType(source, R.id.tv_popup_buy_times_title_des, "field 'tvTitleDes'", TextView.class);
    // The cancel button has no field; it is looked up only to attach doClose.
    view = Utils.findRequiredView(source, R.id.btn_buy_vip_cancle, "method 'doClose'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.doClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyChatTimesPopup target = this.target;
    // Only one unbind is allowed; a second call finds the target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlContainer = null;
    target.banner = null;
    target.ivLeftHead = null;
    target.ivRightHead = null;
    target.ctOpenVip = null;
    target.tvOpenVip = null;
    target.btnBuyTimes = null;
    target.rlvProducts = null;
    target.tvOpenVipDes = null;
    target.tvTitle = null;
    target.tvTitleDes = null;

    // Listeners are removed after the fields are nulled. These three view fields are non-null here
    // because the constructor sets each of them.
    openVipClickView.setOnClickListener(null);
    openVipClickView = null;
    buyTimesClickView.setOnClickListener(null);
    buyTimesClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
