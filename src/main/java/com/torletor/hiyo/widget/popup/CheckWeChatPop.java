/*
 * Shows a dialog with a banner image, a title, a styled description, a two-line confirm button, a
 * close button and a toggle row, all filled from a CheckWechatBean. ButterKnife binds the views in
 * onCreateContentView. bindData then fills them and wires the clicks. The toggle flips the shared
 * selected flag and swaps its icon, and confirming passes that flag to the CheckResultListener and
 * dismisses. showSimple hides the description and close button and rewires the main button to only
 * dismiss, so it should run after bindData; a later bindData would reattach the confirm handler
 * and make the close button visible again.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.CheckWechatBean;
import com.torletor.hiyo.widget.RoundAngleImageView;

import razerdp.basepopup.BasePopupWindow;

import util.SpanBuilder;

public class CheckWeChatPop extends BasePopupWindow {

    @BindView(R.id.iv_pop_check_wechat)
    public RoundAngleImageView ivWechat;
    @BindView(R.id.tv_pop_check_wechat_title)
    public TextView tvWechatTitle;
    @BindView(R.id.tv_pop_check_wechat_des)
    public TextView tvWechatDes;
    @BindView(R.id.btn_pop_check_wechat)
    public Button btnWechat;
    @BindView(R.id.btn_pop_check_wechat_close)
    public TextView btnWechatClose;
    @BindView(R.id.ll_pop_check_wechat_select)
    public LinearLayout llSelected;
    @BindView(R.id.iv_pop_check_wechat_select_img)
    public ImageView ivSelected;

    private Context context;
    public CheckResultListener listener;
    /**
     * updateSelectedIcon runs only after a toggle, so until the first tap ivSelected shows
     * whatever image the layout gave it, even though this starts true.
     */
    public boolean selected=true;

    public CheckWeChatPop(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_check_wechat_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    private void updateSelectedIcon() {
        // Starting from true, one tap makes selected false and loads the unselected icon, and a
        // second tap loads the selected icon again.
        int resId = selected ? R.mipmap.icon_vip_selected : R.mipmap.icon_vip_unselected;
        Glide.with(context).load(resId).into(ivSelected);
    }

    private void onConfirmClick(View view) {
        // listener has no null check, so setOnResultListener must be called before the confirm
        // button can be tapped.
        listener.onResult(selected);
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onSelectToggle(View view) {
        selected = !selected;
        updateSelectedIcon();
    }

    private void onPayClick(View view) {
        dismiss();
    }

    public void bindData(CheckWechatBean data) {
        int color = ContextCompat.getColor(context, R.color.color_fe5435);
        ForegroundColorSpan style = new ForegroundColorSpan(color);
        // With null data, only the close button's visibility and the click handlers are set, and
        // texts and images keep their layout defaults.
        if (data != null) {
            Glide.with(context).load(data.getBannerUrl()).into(ivWechat);
            tvWechatTitle.setText(data.getPopTitle());
            tvWechatDes.setText(MyApplication.applyMarkupStyles(data.getNumDesc(), style));
            SpanBuilder builder = new SpanBuilder();
            // Builds a two-line label: the button name at scale 1.0f, a newline, then the sub-text
            // at 0.7f.
            builder.appendScaled(data.getUseButtonName(), 1.0f)
                    .append("\n")
                    .appendScaled(data.getUseButtonSub(), 0.7f);
            btnWechat.setText(builder.build());
            btnWechatClose.setText(data.getCancelButtonName());
        }
        btnWechatClose.setVisibility(View.VISIBLE);
        btnWechat.setOnClickListener(this::onConfirmClick);
        btnWechatClose.setOnClickListener(this::onCloseClick);
        llSelected.setOnClickListener(this::onSelectToggle);
    }

    public void showSimple() {
        tvWechatDes.setVisibility(View.GONE);
        btnWechatClose.setVisibility(View.GONE);
        btnWechat.setOnClickListener(this::onPayClick);
        showPopupWindow();
    }

    public void setOnResultListener(CheckResultListener listener) {
        this.listener = listener;
    }


    public interface CheckResultListener {
        void onResult(boolean check);
    }
}
