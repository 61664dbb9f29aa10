/*
 * Shows a popup with a text, a countdown, one button and an image that spins without end, all
 * filled from a QuickRecBean when the popup is built. onCreateContentView inflates the layout and
 * binds the annotated fields. setupContent then writes the bean's values into them and starts the
 * spin, and closing the popup cancels the spin. The button only closes the popup.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.QuickRecBean;

import razerdp.basepopup.BasePopupWindow;

/**
 * 快速推荐进入页面ingPop
 */
public class QuickRecIngPop  extends BasePopupWindow {
    @BindView(R.id.iv_pop_quick_rec_blue)
    public ImageView ivPopQuickRecBlue;
    @BindView(R.id.iv_pop_quick_rec_red)
    public ImageView ivPopQuickRecRed;
    @BindView(R.id.iv_pop_quick_rec_anim)
    public ImageView ivAnim;
    @BindView(R.id.rl_pop_qieck_rec)
    public RelativeLayout rlPopQieckRec;
    @BindView(R.id.cdv_pop_quick_rec_count)
    public CountdownView cdvPopQuickRecCount;
    @BindView(R.id.tv_pop_quick_rec_content)
    public TextView tvPopQuickRecContent;
    @BindView(R.id.tv_pop_quick_rec_btn)
    public TextView tvPopQuickRecBtn;
    @BindView(R.id.ctl_pop_quick_rec_content)
    public ConstraintLayout ctlPopQuickRecContent;

    private Context context;
    private QuickRecBean bean;

    public QuickRecIngPop(Context context, QuickRecBean bean) {
        super(context);
        this.context=context;
        this.bean=bean;
        // setupContent dereferences the bound view fields, so it has to come after super(context),
        // where the content view is created and bound.
        setupContent();
    }


    private void setupContent() {
        tvPopQuickRecContent.setText(bean.getContent());
        int times= bean.getLeftSeconds();
        // The bean gives whole seconds and the countdown takes milliseconds, so 90 seconds left
        // starts a 90000 ms countdown.
        cdvPopQuickRecCount.start(times*1000);
        // A null or empty button name falls back to the localized got_it string.
        if (TextUtils.isEmpty(bean.getButtonName())){
            tvPopQuickRecBtn.setText(context.getString(R.string.got_it));
        }else {
            tvPopQuickRecBtn.setText(bean.getButtonName());
        }

        Animation operatingAnim =ivAnim.getAnimation();
        // 启动动画
        if (operatingAnim == null || operatingAnim.hasEnded()) {
            RotateAnimation rotateAnim = new RotateAnimation(0, 359f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnim.setDuration(5000L);
            rotateAnim.setRepeatCount(Animation.INFINITE);
            rotateAnim.setInterpolator(new LinearInterpolator());
            ivAnim.startAnimation(rotateAnim);
        }
    }

    @OnClick(R.id.tv_pop_quick_rec_btn)
    public  void  doGetFreeGift(View view){
        dismiss();
    }

    @Override
    public void dismiss(boolean tryDismissAnimation) {
        super.dismiss(tryDismissAnimation);
        // The rotation repeats forever, so it is cancelled here once the popup is closed.
        Animation anim = ivAnim.getAnimation();
        if (anim != null) {
            anim.cancel();
        }
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.pop_quick_rec_ing_layout);
        // Binding fills the @BindView fields and wires the button's click handler through
        // QuickRecIngPop_ViewBinding.
        ButterKnife.bind(this,contentView);
        return contentView;
    }
}
