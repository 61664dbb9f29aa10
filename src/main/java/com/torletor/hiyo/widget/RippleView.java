/*
 * Draws concentric circles that grow out from the view's centre, each a ripple that starts at
 * radius 0. A new ripple is added once the newest one has grown past a spacing, and ripples are
 * dropped once they pass the edge. Attributes are read once in the constructor. initRipple then
 * builds the paint, seeds the first ripple and turns the spacing into pixels. Each onDraw moves
 * every ripple one step and calls invalidate, so the view keeps redrawing while it is shown. The
 * size comes from onMeasure, and the ripples use it to find the centre and how far they may grow.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.torletor.hiyo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Des : 水波纹
 */

public class RippleView extends View {

    private Context context;

    /**
     * Ripples ordered oldest to newest, so the last element is always the one checked against the
     * spacing.
     */
    private List<RippleCircle> ripples;

    private float viewWidth;
    private float viewHeight;

    private Paint paint;

    /**
     * Set and read only in drawRipplesScaled.
     */
    private int maxRadius;

    private int color;
    /**
     * Pixels added to every ripple's radius per frame.
     */
    private int speed;
    /**
     * Read in dp from the attributes and overwritten with pixels in initRipple, so it must not be
     * converted again.
     */
    private int spacing;
    private boolean fill;
    private boolean fade;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.mRippleView);

        // The defaults are blue, speed 1, spacing 10, no fill and no fade.
        color = ta.getColor(R.styleable.mRippleView_mrv_color, Color.BLUE);
        speed = ta.getInt(R.styleable.mRippleView_mrv_speed, 1);
        spacing = ta.getInt(R.styleable.mRippleView_mrv_spacing, 10);
        fill = ta.getBoolean(R.styleable.mRippleView_mrv_fill, false);
        fade = ta.getBoolean(R.styleable.mRippleView_mrv_fade, false);

        ta.recycle();

        initRipple();
    }

    private void initRipple() {
        context = getContext();

        paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(DensityUtils.dip2px(context, 1));
        paint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);

        ripples = new ArrayList<>();
        // Seed ripple at radius 0 and full opacity; without it the list stays empty and no ripple
        // is ever added.
        ripples.add(new RippleCircle(0, 255));

        spacing = DensityUtils.dip2px(context, spacing);

        setBackgroundColor(Color.TRANSPARENT);
    }

    private void drawRipples(Canvas canvas) {
        canvas.save();
        for (int i = 0; i < ripples.size(); i++) {
            RippleCircle rippleCircle = ripples.get(i);
            paint.setAlpha(rippleCircle.alpha);
            // Centred in the measured area; the stroke width is taken off the radius.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, rippleCircle.radius - paint.getStrokeWidth(), paint);
            int radius = rippleCircle.radius;
            // Only the width limits growth, so in a tall view ripples vanish before reaching the
            // top and bottom.
            if (radius > viewWidth / 2) {
                ripples.remove(i);
            } else {
                if (fade) {
                    // Alpha falls linearly to 0 at half the width: with viewWidth 240 and radius
                    // 60, 255 - 255/120*60 = 127.5, cast to 127.
                    rippleCircle.alpha = (int) ((double) 255 - ((double) 255 / ((double) viewWidth / 2) * (double) radius));
                }
                rippleCircle.radius = radius + speed;
            }
        }

        // start a new ripple once the newest one has moved far enough out
        if (ripples.size() > 0) {
            if (ripples.get(ripples.size() - 1).radius > spacing) {
                ripples.add(new RippleCircle(0, 255));
            }
        }

        // Asking for another frame from inside the draw pass is what keeps the animation running.
        invalidate();
        canvas.restore();
    }

    private void drawRipplesScaled(Canvas canvas) {
        canvas.save();
        // Half the diagonal, so ripples reach the corners: a 300x400 view gives sqrt(250000)/2 =
        // 250.
        maxRadius = (int) (Math.sqrt(viewHeight * viewHeight + viewWidth * viewWidth) / 2);
        for (int i = 0; i < ripples.size(); i++) {
            RippleCircle rippleCircle = ripples.get(i);
            paint.setAlpha(rippleCircle.alpha);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, rippleCircle.radius - paint.getStrokeWidth(), paint);
            int radius = rippleCircle.radius;
            if (radius > maxRadius) {
                ripples.remove(i);
            } else {
                // Fades on every frame, not only when fade is set, reaching alpha 0 at maxRadius.
                rippleCircle.alpha = (int) ((double) 255 - ((double) 255 / (double) maxRadius * (double) radius));
                rippleCircle.radius = radius + 1;
            }
        }

        if (ripples.size() > 0) {
            // Each ripple grows by exactly 1 per frame, so the newest one equals 50 on exactly one
            // frame.
            if (ripples.get(ripples.size() - 1).radius == 50) {
                ripples.add(new RippleCircle(0, 255));
            }
        }

        invalidate();
        canvas.restore();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRipples(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // width
        viewWidth = widthMode == MeasureSpec.EXACTLY ? widthSize : DensityUtils.dip2px(context, 120);
        // height
        viewHeight = heightMode == MeasureSpec.EXACTLY ? heightSize : DensityUtils.dip2px(context, 120);

        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }

    /**
     * Radius is in pixels; alpha is the 0-255 value handed to Paint.setAlpha.
     */
    public class RippleCircle {
        public int radius;
        public int alpha;

        public RippleCircle(int radius, int alpha) {
            this.radius = radius;
            this.alpha = alpha;
        }
    }
}
