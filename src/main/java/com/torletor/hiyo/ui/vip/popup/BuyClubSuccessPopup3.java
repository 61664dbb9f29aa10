/*
 * Shows a purchase-success popup filled from a Pop3Bean. Two avatars slide toward each other, then
 * a top image drops while the description fades in, then the action button fades in and a burst
 * image and a glow appear. Each stage starts from the end callback of the stage before, so the
 * steps run strictly in order. Tapping the button opens the bean's button URL through
 * WebSchemeHandler, or QuickSelectPopup when that URL is empty, and then closes this popup.
 * Neither an outside tap nor the back key closes it.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public class BuyClubSuccessPopup3 extends BasePopupWindow {


  @BindView(R.id.rl_pop_success_3)
  public FrameLayout rlPopSuccess3;
  @BindView(R.id.tv_pop_success_3_top)
  public ImageView tvPopSuccess3Top;
  @BindView(R.id.tv_pop_success_3_des)
  public TextView tvPopSuccess3Des;
  @BindView(R.id.iv_pop_success_3_me)
  public CircleImageView ivPopSuccess3Me;
  @BindView(R.id.iv_pop_success_3_she)
  public CircleImageView ivPopSuccess3She;
  @BindView(R.id.tv_pop_success_3_btn)
  public TextView tvPopSuccess3Btn;
  @BindView(R.id.iv_success_3_foguang)
  public ImageView ivSuccess3Foguang;
  @BindView(R.id.bg_pop_success3_boom)
  public ImageView ivBoom;

  /**
   * Used for Glide, dp conversion and link handling. getDecorHandler casts it to Activity, so that
   * method needs an Activity context.
   */
  private Context context;
  /**
   * Supplies both avatar images, the description, the button label and the button URL.
   */
  private ActivatePopBean.Pop3Bean popBean;

  public BuyClubSuccessPopup3(Context context, ActivatePopBean.Pop3Bean popBean) {
    super(context);
    this.popBean = popBean;
    this.context = context;
    // Runs inside the constructor, so every bound view it touches must already be set when
    // super(context) returns.
    startAnimations();
    // 禁止点外部关闭
    setOutSideDismiss(false);
    setBackPressEnable(false);
  }

  private void startAnimations() {
    Glide.with(context).load(popBean.getLeftImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPopSuccess3Me);
    Glide.with(context).load(popBean.getRightImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPopSuccess3She);
    tvPopSuccess3Des.setText(popBean.getContent());
    tvPopSuccess3Btn.setText(popBean.getButtonName());
    // 水平移动
    int wDim = DensityUtils.dip2px(context, 100);
    ObjectAnimator faceCardOneAnimator = ObjectAnimator.ofFloat(ivPopSuccess3Me, "translationX", 0,
      wDim);
    ObjectAnimator faceCardTwoAnimator = ObjectAnimator.ofFloat(ivPopSuccess3She, "translationX", 0,
      -wDim);
    AnimatorSet animatorSetTalk = new AnimatorSet();
    animatorSetTalk.playTogether(faceCardOneAnimator, faceCardTwoAnimator);
    // The set's 300 ms applies to both slide animators, so they start and finish together.
    animatorSetTalk.setDuration(300);
    animatorSetTalk.start();
    animatorSetTalk.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // The top image and the description become visible only when the slide ends, so they never
        // show before the avatars have met.
        tvPopSuccess3Top.setVisibility(View.VISIBLE);
        tvPopSuccess3Des.setVisibility(View.VISIBLE);
        // 垂直移动
        ObjectAnimator m = ObjectAnimator.ofFloat(tvPopSuccess3Top, "translationY", 0,
          DensityUtils.dip2px(context, 185));
        ObjectAnimator p = ObjectAnimator.ofFloat(tvPopSuccess3Des, "alpha", 0f, 1f);
        // The button fade gets its own 400 ms and starts only from the tip set's end callback, so
        // it follows the drop instead of overlapping it.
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
            // The button is made visible as its fade starts, when its alpha is already 0, so it
            // appears gradually.
            tvPopSuccess3Btn.setVisibility(View.VISIBLE);
          }

          @Override
          public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // The animated value is never read. The 200 ms run only produces repeated update
            // callbacks, which show the burst GIF and the glow.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 800);
            valueAnimator.setDuration(200);
            valueAnimator.start();
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
              @Override
              public void onAnimationUpdate(ValueAnimator animation) {
                // The glow's layout params are set back unchanged, which requests a new layout
                // pass before the glow is shown.
                ViewGroup.LayoutParams params = ivSuccess3Foguang.getLayoutParams();
                Glide.with(context).load(R.mipmap.gif_boom).into(ivBoom);
                ivBoom.setVisibility(View.VISIBLE);
                ivSuccess3Foguang.setLayoutParams(params);
                ivSuccess3Foguang.setVisibility(View.VISIBLE);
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


  @OnClick(R.id.tv_pop_success_3_btn)
  public void doNextStep() {
    String buttonUrl = popBean.getButtonUrl();
    // TextUtils.isEmpty treats both null and "" as empty. In either case the quick-select popup is
    // fetched and shown instead of opening a link.
    if (TextUtils.isEmpty(buttonUrl)) {
      // 为空，进入匹配
      QuickSelectPopup.fetchAndShow(getContext());
    } else {
      // 进入指定跳转链接
      WebSchemeHandler.handleSkipUrl(context, buttonUrl, false);
    }
    // The popup is closed after either branch, so the next screen or popup has already been
    // started when this one goes away.
    dismiss();
  }


  @Override
  public View onCreateContentView() {
    View v = createPopupById(R.layout.pop_buy_success_layout_3);
    ButterKnife.bind(this, v);
    return v;
  }


  public Handler getDecorHandler() {
    // Uses the decor view's handler when the window is attached. Before that getHandler returns
    // null, and a new Handler bound to the calling thread's looper is returned instead.
    Handler handler = ((Activity) context).getWindow().getDecorView().getHandler();
    return handler != null ? handler : new Handler();
  }
}
