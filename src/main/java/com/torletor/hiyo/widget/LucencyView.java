/*
 * Erases a circle from the pixels already in the destination instead of painting a colour, leaving
 * a round transparent hole over whatever was drawn beneath this view.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class LucencyView extends View {

    private Paint paint;

    public LucencyView(Context context) {
        super(context);
        initPaint();
    }

    public LucencyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LucencyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LucencyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(Color.WHITE);
        // DST_OUT keeps the destination only where the source is transparent, so the opaque white
        // circle clears the area it covers and the white itself never shows.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Radius and centre come from the width alone, so the circle is whole only when the height
        // is at least the width.
        float radius = getWidth() / 2f;

        canvas.drawCircle(radius,radius, radius, paint);
    }
}
