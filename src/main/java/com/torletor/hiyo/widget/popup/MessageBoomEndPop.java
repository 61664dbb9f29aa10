/*
 * Shows a result popup over a dimmed background, filled by bindData from a MessageStateBean. It
 * holds a styled title, optional content text, a main button, an optional secondary button and
 * five avatar images. ButterKnife binds the view fields inside onCreateContentView, and the
 * constructor body relies on ctContainer being bound by then. The main button opens the bean's
 * target URL through WebSchemeHandler and closes the popup. The secondary button and a tap on the
 * container only close it.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.MessageStateBean;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class MessageBoomEndPop extends BasePopupWindow {
    @BindView(R.id.ct_message_boom_end)
    public ConstraintLayout ctContainer;
    @BindView(R.id.tv_message_boom_end_title)
    public TextView tvTitle;
    @BindView(R.id.iv_message_boom_end_header1)
    public CircleImageView ivHeader1;
    @BindView(R.id.iv_message_boom_end_header2)
    public CircleImageView ivHeader2;
    @BindView(R.id.iv_message_boom_end_header3)
    public CircleImageView ivHeader3;
    @BindView(R.id.iv_message_boom_end_header4)
    public CircleImageView ivHeader4;
    @BindView(R.id.iv_message_boom_end_header5)
    public CircleImageView ivHeader5;
    @BindView(R.id.tv_message_boom_end_btn)
    public TextView tvBtn;
    @BindView(R.id.tv_message_boom_end_content)
    public TextView tvContent;
    @BindView(R.id.tv_message_boom_end_cancle)
    public TextView tvCancle;
    private Context context;
    private SharedViewModel sharedViewModel;

    public MessageBoomEndPop(Context context) {
        super(context);
        this.context = context;
        // #CC000000 is black at alpha 0xCC (204 of 255, about 80% opaque), used for the dim layer
        // behind the popup.
        this.setBackgroundColor(Color.parseColor("#CC000000"));
        sharedViewModel = ((MyApplication) Utils.getApp()).getViewModel(SharedViewModel.class);
        // A tap anywhere on the container closes the popup, even before bindData has been called.
        ctContainer.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onButtonClick(MessageStateBean bean, View v) {
        // The bean comes from the bindData call that set this listener, so each bindData call
        // replaces the target URL.
        WebSchemeHandler.handleSkipUrl(context,bean.getButtonGotoUrl(),false);
        MessageBoomEndPop.this.dismiss();
    }
    private void onSubButtonClick(View v) {
        MessageBoomEndPop.this.dismiss();

    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.pop_message_boom_end_layout);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();

    }

    @Override
    public void onShowing() {
        super.onShowing();
    }

    public void bindData(MessageStateBean messageStateBean) {
        // Outside taps close this popup, and both flags are switched on when data is bound.
        this.setOutSideDismiss(true);
        this.setOutSideTouchable(true);
        String title = messageStateBean.getTitle();
        String buttonName = messageStateBean.getButtonName();
        messageStateBean.getChoosensNew();
        // One orange span is passed to MyApplication.applyMarkupStyles for both the title and the
        // content text.
        ForegroundColorSpan span=new ForegroundColorSpan(Color.parseColor("#FE7300"));
        tvTitle.setText(MyApplication.applyMarkupStyles(title,span));
        tvBtn.setText(buttonName);
        // Empty values leave these views as they are. bindData only ever makes them visible and
        // never hides them again.
        if (!TextUtils.isEmpty(messageStateBean.getSubButtonName())){
            tvCancle.setVisibility(View.VISIBLE);
            tvCancle.setText(messageStateBean.getSubButtonName());
        }
        if (!TextUtils.isEmpty(messageStateBean.getResult())){
            tvContent.setText(MyApplication.applyMarkupStyles(messageStateBean.getResult(),span));
            tvContent.setVisibility(View.VISIBLE);
        }
        List<String> avatars = messageStateBean.getAvatars();
        // Avatars load only when the list has at least five entries. With a null list or fewer
        // entries, none of the five images change, and any entries past the fifth are ignored.
        if (avatars != null && avatars.size() >= 5) {
            Glide.with(context).load(avatars.get(0)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHeader1);
            Glide.with(context).load(avatars.get(1)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHeader2);
            Glide.with(context).load(avatars.get(2)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHeader3);
            Glide.with(context).load(avatars.get(3)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHeader4);
            Glide.with(context).load(avatars.get(4)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHeader5);
        }
        // Re-registered on each bindData, so the main button always uses the latest bean.
        tvBtn.setOnClickListener(v -> onButtonClick(messageStateBean,v));
        tvCancle.setOnClickListener(this::onSubButtonClick);
    }


}
