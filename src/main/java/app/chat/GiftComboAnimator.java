/*
 * Shows one animated row per gift id in the given container and counts repeated sends of the same
 * gift as a combo. comboCounts is the shared state: show raises the total for an id, and the
 * animation chain compares the number already displayed against that total. A new row slides in
 * from the left and bounces its count. After each step, checkAndPlay either bounces the next
 * number or waits 800 ms for more sends. When none arrive, the row shrinks, slides out and is
 * removed, and the id's entry is reset.
 */
package app.chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.Shader;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.torletor.hiyo.R;
import com.torletor.hiyo.model.GiftVoBean;

import java.util.HashMap;
import java.util.Map;

import image.ImageLoader;
import util.SpanBuilder;

public class GiftComboAnimator {

    /**
     * new Handler() binds to the constructing thread's Looper, so construction needs a thread that
     * has one; it carries the 800 ms delayed checks.
     */
    private Handler handler;
    private Activity activity;
    private LinearLayoutCompat container;
    /**
     * Negative full physical screen width, since getRealSize includes system bars. Translating a
     * row by it moves the row a whole screen width to the left, the start and end point of the
     * slide animations.
     */
    private int offscreenX;
    private @ColorInt
    int startColor;
    private @ColorInt
    int endColor;

    //保存礼物id和连击次数
    private Map<String, Integer> comboCounts;

    public GiftComboAnimator(@NonNull Activity activity, @NonNull LinearLayoutCompat container) {
        this.activity = activity;
        this.container = container;
        this.comboCounts = new HashMap<>();
        this.handler = new Handler();

        startColor = ContextCompat.getColor(Utils.getApp(), R.color.color_ffc229);
        endColor = ContextCompat.getColor(Utils.getApp(), R.color.color_ff6e2d);

        Point screenSize = new Point();
        // 获取真实屏幕尺寸 , 需要 API 大于 17(4.2) , 如果需要兼容 4.2 以前的版本 ,
        // 需要经过计算获取
        activity.getWindowManager().getDefaultDisplay().getRealSize(screenSize);
        offscreenX = screenSize.x * -1;
    }

    /**
     * A missing or null entry means no row for this id is on screen, so only then is a row
     * inflated. While a row is animating, further calls only raise the total, which the running
     * chain picks up. For example, three quick sends give a total of 3 with a single row.
     */
    public void show(GiftVoBean bean) {
        if (bean == null) {
            return;
        }

        Integer combo = comboCounts.get(bean.getId());
        if (combo == null) {
            // 允许连击
            comboCounts.put(bean.getId(), 1);
            // Inflation runs off the main thread with a null parent and its callback arrives on
            // the main thread, so bindView has to set the layout params itself.
            new AsyncLayoutInflater(container.getContext()).inflate(R.layout.item_gift_anim_layout, null, (view, resid, parent) -> {
                onViewInflated(bean, view, resid, parent);
            });

        } else {
            comboCounts.put(bean.getId(), combo + 1);
        }
    }

    private void onViewInflated(GiftVoBean bean, View view, int resid, ViewGroup parent) {
        // release nulls activity, so an inflation that finishes after release adds no row.
        if (activity == null) {
            return;
        }
        bindView((ConstraintLayout) view, bean);
    }

    private void bindView(ConstraintLayout container, GiftVoBean bean) {
        container.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The parameter shadows the field: this.container is the list that receives the row, which
        // is added already translated off screen so that slideInAndBounce can move it from there
        // to 0.
        this.container.addView(container);
        container.setTranslationX(offscreenX);

        TextView giftName = container.findViewById(R.id.tv_gift_anim_name);
        ImageView giftImg = container.findViewById(R.id.iv_gift_anim_img);
        giftName.setText(activity.getString(R.string.gift_x_give_succeed, bean.getName()));
        ImageLoader.with(activity).load(bean.getNormalUrl()).into(giftImg);

        //显示礼物和扩大
        Integer count = comboCounts.get(bean.getId());
        // The total is read at bind time, so sends made during inflation show at once: three sends
        // before inflation finishes start the row at ×3.
        slideInAndBounce(container, bean, count != null ? count : 1);
    }


    /**
     * barrageCount is the number now displayed, and the chain continues counting from it.
     */
    private void slideInAndBounce(ConstraintLayout container, GiftVoBean bean, int barrageCount) {
        TextView giftAmount = container.findViewById(R.id.tv_gift_anim_amount);
        SpanBuilder builder = new SpanBuilder();
        builder.append("×", 1.0f).append(String.valueOf(barrageCount), 1.5f);
        giftAmount.setText(builder.build());

        // Vertical gradient over the text height: startColor fills the top 70 percent, then blends
        // to endColor at the bottom, and CLAMP keeps the edge colors beyond that span.
        Shader linearGradient1 = new LinearGradient(0, 0, 0, giftAmount.getPaint().getTextSize(), new int[]{startColor, endColor},
                new float[]{0.7f, 1.0f}, Shader.TileMode.CLAMP);
        giftAmount.getPaint().setShader(linearGradient1);
        giftAmount.invalidate();

        // 平移效果
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(container, View.TRANSLATION_X, offscreenX, 0);
        animator1.setDuration(800);

        // 缩放效果
        ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(giftAmount, PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.5f, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.5f, 1.0f));
        animator2.setDuration(300);

