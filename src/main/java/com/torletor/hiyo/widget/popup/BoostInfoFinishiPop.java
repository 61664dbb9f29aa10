/*
 * Shows a boost-info popup built once from the BoostInfoBean passed to the constructor.
 * onCreateContentView inflates the layout and binds the annotated views, then initViews fills
 * them. The main button hands the bean's goto URL to WebSchemeHandler and closes the popup, while
 * the cancel button only closes it. The title and the cancel button are hidden when their bean
 * text is empty.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.BoostInfoBean;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import razerdp.basepopup.BasePopupWindow;

public class BoostInfoFinishiPop extends BasePopupWindow {

    /**
     * Assigned directly by the view binding in onCreateContentView, which is why these fields are
     * not private.
     */
    @BindView(R.id.iv_pop_boost)
    public ImageView ivHead;

    @BindView(R.id.tv_pop_boost_title)
    public TextView tvTitle;

    @BindView(R.id.tv_pop_boost_content)
    public TextView tvContent;

    @BindView(R.id.tv_pop_boost_btn)
    public TextView tvBtn;

    @BindView(R.id.tv_pop_boost_cancle)
    public TextView tvCancle;

    private Context context;
    private BoostInfoBean boostInfo;
    private SharedViewModel sharedViewModel;

    public BoostInfoFinishiPop(Context context, BoostInfoBean boostInfo) {
        super(context);
        this.context = context;
        this.boostInfo = boostInfo;
        sharedViewModel = ((MyApplication) Utils.getApp()).getViewModel(SharedViewModel.class);
        initViews();
    }

    /**
     * Reads the bound views, so the binding in onCreateContentView must have run first. A
     * leftSeconds of zero shows the finished image; any other value shows the to-use image.
     */
    private void initViews() {
        if (boostInfo.getLeftSeconds() == 0) {
            Glide.with(context).load(R.mipmap.icon_boost_finish_big).into(ivHead);
        } else {
            Glide.with(context).load(R.mipmap.icon_boost_to_use).into(ivHead);
        }

        if (TextUtils.isEmpty(boostInfo.getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(boostInfo.getTitle());
        }

        // MyApplication.applyMarkupStyles styles the content markup with a single orange
        // foreground span.
        int highlightColor = Color.parseColor("#F76432");
        ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
        tvContent.setText(MyApplication.applyMarkupStyles(boostInfo.getContent(), span));
        tvBtn.setText(boostInfo.getButtonName());
        tvBtn.setOnClickListener(view -> onButtonClick(view));
        if (TextUtils.isEmpty(boostInfo.getCancelButtonName())) {
            tvCancle.setVisibility(View.GONE);
        } else {
            tvCancle.setVisibility(View.VISIBLE);
            tvCancle.setText(boostInfo.getCancelButtonName());
        }
        // The cancel listener is attached whether or not the button is visible.
        tvCancle.setOnClickListener(view -> onCancelClick(view));
    }

    private void onButtonClick(View view) {
        // The handler gets the context given to the constructor; the popup closes right after.
        WebSchemeHandler.handleSkipUrl(context, boostInfo.getButtonGotoUrl(), false);
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_boost_info_layout);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }
}
