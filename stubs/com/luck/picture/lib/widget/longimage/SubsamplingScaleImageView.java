/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView):
 * shows a tall picture at the view's width (or the state's scale, when it gives one) and lets
 * the user pan it and, when allowed, zoom it with a double tap. Only the members the app calls.
 */
package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SubsamplingScaleImageView extends View {

    public static final int SCALE_TYPE_CENTER_INSIDE = 1;
    public static final int SCALE_TYPE_CENTER_CROP = 2;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private final GestureDetector gestures;

    private Bitmap bitmap;
    private ImageViewState pendingState;
    private boolean quickScaleEnabled = true;
    private boolean zoomEnabled = true;
    private boolean panEnabled = true;
    private int doubleTapZoomDuration = 500;
    private int minimumScaleType = SCALE_TYPE_CENTER_INSIDE;
    private float doubleTapZoomDpi = 160;

    private float scale;
    private float offsetX;
    private float offsetY;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return bitmap != null;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!panEnabled || bitmap == null) {
                    return false;
                }
                offsetX -= dx;
                offsetY -= dy;
                fitOffsets();
                invalidate();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Here a double tap zooms only when quick scale is also on; in the library it
                // still zooms with quick scale off, and quick scale adds zooming by dragging after
                // the second tap.
                if (!zoomEnabled || !quickScaleEnabled || bitmap == null) {
                    return false;
                }
                float dpiScale = getResources().getDisplayMetrics().densityDpi / doubleTapZoomDpi;
                float target = Math.abs(scale - minScale()) < 0.001f ? Math.max(dpiScale, minScale() * 2) : minScale();
                // The scale jumps at once; doubleTapZoomDuration is stored but never used, while
                // the library animates over that time.
                zoomAround(e.getX(), e.getY(), target);
                return true;
            }
        });
    }

    public void setImage(ImageSource imageSource, ImageViewState state) {
        bitmap = imageSource.getBitmap();
        pendingState = state;
        scale = 0;
        if (getWidth() > 0 && getHeight() > 0) {
            initScale();
        }
        invalidate();
    }

    public void setQuickScaleEnabled(boolean quickScaleEnabled) {
        this.quickScaleEnabled = quickScaleEnabled;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public void setPanEnabled(boolean panEnabled) {
        this.panEnabled = panEnabled;
    }

    public void setDoubleTapZoomDuration(int durationMillis) {
        this.doubleTapZoomDuration = Math.max(0, durationMillis);
    }

    public void setMinimumScaleType(int scaleType) {
        // A value other than center crop acts as center inside here; the library rejects an
        // unknown type with IllegalArgumentException.
        this.minimumScaleType = scaleType;
    }

    public void setDoubleTapZoomDpi(int dpi) {
        this.doubleTapZoomDpi = Math.max(1, dpi);
    }

    /** The smallest scale: the whole picture inside the view, or the view filled by it. */
    private float minScale() {
        float sx = getWidth() / (float) bitmap.getWidth();
        float sy = getHeight() / (float) bitmap.getHeight();
        return minimumScaleType == SCALE_TYPE_CENTER_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
    }

    private void initScale() {
        // The state's orientation is ignored here, while the library applies it.
        scale = pendingState != null && pendingState.getScale() > 0 ? pendingState.getScale() : minScale();
        offsetX = (getWidth() - bitmap.getWidth() * scale) / 2f;
        offsetY = 0;
        if (pendingState != null && pendingState.getScale() > 0) {
            offsetX = getWidth() / 2f - pendingState.getCenter().x * scale;
            offsetY = getHeight() / 2f - pendingState.getCenter().y * scale;
        }
        fitOffsets();
    }

    private void zoomAround(float x, float y, float target) {
        float px = (x - offsetX) / scale;
        float py = (y - offsetY) / scale;
        scale = target;
        offsetX = x - px * scale;
        offsetY = y - py * scale;
        fitOffsets();
        invalidate();
    }

    private void fitOffsets() {
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        offsetX = w <= getWidth() ? (getWidth() - w) / 2f : Math.min(0, Math.max(getWidth() - w, offsetX));
        offsetY = h <= getHeight() ? (getHeight() - h) / 2f : Math.min(0, Math.max(getHeight() - h, offsetY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap != null && w > 0 && h > 0) {
            initScale();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || scale <= 0) {
            return;
        }
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(offsetX, offsetY);
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
