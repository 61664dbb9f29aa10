/*
 * A view that strokes rounded rectangles over its whole bounds, one for each ring entry built in
 * the constructor. The constructor reads the rv_ attributes, builds the two paints, and fills four
 * parallel lists with two entries each, indexed by ring. onSizeChanged stores the bounds. onDraw
 * walks the lists and draws with secondaryPaint at that ring's alpha whenever the ring's width is
 * below threshold.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torletor.hiyo.R;

import java.util.ArrayList;
import java.util.List;

public class ReangeView extends View {
    //中心点
    private float centerX;
    private float centerY;
    private float viewWidth;
    private float viewHeight;

    //画笔
    private Paint primaryPaint;
    private Paint secondaryPaint;

    //起始宽度
    private int maxValue = 100;
    //变化步长
    private int step = 5;
    //绘制阈值
    private int threshold = 80;
    private int unusedValue = 33;



    //宽度集合
    private List<Integer> widths = new ArrayList<>();
    /**
     * widths, disWidths, alphas and offsets are parallel lists: index i describes the same ring in
     * each.
     */
    private List<Integer> disWidths = new ArrayList<>();
    private List<Integer> alphas = new ArrayList<>();
    private List<Integer> offsets = new ArrayList<>();


    public ReangeView(Context context) {
        this(context, null, 0);
    }

    public ReangeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReangeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute values override the field defaults above, and both colours fall back to
        // colorAccent.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ReangeView, defStyleAttr, 0);
        maxValue = ta.getInt(R.styleable.ReangeView_rv_maxValue, maxValue);
        threshold = ta.getInt(R.styleable.ReangeView_rv_threshold, threshold);
        int primaryColor = ta.getColor(R.styleable.ReangeView_rv_primaryColor, ContextCompat.getColor(context, R.color.colorAccent));
        int secondaryColor = ta.getColor(R.styleable.ReangeView_rv_secondaryColor, ContextCompat.getColor(context, R.color.colorAccent));
        step = ta.getInt(R.styleable.ReangeView_rv_step, step);
        // Recycled once all values are read; the TypedArray is not used after this.
        ta.recycle();
        primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        primaryPaint.setColor(primaryColor);
        primaryPaint.setStyle(Paint.Style.STROKE);
        primaryPaint.setStrokeWidth(5);
        secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryPaint.setAlpha(255);
        secondaryPaint.setColor(secondaryColor);
        secondaryPaint.setStyle(Paint.Style.STROKE);
        secondaryPaint.setStrokeWidth(5);
        // With the defaults (maxValue 100, step 5, threshold 80), the two rings get widths 100 and
        // 105, alphas 255 and 205, disWidths 80 and 75, and offsets 0 and 50.
        for (int i = 0; i < 2; i++) {
            widths.add(maxValue + i * step);
            alphas.add(255 - 10 * step * i);
            disWidths.add(threshold - step * i);
            offsets.add(i * 10 * step);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < widths.size(); i++) {
            int alpha = alphas.get(i);
            int offset = offsets.get(i);
            int width = widths.get(i);
            int disWidth = disWidths.get(i);
            Log.e("TAG", "width == " + width + " disWidth==" + disWidth);
            // A ring is drawn only when its width is below threshold, so rv_maxValue must be set
            // under rv_threshold for anything to appear; with the defaults, 100 and 105 against
            // 80, nothing is drawn.
            if (width < threshold) {
                secondaryPaint.setAlpha(alpha);
                // Both rings use the same full-view rectangle and 50px corner radius; only their
                // alpha differs.
                canvas.drawRoundRect(0,0,viewWidth,viewHeight,50,50,secondaryPaint);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
        // Stores the size used as the rectangle in onDraw; until this runs, both values stay 0.
        viewWidth = w;
        viewHeight = h;
    }


}
