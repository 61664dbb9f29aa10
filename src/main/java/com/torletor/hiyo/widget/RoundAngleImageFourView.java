/*
 * Draws an image view with four circular corners of separately set radii cut away. init reads the
 * four radii and prepares a DST_OUT mask paint. draw renders the image into an offscreen ARGB_8888
 * bitmap and erases each corner's region outside its quarter circle, then copies the bitmap onto
 * the real canvas and recycles it.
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
public class RoundAngleImageFourView extends AppCompatImageView {

    private Context context;
    private Paint maskPaint;
    private Paint bitmapPaint;

    /**
     * Radii in pixels after init; the default 10 is scaled by density only when no AttributeSet is
     * given.
     */
    private int topLeftRadius = 10;
    private int bottomLeftRadius = 10;
    private int topRightRadius = 10;
    private int bottomRightRadius = 10;


    public RoundAngleImageFourView(Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    public RoundAngleImageFourView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public RoundAngleImageFourView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // With an AttributeSet, a missing attribute falls back to a plain 10 px; without one, 10
        // is scaled by density, giving 30 px at density 3.0.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageFourView);
            this.topLeftRadius = ta.getDimensionPixelSize(R.styleable.RoundAngleImageFourView_rif_topLeftRadius, this.topLeftRadius);
            this.bottomLeftRadius = ta.getDimensionPixelSize(R.styleable.RoundAngleImageFourView_rif_bottomLeftRadius, this.bottomLeftRadius);
            this.topRightRadius = ta.getDimensionPixelSize(R.styleable.RoundAngleImageFourView_rif_topRightRadius, this.topRightRadius);
            this.bottomRightRadius = ta.getDimensionPixelSize(R.styleable.RoundAngleImageFourView_rif_bottomRightRadius, this.bottomRightRadius);
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            this.topLeftRadius = (int) (this.topLeftRadius * density);
            this.bottomLeftRadius = (int) (this.bottomLeftRadius * density);
            this.topRightRadius = (int) (this.topRightRadius * density);
            this.bottomRightRadius = (int) (this.bottomRightRadius * density);
        }
        // DST_OUT with an opaque colour clears the destination to transparent wherever a path is
        // drawn; anti-aliasing softens the arc edge.
        maskPaint = new Paint();
        maskPaint.setColor(0xFFFFFFFF);
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // With no transfer mode, the finished bitmap is blended over the canvas normally.
        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }

    /**
     * Runs from (0, r) to the corner and on to (r, 0), then arcTo follows the circle centred at
     * (r, r) counter-clockwise back to (0, r); the area enclosed is only the sliver outside the
     * arc, e.g. within a 30 by 30 square for r 30.
     */
    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, topLeftRadius);
        path.lineTo(0, 0);
        path.lineTo(topLeftRadius, 0);
        path.arcTo(new RectF(0, 0, 0 + topLeftRadius * 2, 0 + topLeftRadius * 2), -90, -90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    /**
     * Bottom-left twin: the oval spans the lowest 2r rows and the arc sweeps from its bottom point
     * (r, height) to its left point (0, height - r).
     */
    private void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - bottomLeftRadius);
        path.lineTo(0, getHeight());
        path.lineTo(bottomLeftRadius, getHeight());
        path.arcTo(new RectF(0, getHeight() - (bottomLeftRadius * 2), 0 + bottomLeftRadius * 2, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    /**
     * Top-right twin: the arc starts at (width - r, 0), which the path already reached, and sweeps
     * clockwise to (width, r).
     */
    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), topRightRadius);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - topRightRadius, 0);
        path.arcTo(new RectF(getWidth() - (topRightRadius * 2), 0, getWidth(), 0 + (topRightRadius * 2)), -90, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    /**
     * Starts on the bottom edge; the arc runs from the oval's right point (width, height - r) to
     * its bottom point, which is the path's start.
     */
    private void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - bottomRightRadius, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - bottomRightRadius);
        path.arcTo(new RectF(getWidth() - bottomRightRadius * 2, getHeight() - bottomRightRadius * 2, getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing into a private bitmap keeps the DST_OUT erasing to the image's own pixels;
        // createBitmap needs a width and height above zero.
        Bitmap bmp = Bitmap.createBitmap(getWidth(),
                getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        super.draw(c);
        drawTopLeftCorner(c);
        drawBottomLeftCorner(c);
        drawTopRightCorner(c);
        drawBottomRightCorner(c);
        canvas.drawBitmap(bmp, 0, 0, bitmapPaint);
        // A new bitmap is made on every draw, so it is freed as soon as it has been copied.
        bmp.recycle();
    }

}
