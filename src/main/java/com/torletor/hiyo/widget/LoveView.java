/*
 * Animates small heart images that rise from the bottom centre of this layout along random cubic
 * Bezier curves and then remove themselves. Each addFlyView call adds one ImageView and plays a
 * short fade-and-grow burst. A wave phase follows, in which BezierEvaluator supplies the positions
 * and an update listener fades and shrinks the image. startFlying can repeat this on a main-thread
 * handler every intervalDuration until stopFlying, detaching or hiding clears that handler. Path
 * bounds come from viewWidth and viewHeight, and setters change sizes, durations, drawables and
 * interpolators for animations built afterward.
 */
package com.torletor.hiyo.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.torletor.hiyo.R;

import java.util.Random;

import util.DensityUtils2;

public class LoveView extends RelativeLayout {

    private Context context;
    /**
     * One LayoutParams object is shared by every fly view, and its width and height also feed the
     * path's start point and first control point.
     */
    private RelativeLayout.LayoutParams flyLayoutParams; //每个飞行View的布局参数
    /**
     * Bound to the main looper and used only for the repeating add loop, so clearing all its
     * callbacks ends that loop without touching animations already running.
     */
    private Handler handler;

    /**
     * Exactly ten slots: addFlyView picks an index from 0 to 9, and setFlyDrawables only accepts
     * an array of that length.
     */
    private Drawable[] flyDrawables = new Drawable[10];     //每个部分的Drawable
    /**
     * Each wave animation picks one of these at random; setInterpolates can make this null, and
     * then a linear interpolator is used.
     */
    private Interpolator[] interpolators = new Interpolator[4];     // 不同的插值器

    /**
     * Path bounds in pixels, starting at 120dp; onMeasure replaces them with the measured size, so
     * values from setBoundSize last only until the next measure pass.
     */
    private int viewWidth;     // View的宽度
    private int viewHeight;
    private long intervalDuration = 1800;     //添加飞行View的间隔时间
    private long rushDuration = 100;     // 一开始爆炸的时间，也就是渐变包括缩放的时间
    private long waveDuration = 2800;     //波浪过程的时间

