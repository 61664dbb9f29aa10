/*
 * Stand-in for viewpagerindicator (com.zhpan.indicator.IndicatorView): draws one slider per page
 * in a row, the current page's in the checked colour and width, and follows the ViewPager it is
 * set up with. The round-rect style (4) rounds the sliders' ends; other styles draw them square.
 */
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zhpan.indicator.option.IndicatorOptions;

public class IndicatorView extends View implements ViewPager.OnPageChangeListener {

    private static final int STYLE_ROUND_RECT = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private IndicatorOptions options = new IndicatorOptions();
    private int currentPosition;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIndicatorOptions(IndicatorOptions options) {
        this.options = options;
        requestLayout();
        invalidate();
    }

    /** Takes the pager's current page and follows its page changes. */
    public void setupWithViewPager(ViewPager viewPager) {
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        currentPosition = viewPager.getCurrentItem();
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int pages = options.getPageSize();
        float width = pages <= 0 ? 0 : options.getCheckedSliderWidth()
                + (pages - 1) * (options.getNormalSliderWidth() + options.getSliderGap());
        setMeasuredDimension(resolveSize((int) Math.ceil(width), widthMeasureSpec),
                resolveSize((int) Math.ceil(options.getSliderHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int pages = options.getPageSize();
        if (pages <= 1) {
            return;
        }
        float height = options.getSliderHeight();
        float radius = options.getIndicatorStyle() == STYLE_ROUND_RECT ? height / 2 : 0;
        float left = 0;
        for (int i = 0; i < pages; i++) {
            boolean checked = i == currentPosition;
            float width = checked ? options.getCheckedSliderWidth() : options.getNormalSliderWidth();
            paint.setColor(checked ? options.getCheckedSliderColor() : options.getNormalSliderColor());
            rect.set(left, 0, left + width, height);
            canvas.drawRoundRect(rect, radius, radius, paint);
            left += width + options.getSliderGap();
        }
    }

    /**
     * Empty in this stub, so the checked slider moves only on onPageSelected, unlike the library's
     * indicator, which follows the scroll offset in its sliding modes.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
