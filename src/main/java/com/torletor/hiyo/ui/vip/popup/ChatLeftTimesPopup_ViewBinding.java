/*
 * Connects ChatLeftTimesPopup to its inflated layout. The constructor finds each view by id and
 * stores it in the popup's public fields. It also wires the cancel and main buttons to doClose and
 * doBuyVisitP through debounced listeners. unbind reverses this by clearing the fields and
 * listeners, and it may run only once. The check row's listener is not set here; the popup's
 * constructors attach it.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.hiyo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatLeftTimesPopup_ViewBinding implements Unbinder {
  private ChatLeftTimesPopup target;

  /**
   * Both clicked views are kept so unbind can detach their listeners. The main button has no field
   * on the popup, so viewBuy is its only reference here.
   */
  private View viewCancel;

  private View viewBuy;

  @UiThread
  public ChatLeftTimesPopup_ViewBinding(ChatLeftTimesPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.ctlContainer = Utils.findRequiredViewAsType(source, R.id.ctl_pop_left_times_container, "field 'ctlContainer'", ConstraintLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_popup_left_times_head, "field 'banner'", ImageView.class);
    target.llCheckContainer = Utils.findRequiredViewAsType(source, R.id.ll_left_times_container, "field 'llCheckContainer'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_left_times_title, "field 'tvTitle'", TextView.class);
    target.ivChecked = Utils.findRequiredViewAsType(source, R.id.iv_left_times_img, "field 'ivChecked'", ImageView.class);
    target.ivLeftHead = Utils.findRequiredViewAsType(source, R.id.iv_top_popup_left_times_lefthead, "field 'ivLeftHead'", CircleImageView.class);
    target.ivRightHead = Utils.findRequiredViewAsType(source, R.id.iv_top_popup_left_times_righthead, "field 'ivRightHead'", CircleImageView.class);
    target.tvCheckedDes = Utils.findRequiredViewAsType(source, R.id.tv_left_times_desc, "field 'tvCheckedDes'", TextView.class);
    target.tvUseNow = Utils.findRequiredViewAsType(source, R.id.tv_pop_left_times_use_now, "field 'tvUseNow'", TextView.class);
    target.tvUseNowDes = Utils.findRequiredViewAsType(source, R.id.tv_pop_left_times_use_now_des, "field 'tvUseNowDes'", TextView.class);
    // One lookup serves both the cancel button's field and its click handler.
    view = Utils.findRequiredView(source, R.id.tv_pop_left_times_cancle, "field 'tvCancleBtn' and method 'doClose'");
    target.tvCancleBtn = Utils.castView(view, R.id.tv_pop_left_times_cancle, "field 'tvCancleBtn'", TextView.class);
    viewCancel = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable post runs, which
    // limits rapid double taps on either button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.ct_pop_left_times_btn, "method 'doBuyVisitP'");
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doBuyVisitP();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatLeftTimesPopup target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ctlContainer = null;
    target.banner = null;
    target.llCheckContainer = null;
    target.tvTitle = null;
    target.ivChecked = null;
    target.ivLeftHead = null;
    target.ivRightHead = null;
    target.tvCheckedDes = null;
    target.tvUseNow = null;
    target.tvUseNowDes = null;
    target.tvCancleBtn = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
  }
}
