/*
 * Shows a purchase-success popup filled from a Pop4Bean. One avatar scales in with a slight
 * overshoot, then a top image drops while the description fades in, then the action button fades
 * in. Each stage starts from the end callback of the stage before. The button passes the bean's
 * button URL to WebSchemeHandler and closes the popup. Neither an outside tap nor the back key
 * closes it.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.torletor.hiyo.R;
import com.torletor.hiyo.model.ActivatePopBean;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import razerdp.basepopup.BasePopupWindow;

public class BuyClubSuccessPopup4 extends BasePopupWindow {


  @BindView(R.id.iv_pop_success_4_me)
  public CircleImageView ivPopSuccess4Me;
  @BindView(R.id.tv_pop_success_4_top)
  public ImageView tvPopSuccess4Top;
  @BindView(R.id.tv_pop_success_4_des)
  public TextView tvPopSuccess4Des;
  /**
   * Bound to tv_pop_success_4_btn. It is this popup's action button, which the animations fade in
   * and a tap on it runs doNextStep.
   */
  @BindView(R.id.tv_pop_success_4_btn)
  public TextView tvPopSuccess3Btn;
  @BindView(R.id.iv_success_4_foguang)
  public ImageView ivSuccess4Foguang;

  /**
   * Used for Glide, dp conversion and passing the link to WebSchemeHandler.
   */
  private Context context;
  /**
   * Supplies the avatar image, description, button label and button URL.
   */
  private ActivatePopBean.Pop4Bean popBean;

  public BuyClubSuccessPopup4(Context context, ActivatePopBean.Pop4Bean popBean) {
    super(context);
    this.popBean = popBean;
    this.context = context;
    // Called from the constructor, so every bound view must be set once super(context) returns.
    startAnimations();
    // 禁止点外部关闭
    setOutSideDismiss(false);
    setBackPressEnable(false);
  }

  private void startAnimations() {
    Glide.with(context).load(popBean.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPopSuccess4Me);
    tvPopSuccess4Des.setText(popBean.getContent());
    tvPopSuccess3Btn.setText(popBean.getBtnName());
    // 缩放
    ObjectAnimator faceCardOneAnimator = ObjectAnimator.ofFloat(ivPopSuccess4Me, "scaleX", 0f, 1f, 1.1f, 1f);
    ObjectAnimator faceCardTwoAnimator = ObjectAnimator.ofFloat(ivPopSuccess4Me, "scaleY", 0f, 1f, 1.1f, 1f);
    AnimatorSet animatorSetTalk = new AnimatorSet();
    animatorSetTalk.playTogether(faceCardOneAnimator, faceCardTwoAnimator);
    // The 800 ms duration is applied to both scale animators, so X and Y stay equal and the round
    // avatar keeps its shape.
    animatorSetTalk.setDuration(800);
    animatorSetTalk.start();
    animatorSetTalk.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // The top image and the description are shown only after the scale ends, so they appear
        // once the avatar has settled.
        tvPopSuccess4Top.setVisibility(View.VISIBLE);
        tvPopSuccess4Des.setVisibility(View.VISIBLE);
        // 垂直移动
        ObjectAnimator m = ObjectAnimator.ofFloat(tvPopSuccess4Top, "translationY", 0,
          DensityUtils.dip2px(context, 185));
        ObjectAnimator p = ObjectAnimator.ofFloat(tvPopSuccess4Des, "alpha", 0f, 1f);
        // The button fade has its own 400 ms and is started only when the drop set ends, so the
        // three stages run one after another.
        ObjectAnimator o = ObjectAnimator.ofFloat(tvPopSuccess3Btn, "alpha", 0f, 1f);
        o.setDuration(400);
        AnimatorSet animatorSetTip = new AnimatorSet();
        animatorSetTip.playTogether(m, p);
        animatorSetTip.setDuration(400);
        animatorSetTip.start();
        animatorSetTip.addListener(new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animation) {
          }

          @Override
          @RequiresApi(api = 21)
          public void onAnimationEnd(Animator animation) {
            // This end callback is the only place the button fade starts, so cancelling the tip
            // set would leave the button hidden.
            o.start();
          }

          @Override
          public void onAnimationCancel(Animator animation) {
          }

          @Override
          public void onAnimationRepeat(Animator animation) {
          }
        });
        o.addListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            // The button is made visible when its fade starts, when alpha is already 0, so it
            // comes in smoothly.
            tvPopSuccess3Btn.setVisibility(View.VISIBLE);
          }

          @Override
          public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 800);
            valueAnimator.setDuration(200);
            valueAnimator.start();
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
              @Override
              public void onAnimationUpdate(ValueAnimator animation) {
              }
            });

          }
        });
      }

      @Override
      public void onAnimationCancel(Animator animation) {
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }
    });


  }


  @Override
  public void dismiss() {
    super.dismiss();
  }


  @OnClick(R.id.tv_pop_success_4_btn)
  public void doNextStep() {
    // The URL is read at tap time, and WebSchemeHandler gets it with the same false flag the third
    // popup uses.
    String btnUrl = popBean.getBtnUrl();
    // 进入指定跳转链接
    WebSchemeHandler.handleSkipUrl(context, btnUrl, false);
    // The popup is closed after the link is handled, so navigation starts while the popup is still
    // attached.
    dismiss();
  }


  @Override
  public View onCreateContentView() {
    // Inflates the fourth success layout and binds the annotated fields and the click handler. The
    // binding throws if any annotated id is missing from the layout.
    View v = createPopupById(R.layout.pop_buy_success_layout_4);
    ButterKnife.bind(this, v);
    return v;
  }

}
