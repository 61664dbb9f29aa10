/*
 * Lays out photo thumbnails whose sizes come only from the width the view is given. setData
 * rebuilds one ImageView per path and loads each through Glide. onMeasure and onLayout share
 * cellSize, so measured cells and placed cells agree. A tap records its position before the
 * delegate hears of it. The caller's list is kept as is, so getItemCount and the click lookups
 * follow later changes to that list, while the child views stay as setData built them.
 */
package com.torletor.hiyo.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows up to nine photos in a grid of three columns of square cells (one photo fills the first
 * row's width). A tap on a photo is remembered as the current click and passed to the delegate.
 */
public class BGANinePhotoLayout extends ViewGroup {
    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    private final int gap;
    private ArrayList<String> data = new ArrayList<>();
    private int currentClickItemPosition = -1;
    private Delegate delegate;

    public BGANinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGANinePhotoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts 4 dp to pixels; for example, a density of 2.0 gives an 8 px gap.
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Shows the first nine paths of the list; null shows none.
     */
    public void setData(ArrayList<String> photos) {
        data = photos == null ? new ArrayList<>() : photos;
        // An old click position would point into the new list, so it is reset.
        currentClickItemPosition = -1;
        removeAllViews();
        int count = Math.min(MAX_COUNT, data.size());
        for (int i = 0; i < count; i++) {
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each listener captures its own final index, so a tap reports the slot of that photo.
            imageView.setOnClickListener(v -> onPhotoClick(v, position));
            addView(imageView);
            Glide.with(getContext()).load(data.get(i)).into(imageView);
        }
        requestLayout();
    }

    public ArrayList<String> getData() {
        return data;
    }

    public int getItemCount() {
        return data.size();
    }

    /**
     * Path of the photo tapped last, or null before any tap.
     */
    public String getCurrentClickItem() {
        return currentClickItemPosition >= 0 && currentClickItemPosition < data.size() ? data.get(currentClickItemPosition) : null;
    }

    /**
     * Position of the photo tapped last, or -1 before any tap.
     */
    public int getCurrentClickItemPosition() {
        return currentClickItemPosition;
    }

    private void onPhotoClick(View view, int position) {
        currentClickItemPosition = position;
        if (delegate != null) {
            delegate.onClickNinePhotoItem(this, view, position, data.get(position), data);
        }
    }

    private int cellSize(int width) {
        // A single photo takes the whole inner width instead of one third of it.
        if (getChildCount() == 1) {
            return width;
        }
        // Subtracts two gaps and splits the rest three ways, rounding down; for example, 300 px
        // with an 8 px gap gives (300 - 16) / 3 = 94 px.
        return (width - gap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        // With no photos, the height is just the vertical padding.
        if (count == 0) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getPaddingTop() + getPaddingBottom());
            return;
        }
        int cell = cellSize(width);
        int childSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        // Uses ceiling division: 4 photos give (4 + 2) / 3 = 2 rows, and 9 photos give 3 rows.
        int rows = count == 1 ? 1 : (count + COLUMNS - 1) / COLUMNS;
        // Gaps sit only between rows; for example, 2 rows of 94 px with an 8 px gap give 196 px
        // before padding.
        int height = rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The cell size is worked out again from the final bounds, and it matches onMeasure when
        // the parent keeps the measured width.
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int cell = cellSize(width);
        for (int i = 0; i < getChildCount(); i++) {
            // Cells fill row by row; for example, index 4 lands in row 1, column 1.
            int row = i / COLUMNS;
            int column = i % COLUMNS;
            int left = getPaddingLeft() + column * (cell + gap);
            int top = getPaddingTop() + row * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    public interface Delegate {
        void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);
    }
}
