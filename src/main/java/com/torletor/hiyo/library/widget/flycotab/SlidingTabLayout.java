/*
 * A horizontally scrolling strip of tabs, kept in step with a ViewPager in both directions.
 * setViewPager rebuilds one FrameLayout per title, each holding a TextView and a hidden dot, and
 * records them in titleViews and dotViews by position. A tap calls setCurrentTab, which moves the
 * pager, and the pager's onPageSelected callback sets currentTab back here. Every change of
 * currentTab goes through updateTabStyles, which recolours the titles and invalidates so that
 * onDraw repaints the indicator under the current tab. Subclasses hook into updateTabStyles to
 * restyle the titles further.
 */
package com.torletor.hiyo.library.widget.flycotab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of title tabs bound to a ViewPager: a tap on a title shows its page, and the page shown
 * marks its title (selected colour) and draws the indicator line under it. Titles come from the
 * given array or else from the adapter's page titles. A tab can carry a small dot.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * This is the only child of the scroll view. Its children are the tab frames in page order,
     * which onDraw indexes by currentTab.
     */
    private final LinearLayout tabsContainer;
    private final List<TextView> titleViews = new ArrayList<>();
    private final List<View> dotViews = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, read once. Every dp size below is multiplied by it; for example, 16 dp at
     * density 2.0 gives a 32 px indicator.
     */
    private final float density;
    private ViewPager viewPager;
    /**
     * Position of the highlighted tab, set from the pager, from a tap or from setCurrentTab. Only
     * setCurrentTab checks that it is in range.
     */
    private int currentTab;
    /**
     * Applied to titles that setViewPager creates later and, through setTextsize, to titles that
     * already exist.
     */
    private float textSizeSp = 14;
    /**
     * These colours are read only by updateTabStyles. This class has no setter for them, so they
     * stay black and gray.
     */
    private int selectedColor = Color.BLACK;
    private int unselectedColor = Color.GRAY;
    private float indicatorHeight;
    private float indicatorWidth;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Lets the container stretch to the full width when the tabs together are narrower than
        // the view.
        setFillViewport(true);
        // View groups skip onDraw by default; without this the indicator would never be painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        density = context.getResources().getDisplayMetrics().density;
        indicatorHeight = 2 * density;
        indicatorWidth = 16 * density;
        indicatorPaint.setColor(Color.parseColor("#FE5435"));
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        // A missing adapter gives zero tabs instead of failing, and null page titles become empty
        // strings.
        int count = adapter == null ? 0 : adapter.getCount();
        String[] titles = new String[count];
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            titles[i] = title == null ? "" : title.toString();
        }
        setViewPager(viewPager, titles);
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        // Detaches from the previous pager first, so an old pager can no longer move this strip.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // The views and both lists are cleared together, which keeps the indexes in titleViews,
        // dotViews and tabsContainer in line.
        tabsContainer.removeAllViews();
        titleViews.clear();
        dotViews.clear();
        for (int i = 0; i < titles.length; i++) {
            // The index is copied into a final local because the click lambda needs the index this
            // tab was built at.
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            // 12 dp of side padding, for example 36 px at density 3.0; the int cast truncates any
            // fraction.
            int padding = (int) (12 * density);
            title.setPadding(padding, 0, padding, 0);
            tab.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            View dot = new View(getContext());
            GradientDrawable dotShape = new GradientDrawable();
            dotShape.setShape(GradientDrawable.OVAL);
            dotShape.setColor(Color.parseColor("#FE5435"));
            dot.setBackground(dotShape);
            // Dots start hidden; showDot and hideDot toggle them by the same position as the
            // title.
            dot.setVisibility(View.GONE);
            int dotSize = (int) (6 * density);
            // The dot sits in the frame's top right corner, inset 8 dp from the top and 6 dp from
            // the right.
            FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(dotSize, dotSize, Gravity.TOP | Gravity.END);
            dotParams.topMargin = (int) (8 * density);
            dotParams.rightMargin = (int) (6 * density);
            tab.addView(dot, dotParams);
            tab.setOnClickListener(v -> setCurrentTab(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            titleViews.add(title);
            dotViews.add(dot);
        }
        // Starts from the pager's current page, so the highlight matches even when the pager is
        // not on page 0.
        currentTab = viewPager.getCurrentItem();
        updateTabStyles();
    }

    public TextView getTitleView(int position) {
        // Throws IndexOutOfBoundsException for positions outside 0 to getTabCount() - 1.
        return titleViews.get(position);
    }

    public int getTabCount() {
        return titleViews.size();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int position) {
        // Out-of-range positions are ignored, and with no tabs every position is ignored.
        if (position < 0 || position >= titleViews.size()) {
            return;
        }
        currentTab = position;
        // The pager is moved only when it is not already on that page. A move also triggers
        // onPageSelected, which sets the same currentTab and restyles again.
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        updateTabStyles();
    }

    /**
     * Title size in sp.
     */
    public void setTextsize(float textSizeSp) {
        // Stored so that tabs built by a later setViewPager get the same size.
        this.textSizeSp = textSizeSp;
        for (TextView title : titleViews) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        }
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        // Only the indicator repaints. The dots keep the colour they were built with.
        invalidate();
    }

    public void showDot(int position) {
        // Positions outside the built tabs are ignored silently.
        if (position >= 0 && position < dotViews.size()) {
            dotViews.get(position).setVisibility(View.VISIBLE);
        }
    }

    public void hideDot(int position) {
        if (position >= 0 && position < dotViews.size()) {
            dotViews.get(position).setVisibility(View.GONE);
        }
    }

    /**
     * Styles the titles for the current tab; SlidingTabLayoutSelect also changes the face.
     */
    protected void updateTabStyles() {
        for (int i = 0; i < titleViews.size(); i++) {
            // Exactly one title gets selectedColor, unless currentTab lies outside the tabs, in
            // which case all titles are unselected.
            titleViews.get(i).setTextColor(i == currentTab ? selectedColor : unselectedColor);
        }
        // Invalidates so that onDraw moves the indicator to the new current tab.
        invalidate();
    }

    /**
     * Scroll offsets are ignored, so the indicator jumps to a page when it is selected instead of
     * following the swipe.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Changes that come from the pager land here, which keeps the strip in step when the user
        // swipes pages.
        currentTab = position;
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no tabs, or with currentTab beyond them, no indicator is drawn.
        if (currentTab < 0 || currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        // The tab edges are in tabsContainer coordinates. For example, a tab spanning 100 to 300
        // px has its centre at 200, so a 32 px indicator is drawn from 184 to 216.
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        // The line sits flush with this view's bottom edge and is indicatorHeight tall.
        float bottom = getHeight();
        canvas.drawRect(center - indicatorWidth / 2, bottom - indicatorHeight, center + indicatorWidth / 2, bottom, indicatorPaint);
    }
}
