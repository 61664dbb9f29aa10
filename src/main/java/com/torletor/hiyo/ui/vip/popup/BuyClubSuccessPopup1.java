/*
 * Shows a fixed success dialog built from pop_buy_success_layout_1, whose only action is the join
 * button, which closes it. Seven views are bound, but this class writes none of them, so their
 * content comes from the layout or from callers through the public fields.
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

public class BuyClubSuccessPopup1 extends BasePopupWindow {

    @BindView(R.id.tv_success_1_type10_dir_02)
    public TextView tvSuccess1Type10Dir02;
    @BindView(R.id.tv_success_1_type10_dir_03)
    public TextView tvSuccess1Type10Dir03;
    @BindView(R.id.tv_success_1_type10_title)
    public TextView tvSuccess1Type10Title;
    @BindView(R.id.tv_success_1_des)
    public TextView tvSuccess1Des;
    @BindView(R.id.ctl_pop_success_1_container)
    public ConstraintLayout ctlPopSuccess1Container;
    @BindView(R.id.btn_pop_success_1_join)
    public TextView btnPopSuccess1Join;
    @BindView(R.id.tv_pop_success_1_congratulation)
    public TextView tvPopSuccess1Congratulation;
    private String titleText;
    private String subtitleText;
    private String actionText;

    public BuyClubSuccessPopup1(Context context) {
        super(context);
        // Outside taps never close the dialog. The back key closes it only when MyApplication
        // reports debug mode.
        setOutSideDismiss(false);
        setBackPressEnable(MyApplication.isDebugMode());
    }

    /**
     * Handles the join button by dismissing the dialog; nothing else runs.
     */
    @OnClick(R.id.btn_pop_success_1_join)
    public void doNextStep() {
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View result = createPopupById(R.layout.pop_buy_success_layout_1);
        ButterKnife.bind(this, result);
        return result;
    }
}
