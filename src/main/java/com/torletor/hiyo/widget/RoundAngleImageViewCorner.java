/*
 * Draws an image view whose four corners are cut to quarter-ellipse arcs of roundWidth by
 * roundHeight pixels, which can be changed at runtime. init sets the sizes and creates a DST_OUT
 * mask paint. draw renders the image into an offscreen bitmap, erases the four corner regions and
 * copies the bitmap onto the real canvas. The setters store a new size and call invalidate, so the
 * next draw uses it.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torletor.hiyo.R;

/**
 * 图片的圆角和直角兼容
 */
public class RoundAngleImageViewCorner extends AppCompatImageView {

    private Context context;
    private Paint maskPaint;
    private Paint bitmapPaint;

    /**
     * Both default to 0, so without an attribute or a setter call no corner is cut; density
     * scaling leaves 0 unchanged.
     */
    private int roundWidth = 0;
    private int roundHeight = 0;


    public RoundAngleImageViewCorner(Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    public RoundAngleImageViewCorner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public RoundAngleImageViewCorner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // An attribute value is taken as pixels, and a missing attribute keeps 0.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageViewCorner);
            this.roundWidth = ta.getDimensionPixelSize(R.styleable.RoundAngleImageViewCorner_ric_roundWidth, this.roundWidth);
            this.roundHeight = ta.getDimensionPixelSize(R.styleable.RoundAngleImageViewCorner_ric_roundHeight, this.roundHeight);
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            this.roundWidth = (int) (this.roundWidth * density);
            this.roundHeight = (int) (this.roundHeight * density);
        }
        // Drawing with this opaque DST_OUT paint clears the bitmap to transparent under each
        // corner path.
        maskPaint = new Paint();
        maskPaint.setColor(0xFFFFFFFF);
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }

    /**
     * Cuts the area between the top-left corner and the ellipse centred at (roundWidth,
     * roundHeight); the arc runs counter-clockwise from its top point to its left point, where the
     * path began.
     */
    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, roundHeight);
        path.lineTo(0, 0);
        path.lineTo(roundWidth, 0);
        path.arcTo(new RectF(0, 0, 0 + roundWidth * 2, 0 + roundHeight * 2), -90, -90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    /**
     * Bottom-left cut: the oval covers the last 2 * roundHeight rows, and the arc runs from
     * (roundWidth, height) up to (0, height - roundHeight).
     */
    private void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - roundHeight);
        path.lineTo(0, getHeight());
        path.lineTo(roundWidth, getHeight());
        path.arcTo(new RectF(0, getHeight() - (roundHeight * 2), 0 + roundWidth * 2, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    /**
     * Top-right cut: the arc sweeps clockwise from (width - roundWidth, 0) to (width,
     * roundHeight).
     */
    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), roundHeight);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - roundWidth, 0);
        path.arcTo(new RectF(getWidth() - (roundWidth * 2), 0, getWidth(), 0 + (roundHeight * 2)), -90, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    /**
     * Example for a 100 by 80 view with sizes 10 by 20: the oval is (80, 40, 100, 80), and the
     * region is bounded by (90, 80), (100, 80), (100, 60) and the arc between those last and first
     * points.
     */
    private void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - roundWidth, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - roundHeight);
        path.arcTo(new RectF(getWidth() - roundWidth * 2, getHeight() - roundHeight * 2, getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        // A new view-sized ARGB_8888 bitmap is made on each draw so the erasing stays within the
        // image's pixels; a zero width or height cannot be used for it.
        Bitmap bmp = Bitmap.createBitmap(getWidth(),
                getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        super.draw(c);
        drawTopLeftCorner(c);
        drawBottomLeftCorner(c);
        drawTopRightCorner(c);
        drawBottomRightCorner(c);
        canvas.drawBitmap(bmp, 0, 0, bitmapPaint);
        // Freed right after copying because the next draw creates its own bitmap.
        bmp.recycle();
    }

    public int getRoundHeight() {
        return roundHeight;
    }

    public int getRoundWidth() {
        return roundWidth;
    }

    /**
     * Values are pixels with no density scaling; invalidate schedules a redraw with the new size.
     */
    public void setRoundHeight(int roundHeight) {
        this.roundHeight = roundHeight;
        invalidate();
    }

    public void setRoundWidth(int roundWidth) {
        this.roundWidth = roundWidth;
        invalidate();
    }
}
