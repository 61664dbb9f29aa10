/*
 * Shows a simple purchase-success dialog that the user leaves through its join button, which only
 * closes it. The content view is inflated from pop_buy_success_layout_2 and bound to the public
 * fields, and the generated binding's click listener calls doNextStep.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;

import razerdp.basepopup.BasePopupWindow;

public class BuyClubSuccessPopup2 extends BasePopupWindow {


  @BindView(R.id.tv_pop_success_2_congratulation)
  public TextView tvPopSuccess2Congratulation;
  @BindView(R.id.tv_success_2_type10_title)
  public TextView tvSuccess2Type10Title;
  @BindView(R.id.tv_success_2_type10_dir_02)
  public TextView tvSuccess2Type10Dir02;
  @BindView(R.id.tv_success_2_type10_dir_03)
  public TextView tvSuccess2Type10Dir03;
  @BindView(R.id.tv_success_2_des)
  public TextView tvSuccess2Des;
  @BindView(R.id.btn_pop_success_2_join)
  public TextView btnPopSuccess2Join;
  @BindView(R.id.ctl_pop_success_2_container)
  public ConstraintLayout ctlPopSuccess2Container;


  public BuyClubSuccessPopup2(Context context) {
    super(context);
    // 禁止点外部关闭
    setOutSideDismiss(false);
    // The back key closes the popup only when MyApplication.isDebugMode is true; otherwise the
    // join button is the only way out.
    setBackPressEnable(MyApplication.isDebugMode());
  }


  @OnClick(R.id.btn_pop_success_2_join)
  public void doNextStep() {
    // Nothing else happens on join, so the caller decides what follows once the popup is closed.
    dismiss();
  }


  @Override
  public View onCreateContentView() {
    View v = createPopupById(R.layout.pop_buy_success_layout_2);
    ButterKnife.bind(this, v);
    return v;
  }
}
