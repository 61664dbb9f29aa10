/*
 * Draws an image view whose top-left and top-right corners are cut to quarter-ellipse arcs of
 * roundWidth by roundHeight pixels. init sets the two sizes and builds a DST_OUT mask paint. draw
 * renders the image into a saved canvas layer and draws each corner path with that paint to erase
 * pixels. Restoring the layer then blends the result onto the canvas.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.content.res.TypedArray;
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
public class RoundAngleImageView extends AppCompatImageView {

    private Context context;
    private Paint maskPaint;
    private Paint bitmapPaint;

    /**
     * roundWidth is the horizontal and roundHeight the vertical ellipse radius; both start at 20
     * before init scales or replaces them.
     */
    private int roundWidth = 20;
    private int roundHeight = 20;

    public RoundAngleImageView(Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // When attributes are given, a missing one keeps the plain 20 px instead of a
        // density-scaled value.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            // With no attributes, both 20 defaults are scaled by density, giving 40 px at density
            // 2.0.
            this.roundWidth = ta.getDimensionPixelSize(R.styleable.RoundAngleImageView_riv_roundWidth, this.roundWidth);
            this.roundHeight = ta.getDimensionPixelSize(R.styleable.RoundAngleImageView_riv_roundHeight, this.roundHeight);
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            this.roundWidth = (int) (this.roundWidth * density);
            this.roundHeight = (int) (this.roundHeight * density);
        }
        // Every pixel under a path drawn with this opaque DST_OUT paint is cleared to transparent
        // within the current layer.
        maskPaint = new Paint();
        maskPaint.setColor(0xFFFFFFFF);
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }

    /**
     * Encloses the corner area outside the ellipse centred at (roundWidth, roundHeight): down the
     * left edge to the corner, along the top, then a 90-degree counter-clockwise arc back to the
     * start; with roundWidth 40 and roundHeight 20 the cut spans 40 px across and 20 px down.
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

    private void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() + 0);
        path.lineTo(0, getHeight());
        path.lineTo(0, getHeight());
        path.arcTo(new RectF(0, getHeight() + 0, 0, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    /**
     * Right-hand twin: the oval hugs the top-right corner and the arc sweeps clockwise from (width
     * - roundWidth, 0) to (width, roundHeight).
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

    private void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() + 0, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() + 0);
        path.arcTo(new RectF(getWidth() + 0, getHeight() + 0, getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        // saveLayer gives an offscreen buffer, so DST_OUT erases only what super.draw put into it;
        // restoreToCount blends that buffer back and pops the layer.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        // The image must be drawn before the masks because DST_OUT can only remove pixels already
        // in the layer.
        super.draw(canvas);
        drawTopLeftCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomRightCorner(canvas);
        canvas.restoreToCount(saveCount);
    }

}
