/*
 * Wires a BuyVisitPGPopup to the views of its inflated layout. The constructor looks up each
 * required view by id, stores it in the target's fields, and attaches click listeners that forward
 * taps on the pay-method row, the buy button and the close control to the target's methods. The
 * three clicked views are kept in this binder so that unbind can remove their listeners after
 * clearing the target's view fields. The constructor runs on the UI thread before any of those
 * fields are read, and unbind may run at most once afterwards.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.SemiboldItalicTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BuyVisitPGPopup_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private BuyVisitPGPopup target;

  /**
   * Held only so unbind can detach the listener from the pay-method row.
   */
  private View payMethodView;

  private View buyButtonView;

  private View closeView;

  @UiThread
  public BuyVisitPGPopup_ViewBinding(final BuyVisitPGPopup target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is absent from source or
    // the view has another type, so a layout change fails here rather than leaving a null field.
    target.ctlContainer = Utils.findRequiredViewAsType(source, R.id.ctl_pop_buy_visit_container, "field 'ctlContainer'", ConstraintLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_popup_buy_visit_head, "field 'banner'", BGABanner.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_popup_buy_visit_head, "field 'ivHead'", ImageView.class);
    target.ivHeadLogo = Utils.findRequiredViewAsType(source, R.id.iv_visity_top_head_logo, "field 'ivHeadLogo'", CircleImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_visity_top_banner_title_head, "field 'tvHeadTitle'", TextView.class);
    target.tvHeadDes = Utils.findRequiredViewAsType(source, R.id.tv_visity_top_banner_desc_head, "field 'tvHeadDes'", TextView.class);
    target.llBalanceContainer = Utils.findRequiredViewAsType(source, R.id.ll_buy_visit_balance_container, "field 'llBalanceContainer'", LinearLayout.class);
    target.ivBalance = Utils.findRequiredViewAsType(source, R.id.iv_buy_visit_balance_img, "field 'ivBalance'", ImageView.class);
    target.tvBalanceDesc = Utils.findRequiredViewAsType(source, R.id.tv_buy_visit_balance_desc, "field 'tvBalanceDesc'", TextView.class);
    target.rlvProducts = Utils.findRequiredViewAsType(source, R.id.rlv_pop_buy_visit, "field 'rlvProducts'", RecyclerView.class);
    // This view is both stored in ctPayMethod and given a click handler, so it is found once and
    // cast separately; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ct_buy_visitied_pay_method, "field 'ctPayMethod' and method 'doBuyVisitMethod'");
    target.ctPayMethod = Utils.castView(view, R.id.ct_buy_visitied_pay_method, "field 'ctPayMethod'", ConstraintLayout.class);
    payMethodView = view;
    // The debouncing listener drops further taps that arrive before the first one has been
    // handled, so a quick double tap calls doBuyVisitMethod once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBuyVisitMethod();
      }
    });
    target.ivPayMethod = Utils.findRequiredViewAsType(source, R.id.iv_buy_visitied_pay_method, "field 'ivPayMethod'", ImageView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_buy_visitied_pay_method, "field 'tvPayMethod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_cs_coin_btn, "field 'tvBtn' and method 'doBuyVisitP'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_cs_coin_btn, "field 'tvBtn'", Button.class);
    buyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBuyVisitP();
      }
    });
    target.tvButtonTips = Utils.findRequiredViewAsType(source, R.id.tv_pop_coin_save, "field 'tvButtonTips'", SemiboldItalicTextView.class);
    // The close control has no field on the target; it is kept here only so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.btn_buy_vip_cancle, "method 'doClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyVisitPGPopup target = this.target;
    // A second unbind fails immediately instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call sees this binder as spent.
    this.target = null;

    target.ctlContainer = null;
    target.banner = null;
    target.ivHead = null;
    target.ivHeadLogo = null;
    target.tvHeadTitle = null;
    target.tvHeadDes = null;
    target.llBalanceContainer = null;
    target.ivBalance = null;
    target.tvBalanceDesc = null;
    target.rlvProducts = null;
    target.ctPayMethod = null;
    target.ivPayMethod = null;
    target.tvPayMethod = null;
    target.tvBtn = null;
    target.tvButtonTips = null;

    // Removing the listeners drops the anonymous handlers that capture target, so the views no
    // longer keep the popup reachable.
    payMethodView.setOnClickListener(null);
    payMethodView = null;
    buyButtonView.setOnClickListener(null);
    buyButtonView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