    public LoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        init();
    }

    private void init() {
        viewWidth = DensityUtils2.dpToPx(getContext(), 120);
        viewHeight = DensityUtils2.dpToPx(getContext(), 120);

        //初始化drawable的资源
        flyDrawables[0] = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.icon_message_heart_0);
        flyDrawables[1] = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.icon_message_heart_1);
        flyDrawables[2] = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.icon_message_heart_2);
        flyDrawables[3] = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.icon_message_heart_3);
        flyDrawables[4] = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.icon_message_heart_4);
        flyDrawables[5] = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.icon_message_heart_5);
        flyDrawables[6] = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.icon_message_heart_6);
        flyDrawables[7] = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.icon_message_heart_7);
        flyDrawables[8] = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.icon_message_heart_8);
        flyDrawables[9] = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.icon_message_heart_9);

        interpolators[0] = new AccelerateDecelerateInterpolator();
        interpolators[1] = new AccelerateInterpolator();
        interpolators[2] = new DecelerateInterpolator();
        interpolators[3] = new LinearInterpolator();

        //飞行View的宽和高
        int flyViewLayoutWidth = DensityUtils2.dpToPx(getContext(), 18);
        int flyViewLayoutHeight = DensityUtils2.dpToPx(getContext(), 18);
        // These rules place each fly view at the bottom centre, but during flight setX and setY
        // override that placement.
        flyLayoutParams = new RelativeLayout.LayoutParams(flyViewLayoutWidth, flyViewLayoutHeight);
        flyLayoutParams.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);    //底部居中
        flyLayoutParams.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    }


    //添加一个飞行View
    public void addFlyView() {
        final ImageView imageView = new ImageView(context);   //创建飞行View
        imageView.setLayoutParams(flyLayoutParams);
        // Each call draws a new random index from 0 to 9, so the same Drawable instance can be
        // shown by several hearts at once.
        imageView.setImageDrawable(flyDrawables[new Random().nextInt(10)]);
        this.addView(imageView);        //添加View
        AnimatorSet animatorSet = createFlyAnimator(imageView);     //得到动画集合
        animatorSet.start();
        // Removing the view on both end and cancel keeps finished hearts from piling up as
        // children of this layout.
        animatorSet.addListener(new AnimatorListenerAdapter() {     //动画执行完需要回收资源
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                LoveView.this.removeView(imageView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                LoveView.this.removeView(imageView);
            }
        });
    }


    //开始动画，如果isRandom=true，就按间隔时间循环添加
    public void startFlying(boolean isRandom) {
        if (isRandom) {
            // Clearing earlier callbacks first keeps repeated calls from running several loops at
            // once.
            stopFlying();
            Runnable action = new Runnable() {
                @Override
                public void run() {
                    // The runnable re-posts itself, so the first heart appears at once and each
                    // later one comes intervalDuration after the previous; a changed interval
                    // applies from the next post.
                    addFlyView();
                    handler.postDelayed(this, intervalDuration);
                }
            };
            handler.post(action);
        } else {
            addFlyView();
        }
    }


    //结束动画，即清空Handler
    public void stopFlying() {
        // Removes every pending callback of this view's handler, ending the loop, while hearts
        // already in flight finish their animations.
        handler.removeCallbacksAndMessages(null);
    }

    //view消失的时候停止动画
    @Override
    public void onDetachedFromWindow() {
        Log.e("LoveView", "onVisibilityChanged==onDetachedFromWindow");
        super.onDetachedFromWindow();
        // Stopping on detach keeps the handler from adding views to a layout that is no longer
        // attached to a window.
        stopFlying();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Checks this view's own visibility rather than the argument, so it stops only when this
        // view is INVISIBLE or GONE; the loop does not restart when the view is shown again.
        if (getVisibility() != VISIBLE) {
            stopFlying();
            Log.e("LoveView", "onVisibilityChanged==Visiable==  " + visibility);
        }
    }

    //创建飞起来的动画
    private AnimatorSet createFlyAnimator(final ImageView imageView) {
        // Burst phase: alpha goes from 0.3 to 1 and scale from 0.2 to 1, all over rushDuration
        // (100 ms by default).
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(imageView, "alpha", 0.3f, 1.0f);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(imageView, "scaleX", 0.2f, 1.0f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(imageView, "scaleY", 0.2f, 1.0f);
        AnimatorSet rushAnimatorSet = new AnimatorSet();
        rushAnimatorSet.playTogether(alphaAnim, scaleXAnim, scaleYAnim);
        rushAnimatorSet.setDuration(rushDuration);

        ValueAnimator flyAnimator = createWaveAnimator(imageView);
        AnimatorSet waveAnimatorSet = new AnimatorSet();
        // The wave starts only after the burst ends, so one heart's flight lasts rushDuration plus
        // waveDuration, 2900 ms by default.
        waveAnimatorSet.playSequentially(rushAnimatorSet, flyAnimator);
        waveAnimatorSet.setTarget(imageView);

        return waveAnimatorSet;
    }

    private ValueAnimator createWaveAnimator(final ImageView view) {
        PointF[] pointFArr = generatePathPoints(view);

        // Points 0 and 3 are the animated start and end values, while points 1 and 2 stay fixed in
        // the evaluator as the control points.
        ValueAnimator flyAnimator = ValueAnimator.ofObject(new BezierEvaluator(pointFArr[1], pointFArr[2]), pointFArr[0], pointFArr[3]);
        flyAnimator.addUpdateListener(animation -> updateFrame(view, animation));
        flyAnimator.setTarget(view);
        flyAnimator.setDuration(waveDuration);
        // A null array falls back to linear, a one-element array skips the random draw, and
        // otherwise one entry is chosen uniformly.
        Interpolator interpolator = interpolators == null ? new LinearInterpolator()
                : interpolators.length == 1 ? interpolators[0]
                : interpolators[new Random().nextInt(interpolators.length)];
        flyAnimator.setInterpolator(interpolator);
        return flyAnimator;
    }

    /**
     * 生成飞的路线，即贝塞尔曲线
     */
    private PointF[] generatePathPoints(ImageView view) {
        // Needs viewWidth and viewHeight of at least 2, because Random.nextInt throws for a bound
        // of zero or less. Example with a 300 by 300 bound and 48 px hearts: the start is (126,
        // 252), the first control point has x in [0, 300) and y in [48, 198), the second has y in
        // [150, 300), and the end has x in [0, 300) and y 0 at the top.
        PointF[] pointArr = new PointF[4];
        pointArr[0] = new PointF();  //初始坐标
        pointArr[0].x = (viewWidth - flyLayoutParams.width) / 2;
        pointArr[0].y = viewHeight - flyLayoutParams.height;

        //中心坐标
        int reusltCenterWidth = viewWidth / 2;
        int resultCenterHeight = viewHeight / 2;

        pointArr[1] = new PointF();     //第一个控制点
        int varX = new Random().nextInt(viewWidth);
        pointArr[1].x = varX;
        pointArr[1].y = new Random().nextInt(resultCenterHeight) + flyLayoutParams.height;

        pointArr[2] = new PointF();     //第二个控制点
        // The second control point goes on the opposite half from the first, so the curve bends
        // one way and then the other; for example, varX 200 against a centre of 150 puts its x in
        // [0, 150).
        if (varX >= reusltCenterWidth) {
            pointArr[2].x = new Random().nextInt(reusltCenterWidth);
        } else {
            pointArr[2].x = new Random().nextInt(reusltCenterWidth) + reusltCenterWidth;
        }
        pointArr[2].y = new Random().nextInt(resultCenterHeight) + resultCenterHeight;

        pointArr[3] = new PointF();     //最终坐标
        pointArr[3].x = new Random().nextInt(viewWidth);
        pointArr[3].y = 0;

        return pointArr;
    }

    /**
     * Runs on each wave frame: position comes from the evaluator, alpha falls from 1 to 0 and
     * scale from 1 to 0.3 with the animated fraction; at fraction 0.5, alpha is 0.5 and scale is
     * 0.65.
     */
    private static void updateFrame(ImageView view, ValueAnimator animation) {
        PointF pointF = (PointF) animation.getAnimatedValue();
        view.setX(pointF.x);
        view.setY(pointF.y);
        view.setAlpha(1 - animation.getAnimatedFraction());
        float factor = 1 - (animation.getAnimatedFraction() * 0.7f);
        view.setScaleX(factor);
        view.setScaleY(factor);
    }


    //设置每个小部分的大小
    public void setFlyViewSize(int width, int height) {
        // A value of zero or less leaves that dimension unchanged; the change is made on the
        // LayoutParams shared by all fly views and by the path calculation.
        if (width > 0) {
            flyLayoutParams.width = width;
        }
        if (height > 0) {
            flyLayoutParams.height = height;
        }
    }

    //设置动画边界的尺寸
    public void setBoundSize(int width, int height) {
        // A value of zero or less is ignored; onMeasure overwrites either value on the next
        // measure pass.
        if (width > 0) {
            viewWidth = width;
        }
        if (height > 0) {
            viewHeight = height;
        }
    }


    //设置动画的插值器
    public void setInterpolates(Interpolator[] interpolators) {
        // Copies at most four entries into the existing array, and slots beyond a shorter input
        // keep their earlier interpolators. Passing null clears the array so the wave uses linear
        // timing, and a later non-null call first allocates four empty slots.
        if (interpolators != null) {
            if (this.interpolators == null) {
                this.interpolators = new Interpolator[4];
            }
            for (int i = 0; i < interpolators.length; i++) {
                if (i >= this.interpolators.length) {
                    break;
                }
                this.interpolators[i] = interpolators[i];
            }
        } else {
            this.interpolators = null;
        }
    }

    //获取每个float view的高
    public int getFlyViewHeight() {
        return flyLayoutParams.height;
    }

    //获取每个float view的宽
    public int getFlyViewWidth() {
        return flyLayoutParams.width;
    }

    //获取添加飞行View的间隔时间
    public long getIntervalDuration() {
        return intervalDuration;
    }

    //获取动画的刚开始缩放的时间
    public long getRushDuration() {
        return rushDuration;
    }

    //获取飞的时间
    public long getWaveDuration() {
        return waveDuration;
    }


    //设置使用的drawable
    public void setFlyDrawables(Drawable[] flyDrawables) {
        // Ignored unless the array has exactly ten entries; a null entry keeps the drawable
        // already in that slot.
        if (flyDrawables != null && flyDrawables.length == 10) {
            for (int i = 0; i < flyDrawables.length; i++) {
                if (flyDrawables[i] != null) {
                    this.flyDrawables[i] = flyDrawables[i];
                }
            }
        }
    }


    //设置添加飞行View的间隔时间
    public void setIntervalDuration(long intervalDuration) {
        this.intervalDuration = intervalDuration;
    }


    //设置动画的刚开始缩放的时间
    public void setRushDuration(long rushDuration) {
        // Rush and wave durations are read when each heart's animator is built, so only hearts
        // added later use a new value.
        this.rushDuration = rushDuration;
    }

    //设置飞的时间
    public void setWaveDuration(long waveDuration) {
        this.waveDuration = waveDuration;
    }

    /**
     * Cubic Bezier from the animated start value to the end value through two fixed control
     * points, returning a new PointF for each frame.
     */
    public static class BezierEvaluator implements TypeEvaluator<PointF> {

        private PointF pointF1;
        private PointF pointF2;

        public BezierEvaluator(PointF pointF1, PointF pointF2) {
            this.pointF1 = pointF1;
            this.pointF2 = pointF2;
        }

        @Override
        public PointF evaluate(float time, PointF startValue,
                               PointF endValue) {
            // 根据贝塞尔曲线的函数关系依次求出起始点，控制点，终止点的x坐标与y坐标的对应关系
            float timeLeft = 1.0f - time;
            // With t the fraction and u = 1 - t, each coordinate is u³·P0 + 3u²t·P1 + 3ut²·P2 +
            // t³·P3. At t 0.5 the weights are 0.125, 0.375, 0.375 and 0.125, so y values 252, 100,
            // 200 and 0 give 31.5 + 37.5 + 75 + 0 = 144.
            PointF point = new PointF();//结果

            // 按照公式，总共4项
            point.x = timeLeft * timeLeft * timeLeft * (startValue.x)
                    + 3 * timeLeft * timeLeft * time * (pointF1.x)
                    + 3 * timeLeft * time * time * (pointF2.x)
                    + time * time * time * (endValue.x);
            point.y = timeLeft * timeLeft * timeLeft * (startValue.y)
                    + 3 * timeLeft * timeLeft * time * (pointF1.y)
                    + 3 * timeLeft * time * time * (pointF2.y)
                    + time * time * time * (endValue.y);
            return point;
        }
    }

}
