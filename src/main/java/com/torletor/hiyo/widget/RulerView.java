/*
 * Tracks the selection as an index from 0 to getMaxIndex, whose value is minValue + index ×
 * perValue, rounded. A pixel offset holds a drag that sits between marks. Touch moves feed offset;
 * each whole markGap in it shifts selectedIndex and is taken out of offset, and onDraw places the
 * marks from both. setSelectedIndex is the single place that clamps, clears offset, redraws and
 * notifies, and both setSelectedValue and the release snap go through it.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler for picking a whole number. The marks run from minValue to maxValue in steps
 * of perValue (layout attributes); the mark under the centre line is the selected one. Dragging
 * moves the marks, and on release the nearest mark is selected. Each change of the selected
 * value is reported to the OnValueChangeListener.
 */
public class RulerView extends View {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float minValue;
    private final float maxValue;
    private final float perValue;
    private final float markGap;
    private final float density;
    private int selectedIndex;
    /**
     * Pixels the marks have been dragged past the selected one. A positive offset means higher
     * values are moving toward the centre. During a drag it stays below one markGap in size.
     */
    private float offset;
    private float lastX;
    private OnValueChangeListener listener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        float min = 0f;
        float max = 100f;
        float per = 1f;
        if (attrs != null) {
            min = attrs.getAttributeFloatValue(APP_NS, "minValue", min);
            max = attrs.getAttributeFloatValue(APP_NS, "maxValue", max);
            per = attrs.getAttributeFloatValue(APP_NS, "perValue", per);
        }
        minValue = min;
        // A maxValue below minValue is raised to minValue, which leaves a single mark. A perValue
        // of 0 or less falls back to 1, so getMaxIndex never divides by zero.
        maxValue = Math.max(min, max);
        perValue = per > 0 ? per : 1f;
        // Marks are 10 dp apart, for example 20 px at density 2.
        markGap = 10 * density;
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        linePaint.setStrokeWidth(density);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        indicatorPaint.setColor(Color.parseColor("#FE5435"));
        indicatorPaint.setStrokeWidth(2 * density);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    private int getMaxIndex() {
        // The number of steps from minValue to maxValue, rounded. 0 to 100 in steps of 1 gives
        // 100; in steps of 0.5 it gives 200, so indexes run 0..200.
        return Math.round((maxValue - minValue) / perValue);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getSelectedValue() {
        // The value is rounded to a whole number, so with perValue 0.5, index 3 (1.5) reports 2.
        return Math.round(minValue + selectedIndex * perValue);
    }

    /**
     * Index 0 is minValue; out-of-range indexes are clamped.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = Math.max(0, Math.min(getMaxIndex(), index));
        offset = 0;
        invalidate();
        // The listener hears every call, even one that leaves the index unchanged.
        notifyValue();
    }

    public void setSelectedValue(float value) {
        // The value is turned into the nearest index: with minValue 0 and perValue 5, a value of
        // 12 selects index 2 (value 10).
        setSelectedIndex(Math.round((value - minValue) / perValue));
    }

    private void notifyValue() {
        if (listener != null) {
            listener.onValueChange(this, getSelectedValue());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Stops the parent from intercepting the rest of the gesture, so a scrolling
                // container cannot take over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += lastX - event.getX();
                lastX = event.getX();
                // Whole marks passed while dragging move the selection at once.
                int steps = (int) (offset / markGap);
                if (steps != 0) {
                    int index = Math.max(0, Math.min(getMaxIndex(), selectedIndex + steps));
                    // Only the steps actually taken are removed from offset: with markGap 20, a 45
                    // px drag to the left gives 2 steps and leaves 5. When clamping stops short of
                    // the full steps, the remainder stays until the end check below clears it.
                    offset -= (index - selectedIndex) * markGap;
                    if (index != selectedIndex) {
                        selectedIndex = index;
                        notifyValue();
                    }
                    // At either end, any offset left after a step is cleared, so drag does not
                    // build up beyond the first or last mark.
                    if (index == 0 || index == getMaxIndex()) {
                        offset = 0;
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release, more than half a gap snaps one mark further in the drag's direction;
                // less than that snaps back. With markGap 20, an offset of 12 moves up one index
                // and an offset of 8 returns.
                if (Math.abs(offset) > markGap / 2) {
                    setSelectedIndex(selectedIndex + (offset > 0 ? 1 : -1));
                } else {
                    offset = 0;
                    invalidate();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float height = getHeight();
        int maxIndex = getMaxIndex();
        // Draws enough marks to reach each edge from the centre, plus 2 so that marks shifted by
        // offset still cover the edges. A 400 px view with 20 px gaps draws up to 12 marks on each
        // side.
        int visible = (int) (centerX / markGap) + 2;
        for (int i = selectedIndex - visible; i <= selectedIndex + visible; i++) {
            if (i < 0 || i > maxIndex) {
                continue;
            }
            // Marks sit at whole gaps from the centre, shifted back by offset.
            float x = centerX + (i - selectedIndex) * markGap - offset;
            float value = minValue + i * perValue;
            // Marks whose rounded value is a multiple of 10 are drawn at half the height and
            // labelled; the others are drawn at a quarter.
            boolean major = Math.round(value) % 10 == 0;
            float lineHeight = major ? height / 2 : height / 4;
            canvas.drawLine(x, 0, x, lineHeight, linePaint);
            if (major) {
                // The label's baseline sits one text size plus 4 dp below the end of the line.
                canvas.drawText(String.valueOf(Math.round(value)), x, lineHeight + textPaint.getTextSize() + 4 * density, textPaint);
            }
        }
        // The fixed centre line marks the selection and is drawn last, on top of the marks.
        canvas.drawLine(centerX, 0, centerX, height / 2 + 4 * density, indicatorPaint);
    }

    public interface OnValueChangeListener {
        void onValueChange(RulerView ruleView, int value);
    }
}
