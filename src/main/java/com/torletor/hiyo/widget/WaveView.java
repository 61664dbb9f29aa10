/*
 * Draws rings that spread from the view's centre, each growing from coreRadius toward maxRadius
 * while fading out. start runs a ticker Runnable that adds a WaveCircle, then reposts itself every
 * speed ms. Each spawn invalidates the view, and onDraw repaints every 10 ms while any circle is
 * alive. A WaveCircle stores only its creation time, so radius and alpha are computed at draw time
 * from its age, duration and the interpolator. stop, also called on detach, clears running so the
 * ticker ends and onDraw stops drawing rings.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.torletor.hiyo.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import util.DensityUtils2;

public class WaveView extends View {
    // 画笔
    private Paint paint;
    // 颜色
    private int color;
    /**
     * Gates both the ticker and onDraw; set only by start, cleared by stop.
     */
    private boolean running = false;
    // 半径 默认 50
    private int coreRadius;
    // 圆圈线宽
    private int circleStrokeWidth;


    // 动画持续时间
    private long duration = 2000;
    // 圆圈之间的扩散速度
    private int speed = 800;
    private long lastSpawnTime;


    // 圆圈最大半径
    private Integer maxRadius;
    // 动画加速器
    private Interpolator interpolator = new LinearInterpolator();

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        //初始化paint参数
        paint = new Paint();
        paint.setAntiAlias(true);//设置画笔的锯齿效果
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);

        // 初始化自定义参数
       TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaveView, defStyleAttr, defStyleRes);

        color = typedArray.getColor(R.styleable.WaveView_circleColor, ContextCompat.getColor(context, R.color.red_fd));
        coreRadius = typedArray.getDimensionPixelSize(R.styleable.WaveView_coreRadius, DensityUtils2.dp2px(context, 50.0));
        maxRadius = typedArray.getDimensionPixelSize(R.styleable.WaveView_maxRadius, DensityUtils2.dp2px(context, 100.0));
        // Keeps the growth range positive. The 50dp and 100dp defaults pass unchanged, while equal
        // or inverted values become coreRadius plus 8dp.
        if(maxRadius <= coreRadius){
            maxRadius = coreRadius + DensityUtils2.dp2px(context, 8.0);
        }
        circleStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.WaveView_circleStrokeWidth, 2);
        typedArray.recycle();
        paint.setStrokeWidth(circleStrokeWidth);

    }

    /**
     * 添加圆圈
     */
    private void spawnCircle() {
        long now = System.currentTimeMillis();
        // Keeps spawns at least speed ms apart even if two ticker posts are pending, as after a
        // quick stop and start.
        if (now - lastSpawnTime < speed) {
            return;
        }

        circles.add(new WaveCircle());
        invalidate();

        lastSpawnTime = now;
    }

    // 圆圈线宽
    public int getCircleStrokeWith() {
        return circleStrokeWidth;
    }

    public int getCoreRadius() {
        return coreRadius;
    }

    public long getDuration() {
        return duration;
    }

    public Paint.Style getPaintStyle() {
        return paint.getStyle();
    }

    // 圆圈之间的扩散速度
    public int getSpeed() {
        return speed;
    }

    // 是否运行
    public boolean isRunning() {
        return running;
    }

    // 开始run
    public void start() {
        if (!running) {
            running = true;
            // Runs the first tick immediately so a ring appears without waiting a full interval.
            ticker.run();
        }
    }

    // 停止
    public void stop() {
        running = false;
        invalidate();
    }

    @Override // 界面从屏幕消失stop()
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    // 扩散动画的数据
    private List<WaveCircle> circles = new ArrayList<>();

    /**
     * Once running is false it returns without reposting, which ends the chain.
     */
    private Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }

            spawnCircle();

            postDelayed(this, speed);
        }
    };

    @Override
    public void onDraw(Canvas canvas) {
        if (running) {
            Iterator<WaveCircle> iterator = circles.iterator();
            while (iterator.hasNext()) {
                WaveCircle circle = iterator.next();
                // Circles live for duration ms; older ones are removed through the iterator, which
                // permits removal during the loop.
                long age = System.currentTimeMillis() - circle.getCreatedAt();
                if (age < duration) {
                    paint.setColor(color);
                    paint.setAlpha(circle.getAlpha());
                    canvas.drawCircle(getWidth() / 2, getHeight() / 2, circle.getRadius(), paint);
                } else {
                    iterator.remove();
                }
            }

            // 在下一帧绘制，只要动画没停
            if (circles.size() > 0) {
                // The frame loop ends when the list empties and is restarted by the invalidate in
                // spawnCircle.
                postInvalidateDelayed(10);
            }
        } else {
            // 动画停止后绘制半径coreRadius的圆
            paint.setColor(Color.TRANSPARENT);
            // The paint colour is fully transparent, so a stopped view shows no ring.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, coreRadius, paint);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        int height = getHeight();
        int width = getWidth();
        // Caps maxRadius at half the shorter side, for example 100 for a 300 by 200 view. It can
        // only lower the value.
        int radius = width > height ? height / 2 : width / 2;
        if (maxRadius > radius) {
            maxRadius = radius;
        }
    }

    public void setCircleStrokeWith(int strokeWidth) {
        circleStrokeWidth = strokeWidth;
        paint.setStrokeWidth(strokeWidth);
    }

    public void setColor(int color) {
        this.color = color;
    }

    // 半径coreRadius
    public void setCoreRadius(int imageRadius) {
        this.coreRadius = imageRadius;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }


    public void setImageRadius(int coreR) {
        this.coreRadius = coreR;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        // WaveCircle calls the interpolator on every read, so null falls back to linear.
        if (interpolator == null) {
            this.interpolator = new LinearInterpolator();
        }
    }

    // 设置圆圈最大半径
    public void setMaxRadius(int maxR) {
        this.maxRadius = maxR;
    }

    public void setPaintStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    // 圆圈之间的扩散速度
    public void setSpeed(int speed) {
        // Used both as the spawn throttle and the ticker delay, in milliseconds.
        this.speed = speed;
    }

    // 画笔线宽
    public void setStrokeWidth(int strokeWidth) {
        paint.setStrokeWidth(strokeWidth);
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    /**
     * Because radius and alpha are derived when read, changing duration, radii or the interpolator
     * also affects circles already on screen.
     */
    public class WaveCircle {
        private long createdAt;

        public WaveCircle() {
            createdAt = System.currentTimeMillis();
        }

        long getCreatedAt() {
            return createdAt;
        }

        public int getAlpha() {
            long age = System.currentTimeMillis() - createdAt;
            // With linear interpolation and 2000 ms duration, age 500 gives fraction 0.25 and
            // alpha (int)(0.75 × 255) = 191.
            float fraction = age * 1.0f / duration;
            fraction = interpolator.getInterpolation(fraction);
            float alpha = 1.0f - fraction;
            if (alpha < 0.0f) {
                alpha = 0.0f;
            } else if (alpha > 1.0f) {
                alpha = 1.0f;
            }
            return (int) (alpha * 255);
        }

        public float getRadius() {
            long age = System.currentTimeMillis() - createdAt;
            float value = age * 1.0f / duration;
            float interpolation = 0;
            // The age fraction is clamped before interpolation and the result again below, so the
            // radius stays within coreRadius to maxRadius. For example, core 50, max 100 and
            // fraction 0.25 under linear give 62.5.
            if (value < 0) {
                interpolation = interpolator.getInterpolation(0);
            } else if (value > 1) {
                interpolation = interpolator.getInterpolation(1);
            } else {
                interpolation = interpolator.getInterpolation(value);
            }
            float currentRadius = coreRadius;
            if (interpolation < 0.0f) {
                currentRadius = coreRadius + (maxRadius - coreRadius) * 0.0f;
            } else if (interpolation > 1.0f) {
                currentRadius = coreRadius + (maxRadius - coreRadius) * 1.0f;
            } else {
                currentRadius = coreRadius + (maxRadius - coreRadius) * interpolation;
            }
            return currentRadius;
        }
    }

}