        AnimatorSet animatorSet = new AnimatorSet();
        // The bounce starts only after the 800 ms slide ends, and the end listener fires after
        // both have finished.
        animatorSet.playSequentially(animator1, animator2); // 顺序播放

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                checkAndPlay(container, bean, barrageCount);
            }
        });

        animatorSet.start();
    }

    /**
     * Same text and shader setup as slideInAndBounce but without the slide, for a row that is
     * already on screen.
     */
    private void playBounce(ConstraintLayout container, GiftVoBean bean, final int barrageCount) {
        final TextView giftAmount = container.findViewById(R.id.tv_gift_anim_amount);
        SpanBuilder builder = new SpanBuilder();
        builder.append("×", 1.0f).append(String.valueOf(barrageCount), 1.5f);
        giftAmount.setText(builder.build());

        Shader linearGradient1 = new LinearGradient(0, 0, 0, giftAmount.getPaint().getTextSize(), new int[]{startColor, endColor},
                new float[]{0.7f, 1.0f}, Shader.TileMode.CLAMP);
        giftAmount.getPaint().setShader(linearGradient1);
        giftAmount.invalidate();

        // 缩放效果
        ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(giftAmount, PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.5f, 1.0f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.5f, 1.0f));
        animator2.setDuration(300);

        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                checkAndPlay(container, bean, barrageCount);
            }
        });
        animator2.start();
    }

    /**
     * Compares the next number with the current total. For example, after showing ×1 with a total
     * of 1, 2 > 1, so it waits 800 ms. If a second send arrives meanwhile, the delayed check finds
     * 2 <= 2 and bounces ×2.
     */
    private void checkAndPlay(ConstraintLayout container, GiftVoBean bean, int barrageCount) {

        //判断是否有礼物连接次数剩余没有展示
        Integer c2 = comboCounts.get(bean.getId());
        // A missing entry is read as a total of 1.
        if (c2 == null) {
            c2 = 1;
        }
        //每次连击+1，重新播放
        int chainCount = barrageCount + 1;
        if (chainCount <= c2) {
            playBounce(container, bean, chainCount);
        } else {
            //延迟检测是否真完全完成连击
            handler.postDelayed(() -> onDelayedCheck(bean, chainCount, container), 800);
        }
    }

    /**
     * barrageCount is already the next number here, so it is bounced directly once the total has
     * reached it; otherwise the row leaves.
     */
    private void onDelayedCheck(GiftVoBean bean, int barrageCount, ConstraintLayout container) {
        Integer c = comboCounts.get(bean.getId());
        if (c == null) {
            c = 1;
        }
        //如果延迟检测后发现判断是否有礼物连接次数剩余没有展示
        if (barrageCount <= c) {//如果有就继续播放连击
            playBounce(container, bean, barrageCount);
        } else {//如果没有，播放退出连击界面
            playExitAnimation(container, bean, barrageCount);
        }
    }

    /**
     * Shrinks the count over 200 ms, then slides the row out over 500 ms. Sends made during the
     * exit are caught in the end listener: if the total has reached barrageCount, the row slides
     * back in showing that number, and otherwise the entry is reset and the row removed.
     */
    private void playExitAnimation(ConstraintLayout container, GiftVoBean bean, int barrageCount) {
        TextView giftAmount = container.findViewById(R.id.tv_gift_anim_amount);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(giftAmount, PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.1f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.1f));
        animator.setDuration(200);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(container, View.TRANSLATION_X, 0, offscreenX);
        animator2.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animator, animator2); // 顺序播放

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                Integer c = comboCounts.get(bean.getId());
                if (c == null) {
                    c = 1;
                }
                // The reset below stores null instead of removing the key. show's get still
                // returns null for it, so the next send of this gift inflates a fresh row.
                if (barrageCount <= c) {
                    slideInAndBounce(container, bean, barrageCount);
                } else {
                    // 重置
                    comboCounts.put(bean.getId(), null);
                    //滑动动画结束后将View移除
                    GiftComboAnimator.this.container.removeView(container);
                }
            }
        });

        animatorSet.start();
    }

    /**
     * Clears the totals, drops pending delayed checks and removes every row. Nulling activity
     * makes pending inflations return before binding.
     */
    public void release() {
        comboCounts.clear();
        handler.removeCallbacksAndMessages(null);
        container.removeAllViews();
        activity = null;
    }

}
