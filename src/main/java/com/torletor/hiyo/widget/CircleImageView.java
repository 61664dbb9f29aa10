/*
 * Draws its image as a filled circle instead of the usual rectangle when the drawable is backed by
 * a bitmap. onMeasure squares the view to its shorter measured side and stores half of that as
 * radius. onDraw uses radius as the circle's centre, radius and scaling target, so a measure pass
 * must run before drawing.
 */
package com.torletor.hiyo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class CircleImageView extends ImageView {
    private float scale;
    private Paint paint;
    private int radius;


    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        paint = new Paint();
        Drawable drawable = getDrawable();
        if(drawable instanceof BitmapDrawable){
            // Only a BitmapDrawable is drawn as a circle; other types use the default drawing.
            Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // The bitmap's shorter side is scaled to the diameter. For example, a 400x300 bitmap
            // in a 150 px view gives scale 150/300 = 0.5, so the shader sees a 200x150 image.
            int bSize = Math.min(bitmap.getHeight(), bitmap.getWidth());
            scale = radius*2F/bSize;
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            bitmapShader.setLocalMatrix(matrix);
            paint.setShader(bitmapShader);
            // The shader has no translation, so the circle shows the top-left square of the scaled
            // bitmap, and clamped edge pixels fill any gap. View padding is not applied.
            canvas.drawCircle(radius, radius, radius, paint);
        }else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        radius = size/2;
        setMeasuredDimension(size, size);

    }
}
