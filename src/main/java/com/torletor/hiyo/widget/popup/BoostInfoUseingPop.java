/*
 * Shows a boost in progress. The bound views get the styled content, a progress animation from the
 * elapsed share to full over the remaining time, a countdown, and a button that opens the bean's
 * goto URL. Two flags tie the progress listener to dismissal. loveEffectPending starts the heart
 * effect on the first progress update only. dismissUpdatePending makes onDismiss raise the
 * show-dialog event unless the finished animation has already opened the status popup.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.util.Utils;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.BoostInfoBean;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.web.WebSchemeHandler;
import com.torletor.hiyo.widget.BoostView;
import com.torletor.hiyo.widget.LovePopView;

import razerdp.basepopup.BasePopupWindow;

import util.PreferenceHelper;

public class BoostInfoUseingPop extends BasePopupWindow {

    @BindView(R.id.iv_pop_boost_use)
    public com.torletor.hiyo.widget.BoostView boostView;

    @BindView(R.id.lv_pop_boost_use)
    public LovePopView lovePopView;

    @BindView(R.id.tv_pop_boost_use_content)
    public TextView tvContent;

    @BindView(R.id.cv_pop_boost_use)
    public CountdownView countdownView;

    @BindView(R.id.tv_pop_boost_use_btn)
    public TextView tvBtn;

    private Context context;
    private BoostInfoBean boostInfo;
    private SharedViewModel sharedViewModel;
    private boolean loveEffectPending = true;
    /**
     * Stays true until the finished animation opens the status popup; onDismiss raises the
     * show-dialog event only while it is true.
     */
    private boolean dismissUpdatePending = true;

    public BoostInfoUseingPop(Context context, BoostInfoBean boostInfo) {
        super(context);
        this.context = context;
        this.boostInfo = boostInfo;
        sharedViewModel = ((MyApplication) Utils.getApp()).getViewModel(SharedViewModel.class);
        initViews();
    }

    public static Context getContextOf(BoostInfoUseingPop pop) {
        return pop.context;
    }

    private void initViews() {
        int highlightColor = Color.parseColor("#F76432");
        ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
        tvContent.setText(MyApplication.applyMarkupStyles(boostInfo.getContent(), span));

        // The boost percent must be numeric text, since parseFloat throws otherwise; the value is
        // saved under the RANDOM preference key.
        float random = Float.parseFloat(boostInfo.getBoostPercentNum());
        PreferenceHelper.getInstance().putFloat("RANDOM", random);

        int leftSeconds = boostInfo.getLeftSeconds();
        float totalSeconds = boostInfo.getTotalSeconds();
        // A zero total falls back to 1800 seconds (30 minutes), so the division below has a
        // non-zero divisor.
        if (totalSeconds == 0 || totalSeconds == 0.0f) {
            totalSeconds = 30 * 60;
        }

        // Elapsed share in whole percent, truncated. With a total of 1800 and 1000 left, 800 /
        // 1800 * 100 = 44.4, stored as 44. The animation then runs from 44 to 100 over the
        // remaining seconds, given in milliseconds.
        int progress = (int) ((totalSeconds - leftSeconds) / totalSeconds * 100);
        boostView.setProgress(progress);
        boostView.setProgressColor(-5543177, -5674248, -7578124, -9941264, -5477384);
        boostView.animateFromTo(progress, 100, leftSeconds * 1000);

        boostView.setLabelText("UP TO");

        boostView.setOnChangeListener(new BoostView.ProgressChangeListener() {
            @Override
            public void onProgressChanged(float floatFrom, float floatTo) {
                if (loveEffectPending) {
                    lovePopView.startDownHearts();
                    loveEffectPending = false;
                }

                // Equal from and to values are taken to mean the animation has finished.
                if (floatFrom == floatTo) {
                    //播放完成, 关闭当前，重开
                    if (dismissUpdatePending) {
                        WebSchemeHandler.handleSkipUrl(getContextOf(BoostInfoUseingPop.this), "sjapp://boost.status.pop.html", false);
                        // Cleared before the dismiss, so onDismiss raises no show-dialog event and
                        // a later equal update cannot open the status popup a second time.
                        dismissUpdatePending = false;
                        dismiss();
                    }
                }
            }
        });

        // The countdown also takes the remaining time in milliseconds.
        countdownView.start(boostInfo.getLeftSeconds() * 1000);

        tvBtn.setText(boostInfo.getButtonName());
        tvBtn.setOnClickListener(view -> onButtonClick(view));

        // With no time left, the show-dialog event is raised immediately.
        if (boostInfo.getLeftSeconds() == 0) {
            sharedViewModel.setShowDialogEvent(true);
        }
    }

    private void onButtonClick(View view) {
        WebSchemeHandler.handleSkipUrl(context, boostInfo.getButtonGotoUrl(), false);
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_boost_useing_layout);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Closed by the button or before the animation finished, so the event is raised here
        // instead.
        if (dismissUpdatePending) {
            sharedViewModel.setShowDialogEvent(true);
        }
        lovePopView.stopAnimating();
        // Update listeners are removed before cancelling, so the animator stops driving the
        // popup's views once it is gone.
        if (boostView.getValueAnimator() != null) {
            boostView.getValueAnimator().removeAllUpdateListeners();
            boostView.getValueAnimator().cancel();
        }
    }
}
