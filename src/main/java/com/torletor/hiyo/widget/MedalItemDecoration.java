/*
 * Spaces medal items in a RecyclerView and holds the tools for drawing a speech-bubble label under
 * an item. getItemOffsets raises the bottom gap to at least 22dp and then calls applyItemSpacing,
 * which subclasses override. onDraw records the RecyclerView so later timer callbacks can reach
 * its adapter. drawLabel places a small triangle and a rounded bubble below a child, picks the
 * anchoring side from the position modulo 5, and wraps the text with a DynamicLayout cached by
 * text and width. Three-second RxJava timers are kept per position in pendingTimers, and the
 * paused flag holds off new ones.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import observer.ResultObserver;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.MedalBean;
import com.torletor.hiyo.ui.medal.adapter.MedalGroupAdapter;
import com.torletor.hiyo.ui.medal.adapter.MedalPagerPinAdapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import util.DensityUtils2;

public class MedalItemDecoration extends RecyclerView.ItemDecoration {

    private TextPaint textPaint;
    private int textColor = Color.BLACK;
    private Drawable triangleDrawable;
    private Drawable cornerDrawable;
    /**
     * Pixel gap below each item; getItemOffsets raises it in place to minBottomSpacing, so a
     * smaller value assigned here lasts only until the next offset pass.
     */
    public int bottomSpacing;//item底部
    public final int minBottomSpacing;
    private SparseIntArray positionStates;
    private int timerDelay = 3 * 1000;
    /**
     * Holds the waiting timer for each position; a null slot means none is pending.
     */
    private SparseArray<PositionTimer> pendingTimers;
    private boolean paused;
    private RecyclerView recyclerView;
    /**
     * Keyed by text plus width; entries leave only through release, so every distinct pair keeps
     * its layout until then.
     */
    private Map<String, DynamicLayout> layoutCache;//背景气泡文字布局的缓存

    public MedalItemDecoration(Context context, int bottomDp) {
        this.bottomSpacing = bottomDp;
        minBottomSpacing = DensityUtils2.dpToPx(context, 22);
        initResources(context);
        initState();
    }

    /**
     * Draws a triangle 1dp below the child and a bubble just under it, sized to the text plus 6dp
     * side padding and 2dp top and bottom padding, and wraps the text when it would pass the
     * allowed width.
     */
    private void drawLabel(RecyclerView parent, View child, int position, Canvas canvas, String text) {
        Context context = parent.getContext();
        Rect textBounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        Rect drawableRect = new Rect();//气泡label
        Rect triRect = new Rect();//气泡底部的小三角形
        int labelHorizontalPadding = context.getResources().getDimensionPixelOffset(R.dimen.dp_6);//label文字左右边距
        int labelVerticalPadding = context.getResources().getDimensionPixelOffset(R.dimen.dp_2);//label文字上下边距
        int triHorizontalPadding = context.getResources().getDimensionPixelOffset(R.dimen.dp_4);
        int maxWidth;//气泡label的最大宽度

        triRect.top = child.getBottom() + DensityUtils2.dpToPx(context, 1);
        triRect.bottom = triRect.top + triHorizontalPadding;//设置三角形图片的边界

        int maxWidthDiff = DensityUtils2.dpToPx(context, 16);//气泡label的最大宽度与item宽度的差值

        // 针对气泡label不同位置作了特殊处理
        switch (position % 5) {
            case 0:
            case 1:
                triRect.left = child.getLeft() + child.getWidth() / 3 - triHorizontalPadding;
                triRect.right = triRect.left + triHorizontalPadding * 2;

                drawableRect.left = triRect.left - maxWidthDiff;
                // Example: parent width 1000, right padding 20 and bubble left edge 900 give
                // maxWidth 72, so a label wanting 124 px is cut to 72 px and its text wraps.
                maxWidth = parent.getWidth() - parent.getPaddingRight() - 8 - drawableRect.left;
                drawableRect.right = drawableRect.left + (textBounds.width() + labelHorizontalPadding * 2 < maxWidth ?
                        textBounds.width() + labelHorizontalPadding * 2 : maxWidth);
                break;
            case 2:
                int cX = (child.getLeft() + child.getRight()) / 2;
                triRect.left = cX - triHorizontalPadding;
                triRect.right = triRect.left + triHorizontalPadding * 2;

                drawableRect.left = cX - (textBounds.width() + labelHorizontalPadding * 2) / 2;
                // Clamped so a wide label centred on an item near the left edge does not start
                // inside the parent's left padding plus 8 px.
                if (drawableRect.left < parent.getPaddingLeft() + 8)
                    drawableRect.left = parent.getPaddingLeft() + 8;
                maxWidth = parent.getWidth() - parent.getPaddingRight() - 8 - drawableRect.left;
                drawableRect.right = drawableRect.left + (textBounds.width() + labelHorizontalPadding * 2 < maxWidth ?
                        textBounds.width() + labelHorizontalPadding * 2 : maxWidth);
                break;
            default:
                triRect.left = child.getLeft() + child.getWidth() * 2 / 3 - triHorizontalPadding;
                triRect.right = triRect.left + triHorizontalPadding * 2;

                drawableRect.right = triRect.right + maxWidthDiff;
                maxWidth = drawableRect.right - parent.getPaddingLeft() - 8;
                drawableRect.left = drawableRect.right - (
                        textBounds.width() + labelHorizontalPadding * 2 < maxWidth ?
                                textBounds.width() + labelHorizontalPadding * 2 : maxWidth);
                break;
        }

        triangleDrawable.setBounds(triRect);
        triangleDrawable.draw(canvas);//绘制底部小三角形

        // From here maxWidth is the width for text alone, and the layout wraps lines at it.
        maxWidth = maxWidth - labelHorizontalPadding * 2;//气泡label文字最大宽度（左右各减labelPadding）
        DynamicLayout layout = getCachedLayout(text, maxWidth);
        // A line count of zero is treated as one line so the bubble still has height.
        int maxLineCount = layout.getLineCount() > 0 ? layout.getLineCount() : 1;

        drawableRect.top = triRect.bottom;
        // Height uses the one-line text bounds times the line count, plus 4 px; for example, 4 px
        // padding, 20 px text height and 2 lines give 8 + 40 + 4 = 52.
        drawableRect.bottom = drawableRect.top + labelVerticalPadding * 2
                + textBounds.height() * maxLineCount + 4;

        cornerDrawable.setBounds(drawableRect);
        cornerDrawable.draw(canvas);//绘制label气泡背景
        canvas.save();
        // Translating to the bubble's inner left edge lets the layout draw from its own origin,
        // and save and restore keep the shift off later drawing.
        canvas.translate(drawableRect.left + labelHorizontalPadding, drawableRect.top);
        layout.draw(canvas);//绘制label气泡内部的文字
        canvas.restore();
    }

    private DynamicLayout getCachedLayout(String text, int maxWidth) {
        // The key joins text and width, so the same text at two widths gets two layouts; "Gold" at
        // 66 becomes "Gold.66".
        String key = new StringBuilder(text).append(".").append(maxWidth).toString();
        DynamicLayout layout = layoutCache.get(key);
        if (null == layout) {
            // Both branches give left alignment, no extra spacing and a line multiplier of 1; the
            // builder is used from Android P onward and the constructor before it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                DynamicLayout.Builder builder = DynamicLayout.Builder.obtain(text, textPaint, maxWidth);
                builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
                builder.setLineSpacing(0, 1.0f);
                layout = builder.build();
            } else
                layout = new DynamicLayout(text, textPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL,
                        1.0f, 0, true);
            layoutCache.put(key, layout);
        }
        return layout;
    }

    private void initState() {
        timerDelay = 3000; //每三秒钟刷新一个数据
        positionStates = new SparseIntArray();
        pendingTimers = new SparseArray<>();
    }

    private void initResources(Context context) {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        // Text size comes from a dimension resource in pixels, and setTextSize later writes to the
        // same paint.
        textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.sp_10));
        textPaint.setTextAlign(Paint.Align.LEFT);

        triangleDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_triangle_yellow);
        cornerDrawable = ContextCompat.getDrawable(context, R.drawable.yellow_corner_shape);
        layoutCache = new HashMap<>();
    }

    private void refreshItem(int position) {
        if (null == recyclerView) return;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof MedalPagerPinAdapter)
            ((MedalPagerPinAdapter) adapter).getItem(position);
        else if (adapter instanceof MedalGroupAdapter)
            ((MedalGroupAdapter) adapter).getItem(position);
    }

    private boolean maybeSchedule(final int position) {
        // Returns true while paused without scheduling, false only when the stored state is -1,
        // and true after calling scheduleTimer otherwise; a position never stored reads as 0 and
        // is scheduled.
        if (paused) return true;
        int state = positionStates.get(position);
        if (state == -1) {
            return false;
        }
        scheduleTimer(position);
        return true;
    }

    private void scheduleTimer(final int position) {
        PositionTimer timer = pendingTimers.get(position);
        // A timer starts only when no PositionTimer is stored for the position; it counts on the
        // computation scheduler and delivers completion on the main thread.
        if (null == timer) {
            Observable.timer(timerDelay, TimeUnit.MILLISECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new PositionTimer(position));
        }
    }

    /**
     * Drops the RecyclerView and every cached layout; onDraw stores the RecyclerView again on the
     * next draw pass.
     */
    public void release() {
        recyclerView = null;
        layoutCache.clear();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The clamp runs before the subclass hook, so overrides of applyItemSpacing see the raised
        // value.
        if (bottomSpacing < minBottomSpacing) bottomSpacing = minBottomSpacing;
        applyItemSpacing(outRect, view, parent);
    }

    public void setPaused(boolean pause) {
        paused = pause;
    }

    public void applyItemSpacing(@NonNull Rect outRect, @NonNull View view,
                                 @NonNull RecyclerView parent) {
        int space = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_4);

        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // Adapter positions 0 through 4 get a 4dp top gap and later ones get none, so later items
        // are separated only by the bottom gap above them; a view with no adapter position (-1)
        // also takes the top gap.
        if (childAdapterPosition <= 4) {
            outRect.top = space;
        } else
            outRect.top = 0;

        outRect.bottom = bottomSpacing;
        outRect.left = space;
        outRect.right = space;
    }

    public void setCornerDrawable(Drawable corner) {
        // Null is ignored and the current drawable is kept; setTriangleDrawable follows the same
        // rule.
        if (null != corner) this.cornerDrawable = corner;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        // Stored on every draw pass so timer callbacks, which run outside drawing, can find the
        // adapter.
        recyclerView = parent;
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent,
                           @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        int childCount = parent.getChildCount();
        if (childCount > 0) {
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter instanceof MedalPagerPinAdapter) {
                List<MedalBean> data = ((MedalPagerPinAdapter) adapter).getData();
                for (int i = 0; data != null && !data.isEmpty() && i < childCount; i++) {
                    int position = parent.getChildAdapterPosition(parent.getChildAt(i));
                    if (position < 0 || position >= data.size())
                        continue;
                    MedalBean up = data.get(position);
                }
            } else if (adapter instanceof MedalGroupAdapter) {
                List<MultiItemEntity> data = ((MedalGroupAdapter) adapter).getData();
                for (int i = 0; i < childCount; i++) {
                    int position = parent.getChildAdapterPosition(parent.getChildAt(i));
                    if (position < 0 || position >= data.size())
                        continue;
                    MultiItemEntity up = data.get(position);
                    if (up instanceof MedalBean) {
                        MedalBean bean = (MedalBean) up;
                    }
                }
            }
        }
    }

    public void setTextColor(@ColorInt int color) {
        textPaint.setColor(color);
    }

    public void setTextSize(int sp) {
        // The value goes straight to Paint.setTextSize, which takes pixels, and layouts already in
        // the cache are left as they were built.
        textPaint.setTextSize(sp);
    }

    public void setTriangleDrawable(Drawable triangle) {
        if (null != triangle) triangleDrawable = triangle;
    }

    /**
     * Observer for one position's timer: it stores itself in pendingTimers at start and empties
     * that slot when the timer fails or completes, so scheduleTimer can start a new one afterward.
     */
    public class PositionTimer extends ResultObserver<Long> {

        private int position;

        public PositionTimer(int position) {
            this.position = position;
        }

        @Override
        public void onStart() {
            pendingTimers.put(position, this);
        }

        public void cancelTimer() {
            dispose();
        }

        @Override
        public void onNext(@NonNull Long aLong) {

        }

        @Override
        public void onError(@NonNull Throwable e) {
            pendingTimers.put(position, null);
        }

        @Override
        public void onComplete() {
            // The slot is cleared before refreshItem so a new timer for this position can be
            // scheduled.
            pendingTimers.put(position, null);
            refreshItem(position);
        }
    }
}
