/*
 * Spawns small heart images at the bottom center of this layout at a fixed interval and animates
 * each one. A heart first fades in and grows, then flies along a curve to a random point on the
 * top edge, fading out as it goes, and is removed when its animation ends. startUpHearts and
 * startDownHearts run a self-reposting Runnable on a main-looper Handler and differ only in how
 * large the hearts grow. stopAnimating ends that loop but lets hearts already in flight finish.
 * Path endpoints use the size recorded in onMeasure, so the view must be measured before hearts
 * spawn.
 */
package com.torletor.hiyo.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.torletor.hiyo.R;
import com.torletor.hiyo.ui.mvvm.BaseVVCustomActivity;

import java.util.Random;

import com.torletor.hiyo.widget.LoveView.BezierEvaluator;

public class LovePopView extends RelativeLayout {
    /**
     * A single Random picks each heart's drawable, its interpolator and its path points.
     */
    private Random random = new Random();
    private RelativeLayout.LayoutParams heartParams;
    /**
     * The heart size is fixed in init; the view size is refreshed on every onMeasure.
     */
    private int viewWidth, heartWidth, viewHeight, heartHeight;
    private Interpolator linearInterpolator = new LinearInterpolator();
    private Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private Interpolator decelerateInterpolator = new DecelerateInterpolator();
    private Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
    /**
     * Filled in init with four entries and indexed by random.nextInt(4), which yields 0 to 3.
     */
    private Interpolator[] interpolators;
    private Drawable heartRedDrawable, heartPurpleDrawable;
    /**
     * The array has three slots but only indexes 0 and 1 are filled; the spawn methods pick with
     * nextInt(2), so they only ever read those two.
     */
    private Drawable[] heartDrawables;
    /**
     * The spawn loop lives on this handler, so removeCallbacksAndMessages(null) in stopAnimating
     * is enough to end it.
     */
    private Handler handler;
    /**
     * Gap between spawns in milliseconds. Each heart lives 2000ms growing plus 2000ms on its path,
     * so about 4000 / 600 ≈ 7 hearts are on screen at once.
     */
    private long duration = 600;
    private Context context;
    /**
     * Stays null unless a constructor that takes an AttributeSet received a BaseVVCustomActivity.
     */
    private Lifecycle lifecycle;

    /**
     * Every constructor calls init(), so the handler and drawable and interpolator arrays are set.
     */
    public LovePopView(Context context) {
        // This constructor registers no lifecycle observer, so the caller has to stop the loop
        // itself.
        super(context);
        // The context must be stored before init, because init passes it to dip2px.
        this.context = context;
        init();
    }

