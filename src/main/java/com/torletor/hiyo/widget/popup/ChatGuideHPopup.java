/*
 * Shows a quick-match result popup. For 2 seconds a progress bar and the matching text are shown;
 * after that, the success container appears if the bean has another account id, and the fail
 * container appears if it does not. The bean fills in the avatars, texts, sub-button row and the
 * visibility of the close and tips icons. The main button opens a chat with the matched account,
 * the sub-button opens a URL through WebSchemeHandler, and both then dismiss. bindLifecycleOwner
 * must run before any dismiss, because it is the only place that sets sharedViewModel, which every
 * dismiss uses to post a refresh event.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.QuickMatchBean;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import app.chat.ChatIntentBuilder;
import app.config2.AppConstants;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ChatGuideHPopup extends BasePopupWindow {
    private Context context;

    private CircleImageView meAvatar;
    private CircleImageView sheAvatar;

    private ImageView closeView;
    private ImageView tipsView;

    private TextView matchedText;
    private TextView matchButton;

    private RelativeLayout subButtonLayout;
    private TextView subTitleText;
    private TextView subTitleSubText;

    private SharedViewModel sharedViewModel;

    /**
     * Public so callers can reach them; the delayed runnable in bindData hides the progress bar
     * and reveals one of the two containers.
     */
    public ProgressBar progressBar;
    public ConstraintLayout successContainer;
    private ConstraintLayout failContainer;
    private ImageView failCloseView;
    private ImageView failTipsView;
    private TextView matchingText;


    public ChatGuideHPopup(Context context, final QuickMatchBean bean, boolean backFlag) {
        super(context);
        this.context = context;
        // Runs before setBackPressEnable(backFlag), so backFlag overrides the back-press setting
        // that bindData picks from backType.
        bindData(bean);
        setBackgroundColor(Color.parseColor("#f2000000"));
        setBackPressEnable(backFlag);
    }


    private void bindData(final QuickMatchBean bean) {
        meAvatar = findViewById(R.id.iv_match_me);
        sheAvatar = findViewById(R.id.iv_match_she);

        closeView = findViewById(R.id.iv_match_close);
        failCloseView = findViewById(R.id.iv_match_fail_close);

        tipsView = findViewById(R.id.iv_match_tips);
        failTipsView = findViewById(R.id.iv_match_fail_tips);

        matchedText = findViewById(R.id.tv_pop_match_sucess_text);
        matchButton = findViewById(R.id.tv_match_btn);

        subButtonLayout = findViewById(R.id.rl_match_sub);
        subTitleText = findViewById(R.id.tv_match_sub_tiele);
        subTitleSubText = findViewById(R.id.tv_match_sub_tiele_sub);

        progressBar = findViewById(R.id.pbar_pop_h);
        successContainer = findViewById(R.id.rl_pop_match_sucess_container);
        failContainer = findViewById(R.id.rl_pop_match_fail_container);
        matchingText = findViewById(R.id.tv_pop_h_matching);

        // The 2000 ms delay is measured from construction, not from when the popup is shown. For
        // example, an empty otherAccountId reveals failContainer, while any non-empty id reveals
        // successContainer.
        progressBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                matchingText.setVisibility(View.GONE);
                (TextUtils.isEmpty(bean.getOtherAccountId()) ? failContainer : successContainer).setVisibility(View.VISIBLE);
            }
        }, 2000);

        // DiskCacheStrategy.ALL caches both the source and the decoded result, so showing these
        // avatars again avoids a network fetch.
        Glide.with(context).load(bean.getMyAvatarGif()).diskCacheStrategy(DiskCacheStrategy.ALL).into(meAvatar);
        Glide.with(context).load(bean.getOtherAvatarGif()).diskCacheStrategy(DiskCacheStrategy.ALL).into(sheAvatar);

        List<String> list = AppConstants.pendingList;
        matchedText.setText(bean.getMatchedText());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#F76432"));
        matchButton.setText(bean.getBtnName());

        // The row is hidden only when both sub-button strings are empty. If either one has text,
        // the whole row shows.
        if (TextUtils.isEmpty(bean.getSubBtnName()) && TextUtils.isEmpty(bean.getSubBtnSubName())) {
            subButtonLayout.setVisibility(View.GONE);
        } else {
            subButtonLayout.setVisibility(View.VISIBLE);
        }

        // The texts are set even when the row is hidden, which keeps the views consistent if the
        // visibility changes later.
        subTitleText.setText(bean.getSubBtnName());
        subTitleSubText.setText(bean.getSubBtnSubName());

        // Opens the bean's sub-button URL through the scheme handler, then dismisses.
        subButtonLayout.setOnClickListener(v -> {
            onSubButtonClick(bean, v);
        });

        // Opens a chat with otherAccountId. On the fail screen that id is empty, but this button
        // lives in the success container.
        matchButton.setOnClickListener(v -> {
            onMatchButtonClick(bean, v);
        });

        // With backType 1, back press is disabled and the close icons are the only way out. Any
        // other value hides both close icons and lets back dismiss.
        if (bean.getBackType() == 1) {
            closeView.setVisibility(View.VISIBLE);
            failCloseView.setVisibility(View.VISIBLE);
            setBackPressEnable(false);
        } else {
            closeView.setVisibility(View.GONE);
            failCloseView.setVisibility(View.GONE);
            setBackPressEnable(true);
        }


        // helpType 1 shows a tips icon in both the success and fail layouts. Both icons open the
        // same ImagePopup, and neither dismisses this popup.
        if (bean.getHelpType() == 1) {
            tipsView.setVisibility(View.VISIBLE);
            failTipsView.setVisibility(View.VISIBLE);
        } else {
            tipsView.setVisibility(View.GONE);
            failTipsView.setVisibility(View.GONE);
        }

        tipsView.setOnClickListener(v -> {
            onTipsClick(v);
        });

        failTipsView.setOnClickListener(v -> {
            onFailTipsClick(v);
        });

        failCloseView.setOnClickListener(v -> {
            onFailCloseClick(v);
        });

        closeView.setOnClickListener(v -> {
            onCloseClick(v);
        });
    }

    /**
     * Only a true value dismisses; false is ignored.
     */
    private void onDismissSignal(Boolean aBoolean) {
        if (aBoolean) {
            dismiss();
        }
    }

    private void onSubButtonClick(final QuickMatchBean bean, View v) {
        WebSchemeHandler.handleSkipUrl(context, bean.getSubBtnGotoUrl(), false);
        dismiss();
    }

    /**
     * The chat is tagged with btnFrom as its origin, and the popup is dismissed once the chat is
     * opened.
     */
    private void onMatchButtonClick(final QuickMatchBean bean, View v) {
        new ChatIntentBuilder(context, bean.getOtherAccountId())
                .withFrom(bean.getBtnFrom()).open();
        dismiss();
    }

    private void onTipsClick(View view) {
        new ImagePopup(context).showPopupWindow();
    }

    private void onFailTipsClick(View view) {
        new ImagePopup(context).showPopupWindow();
    }

    private void onFailCloseClick(View view) {
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }


    /**
     * Takes the app-wide SharedViewModel from MyApplication and dismisses whenever selectedState
     * emits true while lifecycleOwner is active.
     */
    @Override
    public BasePopupWindow bindLifecycleOwner(LifecycleOwner lifecycleOwner) {
        sharedViewModel = ((MyApplication) Utils.getApp()).getViewModel(SharedViewModel.class);
        sharedViewModel.getSelectedState().observe(lifecycleOwner, aBoolean -> {
            onDismissSignal(aBoolean);
        });
        return super.bindLifecycleOwner(lifecycleOwner);
    }

    /**
     * Every exit path reaches this method: the buttons, the close icons and the shared signal.
     * Each of them therefore posts a refresh event after the window closes.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        sharedViewModel.setRefreshEvent(true);
    }

    /**
     * The success and fail containers, the progress bar and the matching text all live in this one
     * layout.
     */
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_match_success_layout);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }
}
