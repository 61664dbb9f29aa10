/*
 * Shows a full-screen popup describing a free coin reward and closes it when the user taps its
 * button or its content area. The constructor fills the texts from a NotifyFreeCoinBean and shows
 * a progress bar in place of the button. The image loads after a post to the image view, and
 * ImageLoadListener swaps the progress bar back for the button when loading ends, dismissing the
 * popup if it fails. bindData relies on the views already being bound by onCreateContentView.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.NotifyFreeCoinBean;

import image.ImageLoader;

import razerdp.basepopup.BasePopupWindow;

public class FreeCoinGetPopup extends BasePopupWindow {


    @BindView(R.id.ct_pop_free_coin_get_content)
    public ConstraintLayout ctContent;
    @BindView(R.id.iv_pop_free_coin_get_img)
    public ImageView ivImg;
    @BindView(R.id.tv_pop_free_coin_get_title)
    public TextView tvTitle;
    @BindView(R.id.tv_pop_free_coin_get_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_pop_free_coin_get_subtitle)
    public TextView tvSubTitle;
    @BindView(R.id.tv_pop_free_coin_get_btn)
    public TextView tvBtn;
    @BindView(R.id.pbar_pop_free_get_coin)
    public ProgressBar progressBar;

    public FreeCoinGetPopup(Context context, NotifyFreeCoinBean bean) {
        super(context);
        bindData(context,bean);
        // The colour is ARGB: alpha 0xf2 (242 of 255, about 95%) over black, so the screen behind
        // is almost hidden.
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    private void loadImage(Context context, String imgUrl) {
        ImageLoader.with(context).load(imgUrl).listener(new ImageLoadListener(this)).into(ivImg);
    }

    private void bindData(Context context, NotifyFreeCoinBean bean) {
        // INVISIBLE keeps the button's space in the layout but hides it until the image request
        // ends, so it cannot be tapped before then.
        this.progressBar.setVisibility(View.VISIBLE);
        this.tvBtn.setVisibility(View.INVISIBLE);

        String title = bean.getTitle();
        // An empty title keeps whatever text the layout gives tvTitle; subtitle and description
        // are set unconditionally, even when empty.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        String subTitle = bean.getSubTitle();
        String desc = bean.getText();
        tvSubTitle.setText(subTitle);
        tvDesc.setText(desc);

        String btnName = bean.getBtnName();
        // Falls back to the get_immediately string resource when the bean has no button label.
        if (TextUtils.isEmpty(btnName)) {
            tvBtn.setText(R.string.get_immediately);
        } else {
            tvBtn.setText(btnName);
        }
        String img = bean.getImage();
        // Posting to ivImg's message queue defers the load to a later pass of the main thread
        // instead of running it inside the constructor.
        ivImg.post(()-> {
            loadImage(context, img);
        });
    }

    /**
     * Both the button and the whole content area only close the popup; no other action runs on
     * tap.
     */
    @OnClick({R.id.tv_pop_free_coin_get_btn, R.id.ct_pop_free_coin_get_content})
    public void doGetFreeCoins(View view) {
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_free_coin_get_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Returns true, reporting the back press as handled without calling dismiss here.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }
}