    public LovePopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (context instanceof BaseVVCustomActivity){
            lifecycle = ((BaseVVCustomActivity) context).getLifecycle();
            // Ties the spawn loop to the activity: stop and destroy events both end it.
            lifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    // The observer removes itself on destroy. It uses the static getLifecycle
                    // because inside this anonymous class, this refers to the observer.
                    if (event == Lifecycle.Event.ON_DESTROY){
                        getLifecycle(LovePopView.this).removeObserver(this);
                        stopAnimating();
                    }
                    // On stop only the loop is cancelled; nothing here restarts it, so a caller
                    // must call a start method again.
                    if (event == Lifecycle.Event.ON_STOP){
                        stopAnimating();
                    }
                }
            });
        }

        init();
    }

    public LovePopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        if (context instanceof BaseVVCustomActivity){
            lifecycle = ((BaseVVCustomActivity) context).getLifecycle();
            // Same lifecycle hookup as in the two-argument constructor.
            lifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY){
                        getLifecycle(LovePopView.this).removeObserver(this);
                        stopAnimating();
                    }
                    if (event == Lifecycle.Event.ON_STOP){
                        stopAnimating();
                    }
                }
            });
        }
        init();
    }

    private void spawnUpHeart() {
        // Each heart is a new ImageView. All hearts share heartParams, so they start at the same
        // bottom-center spot.
        ImageView iv = new ImageView(getContext());
        iv.setImageDrawable(heartDrawables[random.nextInt(2)]);
        iv.setLayoutParams(heartParams);
        addView(iv);
        Animator set = createUpAnimator(iv);
        // Removing the view when its animation ends keeps finished hearts from piling up as
        // children.
        set.addListener(new HeartEndListener(iv));
        set.start();

    }

    private void spawnDownHeart() {
        ImageView iv = new ImageView(getContext());
        iv.setImageDrawable(heartDrawables[random.nextInt(2)]);
        iv.setLayoutParams(heartParams);
        addView(iv);
        Animator set = createDownAnimator(iv);
        set.addListener(new HeartEndListener(iv));
        set.start();

    }

    private Animator createUpAnimator(View target) {


        AnimatorSet growAnim = createFadeAnimator(target);

        ValueAnimator bezierValueAnimator = createPathAnimator(target);
        //整个爱心动画集合
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(growAnim);
        // This second call sets the order: grow first, then path, for 4000ms in total.
        set.playSequentially(growAnim, bezierValueAnimator);
        //添加插值器，这里随机选4种中的一种
        set.setInterpolator(interpolators[random.nextInt(4)]);
        //为动画绑定view
        set.setTarget(target);
        return set;
    }

    private Animator createDownAnimator(View target) {


        //让爱心从无到有
        AnimatorSet growAnim = createFadeScaleAnimator(target);
        ValueAnimator bezierValueAnimator = createPathAnimator(target);
        //整个爱心动画集合
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(growAnim);
        set.playSequentially(growAnim, bezierValueAnimator);
        //添加插值器，这里随机选4种中的一种
        set.setInterpolator(interpolators[random.nextInt(4)]);
        //为动画绑定view
        set.setTarget(target);
        return set;
    }

    /**
     * 这里采用的是路径动画，从屏幕底端上升到随机的某一点
     */
    private ValueAnimator createPathAnimator(View target) {

        // 初始化一个BezierEvaluator
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierEvaluator(
                        createRandomPoint(2), createRandomPoint(1)),
                new PointF((viewWidth - heartWidth) / 2, viewHeight - heartHeight),
                new PointF(random.nextInt(getWidth()), 0));

        valueAnimator.addUpdateListener(new HeartUpdateListener(target));
        valueAnimator.setTarget(target);
        // The path phase takes 2000ms, the same as the grow phase before it.
        valueAnimator.setDuration(2000);
        return valueAnimator;
    }

    public class HeartUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private View heartView;

        public HeartUpdateListener(View v) {
            this.heartView = v;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            // The animated value is the PointF the evaluator produced for the current fraction.
            PointF pointF = (PointF) valueAnimator.getAnimatedValue();
            heartView.setX(pointF.x);
            heartView.setY(pointF.y);
            // Alpha falls from 1 to 0 along the path, so each heart is fully transparent when it
            // is removed.
            heartView.setAlpha(1 - valueAnimator.getAnimatedFraction());
        }
    }

    public class HeartEndListener extends AnimatorListenerAdapter {
        private View target;

        public HeartEndListener(View iv) {
            this.target = iv;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // removeView is called on the enclosing LovePopView, the parent added in the spawn
            // methods.
            removeView(target);
        }
    }

    private AnimatorSet createFadeAnimator(View target) {
        // Alpha and both scales go from 0.2 to 1 together over 2000ms.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0.2f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, .2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, .2f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(2000);
        //设置插值器
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(alpha, scaleX, scaleY);
        set.setTarget(target);
        return set;
    }

    private AnimatorSet createFadeScaleAnimator(View target) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0.2f, 1f);
        // Same as createFadeAnimator except that the heart grows to twice its size.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, .2f, 2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, .2f, 2f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(2000);
        //设置插值器
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(alpha, scaleX, scaleY);
        set.setTarget(target);
        return set;
    }

    private PointF createRandomPoint(int num) {
        PointF pointF = new PointF();
        // viewWidth and viewHeight must be over 30, or nextInt gets a non-positive bound and
        // throws IllegalArgumentException.
        pointF.x = random.nextInt(viewWidth - 30);
        // Dividing by num pulls the point upward. With viewHeight 900 and num 2, nextInt(870) / 2
        // falls in [0, 434].
        pointF.y = random.nextInt(viewHeight - 30) / num;
        return pointF;
    }

    private void init() {
        // A main-looper handler keeps spawns and view additions on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        heartDrawables = new Drawable[3];
        heartRedDrawable = getResources().getDrawable(R.mipmap.icon_heart_red);
        heartPurpleDrawable = getResources().getDrawable(R.mipmap.icon_heart_purple);
        heartDrawables[0] = heartRedDrawable;
        heartDrawables[1] = heartPurpleDrawable;
        heartHeight = DensityUtils.dip2px(context, 10);
        heartWidth = DensityUtils.dip2px(context, 10);
//        新建一个爱心大小的布局参数
        heartParams = new RelativeLayout.LayoutParams(heartWidth, heartHeight);
//        设置布局参数的对齐方式
        heartParams.addRule(CENTER_HORIZONTAL, TRUE);
        // Centered horizontally and pinned to the bottom, so each heart is laid out at the
        // bottom-center start spot.
        heartParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        interpolators = new Interpolator[4];
        interpolators[0] = linearInterpolator;
        interpolators[1] = accelerateInterpolator;
        interpolators[2] = decelerateInterpolator;
        interpolators[3] = accelerateDecelerateInterpolator;
    }

    public void startUpHearts() {
        // Stopping first ensures that only one spawn loop runs at a time, even when a start method
        // is called twice.
        stopAnimating();
        handler.post(new Runnable() {
            @Override
            public void run() {
                spawnUpHeart();
                // The Runnable reposts itself every duration ms until stopAnimating clears the
                // handler.
                handler.postDelayed(this, duration);
            }
        });
    }

    public void startDownHearts() {
        stopAnimating();
        handler.post(new Runnable() {
            @Override
            public void run() {
                spawnDownHeart();
                handler.postDelayed(this, duration);
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The recorded size is read each time a heart's path and random points are built.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //拿到爱心区域的大小
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    public void stopAnimating() {
        // This clears only pending spawns; animators already started run to their end and remove
        // their own views.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Static accessors expose the lifecycle, handler, duration and single spawns to code holding
     * an instance. The lifecycle observer uses getLifecycle.
     */
    public static Lifecycle getLifecycle(LovePopView lovePopView) {
        return lovePopView.lifecycle;
    }

    public static void triggerUpHeart(LovePopView lovePopView) {
        lovePopView.spawnUpHeart();
    }

    public static long getDuration(LovePopView lovePopView) {
        return lovePopView.duration;
    }

    public static Handler getHandler(LovePopView lovePopView) {
        return lovePopView.handler;
    }

    public static void triggerDownHeart(LovePopView lovePopView) {
        lovePopView.spawnDownHeart();
    }

}
