/*
 * Draws a ring whose coloured arc covers progress hundredths of a full turn, running clockwise
 * from the top over a grey full ring. setProgress clamps the value and redraws.
 * showProgressAnimation drives setProgress from a ValueAnimator over one second, so every frame
 * goes through the same clamp and invalidate.
 */
package com.torletor.hiyo.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that shows progress from 0 to 100 as an arc starting at the top, over a full ring in the
 * background colour. showProgressAnimation runs the arc from 0 up to the given value.
 */
public class CircleProgressView extends View {
    private static final int MAX_PROGRESS = 100;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private ValueAnimator animator;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both rings use a 4 dp stroke, for example 8 px at density 2; onDraw reads this width
        // back to inset the ring.
        float strokeWidth = 4 * context.getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(Color.parseColor("#EEEEEE"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FE5435"));
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    public void showProgressAnimation(int curProgress) {
        // Any running animation is cancelled first so that two animators never write progress at
        // once. The new animation always starts from 0, not from the current value.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(0, Math.max(0, Math.min(MAX_PROGRESS, curProgress)));
        animator.setDuration(1000);
        animator.addUpdateListener(animation -> setProgress((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke so the stroke stays inside the view: in a 100 px
        // view with an 8 px stroke, the oval spans 4 to 96.
        float half = progressPaint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, backgroundPaint);
        // The sweep is progress scaled to degrees: progress 25 gives 90°, a quarter turn from -90°
        // (the top) to 0° (the right).
        canvas.drawArc(oval, -90, 360f * progress / MAX_PROGRESS, false, progressPaint);
    }
}
