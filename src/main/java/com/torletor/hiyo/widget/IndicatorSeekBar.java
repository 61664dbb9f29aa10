/*
 * A SeekBar that reports to a single IndicatorListener. The constructor installs an internal
 * change listener that forwards touch start and touch stop. Each onDraw computes a horizontal
 * position for an indicator drawn elsewhere and passes it, with the progress, through
 * onIndicatorProgress. Replacing the internal listener through the inherited
 * setOnSeekBarChangeListener would stop that forwarding.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.torletor.hiyo.R;

public class IndicatorSeekBar  extends AppCompatSeekBar {

    private Rect textBounds = new Rect();
    private Paint textPaint;
    /**
     * Indicator box size in pixels, 50 dp each; because both are equal, the height term in onDraw
     * is zero and only indicatorWidth shifts the reported position.
     */
    private int indicatorWidth = dpToPx(50);
    private int indicatorHeight = dpToPx(50);
    private IndicatorListener indicatorListener;

    public IndicatorSeekBar(Context context) {
        this(context,null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarStyle);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.edit_seekbar_color)); // 设置文字颜色
        textPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint.setTextSize(spToPx(12)); // 设置文字大小为12sp
        // Installed during construction; progress changes are not forwarded here, so listeners
        // follow progress through onIndicatorProgress.
        setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (indicatorListener!=null){
                    indicatorListener.onStartTrackingTouch(seekBar);
                }
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (indicatorListener!=null){
                    indicatorListener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    /**
     * The cast truncates: 12 sp at a scale of 2.625 gives 31.5, stored as 31 px.
     */
    private int spToPx(float sp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, displayMetrics);
    }
    // dp 转 px 的方法
    public int dpToPx(float dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Raw progress followed by a percent sign, whatever getMax is.
        String progressText = getProgress() + "%";
        textPaint.getTextBounds(progressText, 0, progressText.length(), textBounds);
        // Fraction of the range, from 0 at the start to 1 at max.
        float thumbPos = getProgress()/(float)getMax();
        int thumbX = (indicatorWidth - textBounds.width()) / 2;
        int thumbY = (indicatorWidth - textBounds.width()-dpToPx(5)) / 2;
        int top = getHeight()/2 + textBounds.height() / 2;
        if (indicatorListener!=null) {
            // Works out to thumbPos times (width minus indicatorWidth), so the box's left edge
            // slides from 0 to the right edge minus its width; width 1000, half progress and
            // indicatorWidth 150 give 425.
            float indicatorX = getWidth()* thumbPos - (indicatorHeight-indicatorWidth)/2 - indicatorWidth*thumbPos;
            indicatorListener.onIndicatorProgress(this, getProgress(), indicatorX);
        }
    }

    /**
     * Overload taking an IndicatorListener; it only stores it, and the internal SeekBar listener
     * stays in place.
     */
    public void setOnSeekBarChangeListener(IndicatorListener indicatorListener){
        this.indicatorListener = indicatorListener;
    }

    public static IndicatorListener getIndicatorListener(IndicatorSeekBar indicatorSeekBar) {
        return indicatorSeekBar.indicatorListener;
    }

    public interface IndicatorListener {

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);

        /**
         * Called on every redraw with the current progress and the indicator's left x in this
         * view's coordinates.
         */
        void onIndicatorProgress(SeekBar seekBar, int progress, float thumbX);
    }
}
