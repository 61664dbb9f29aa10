/*
 * A banner indicator that draws the current position as text such as "2/5" on a rounded badge and
 * measures itself to that fixed badge size. Both drawing and sizing are skipped when the banner
 * has at most one item.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;
import com.youth.banner.util.BannerUtils;

public class NumIndicator extends BaseIndicator {

    private int indicatorWidth;
    private int indicatorHeight;
    private int cornerRadius;

    public NumIndicator(Context context) {
        this(context, null);
    }

    public NumIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Sizes are converted from dp once here, and onDraw and onMeasure reuse them.
        mPaint.setTextSize(BannerUtils.dp2px(10));
        mPaint.setTextAlign(Paint.Align.CENTER);

        indicatorWidth = BannerUtils.dp2px(30f);
        indicatorHeight = BannerUtils.dp2px(15f);
        cornerRadius = BannerUtils.dp2px(20f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = config.getIndicatorSize(); // 获取指示器总个数
        if (size <= 1) {
            // With one page or none, nothing is drawn, and onMeasure keeps the base class size.
            return;
        }
        RectF rect = new RectF(0,0,indicatorWidth, indicatorHeight);
        mPaint.setColor(Color.parseColor("#70000000"));
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, mPaint);

        int pos = config.getCurrentPosition();
        // Positions are zero-based, so position 0 of 5 is shown as "1/5".
        int drawPos = pos + 1;
        String text = (drawPos) + "/" + size;

        mPaint.setColor(Color.WHITE);
        // The baseline sits at 70% of the badge height, for example 10.5dp for a 15dp badge; x is
        // the centre because the paint aligns text to the centre.
        float y = (float) (indicatorHeight * 0.7);
        canvas.drawText(text, indicatorWidth/ 2, y, mPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = config.getIndicatorSize(); // 获取指示器总个数
        if (size <= 1) {
            return;
        }
        setMeasuredDimension(indicatorWidth, indicatorHeight);
    }
}
