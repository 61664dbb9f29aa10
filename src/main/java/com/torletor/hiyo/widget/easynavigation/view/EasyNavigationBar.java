/*
 * Builds itself as a vertical stack: a NavigationPager that takes all spare height above a
 * fixed-height row of equal-width icon tabs. Icons, icon size, fragments, manager and default
 * position take effect only in build(), while listeners, swiping, smoothness and the background
 * act at once. selectTab is the one place that changes currentPosition, repaints the icons and
 * moves the pager. Taps reach it through onTabTapped, which consults both listeners, and swipes
 * reach it through the pager's page-change callback. tabIcons, normalIcons and selectedIcons share
 * the tab index, which is also the fragment index.
 */
package com.torletor.hiyo.widget.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screens' bottom navigation: a pager that holds the tab fragments above a row of icon
 * tabs. The builder calls set the icons (normal and selected, one pair a tab, in fragment order),
 * the fragments and their manager, and the listener; build() lays the tabs out and shows the
 * default tab. A tap asks the listener first (true keeps the current tab), then switches the
 * pager to the tapped tab and tells the listener.
 */
public class EasyNavigationBar extends LinearLayout {
    private final NavigationPager pager;
    private final LinearLayout tabRow;
    /**
     * One ImageView per built tab, in tab order; its size, not the fragment count, bounds the
     * positions selectTab accepts.
     */
    private final List<ImageView> tabIcons = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;
    /**
     * Both icon arrays start empty rather than null, so build() before any icons are set gives
     * zero tabs instead of failing.
     */
    private int[] normalIcons = new int[0];
    private int[] selectedIcons = new int[0];
    private int iconSize;
    private int textMarginTop;
    private int textUnselectedColor = Color.GRAY;
    private boolean msgPointEnabled;
    private boolean smoothScroll;
    private int tabMode;
    private int defaultPosition;
    /**
     * -1 means no tab is selected yet; build() sets it back to -1 before choosing the default tab.
     */
    private int currentPosition = -1;
    private TabSelectListener tabSelectListener;
    private OnTabClickListener onTabClickListener;

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        // The default icon size is 25 dp in pixels, e.g. 50 px at density 2; setIconSize replaces
        // it with a value in pixels.
        iconSize = (int) (25 * density);
        pager = new NavigationPager(context);
        pager.setId(View.generateViewId());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // selectTab sets currentPosition before it calls setCurrentItem, so the callback
                // that call raises sees an equal position and stops here. Only swipes get through,
                // and they pass false because the page is already showing.
                if (position != currentPosition) {
                    selectTab(position, false);
                }
            }
        });
        // Height 0 with weight 1 gives the pager whatever height the 50 dp tab row leaves.
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        tabRow.setBackgroundColor(Color.WHITE);
        addView(tabRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));
    }

    public EasyNavigationBar setNormalIconRes(int[] icons) {
        this.normalIcons = icons == null ? new int[0] : icons;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] icons) {
        return setNormalIconRes(icons);
    }

    public EasyNavigationBar setSelectedIconRes(int[] icons) {
        this.selectedIcons = icons == null ? new int[0] : icons;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] icons) {
        return setSelectedIconRes(icons);
    }

    public EasyNavigationBar setIconSize(int size) {
        this.iconSize = size;
        return this;
    }

    public EasyNavigationBar iconSize(int size) {
        return setIconSize(size);
    }

    /**
     * Offset of a tab's title below its icon; the tabs here show icons only.
     */
    public EasyNavigationBar setTextMarginTop(int margin) {
        this.textMarginTop = margin;
        return this;
    }

    public EasyNavigationBar tabOffset(int offset) {
        return setTextMarginTop(offset);
    }

    public EasyNavigationBar setTextUnselectedColor(int color) {
        this.textUnselectedColor = color;
        return this;
    }

    public EasyNavigationBar setMsgPointEnabled(boolean enabled) {
        this.msgPointEnabled = enabled;
        return this;
    }

    public EasyNavigationBar setFragmentList(List<Fragment> fragments) {
        // The list is kept, not copied, so getFragmentList hands back the same list the adapter
        // reads from.
        this.fragmentList = fragments == null ? new ArrayList<>() : fragments;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragments) {
        return setFragmentList(fragments);
    }

    public List<Fragment> getFragmentList() {
        return fragmentList;
    }

    public EasyNavigationBar setFragmentManager(FragmentManager manager) {
        this.fragmentManager = manager;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager manager) {
        return setFragmentManager(manager);
    }

    /**
     * Whether the pages can also be changed by swiping the pager.
     */
    public EasyNavigationBar setCanScroll(boolean canScroll) {
        // NavigationPager reads this on every touch, so it can change before or after build().
        pager.canScroll = canScroll;
        return this;
    }

    public EasyNavigationBar scrollable(boolean canScroll) {
        return setCanScroll(canScroll);
    }

    public EasyNavigationBar navigationBackground(int color) {
        tabRow.setBackgroundColor(color);
        return this;
    }

    /**
     * Whether a tap scrolls smoothly to the tapped page.
     */
    public EasyNavigationBar animation(boolean smooth) {
        // Only taps use this; the default tab in build() and swipes always select without smooth
        // scrolling.
        this.smoothScroll = smooth;
        return this;
    }

    public EasyNavigationBar tabMode(int mode) {
        this.tabMode = mode;
        return this;
    }

    public EasyNavigationBar setDefaultPosition(int position) {
        this.defaultPosition = position;
        return this;
    }

    public EasyNavigationBar setTabSelectListener(TabSelectListener listener) {
        this.tabSelectListener = listener;
        return this;
    }

    public EasyNavigationBar setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
        return this;
    }

    public ViewPager getViewPager() {
        return pager;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Lays out one tab per icon pair and puts the fragments in the pager. Needs the fragment
     * manager.
     */
    public EasyNavigationBar build() {
        // Clearing first lets build() run again without doubling the tabs.
        tabRow.removeAllViews();
        tabIcons.clear();
        // Tabs come from whole icon pairs only: 5 normal and 4 selected icons give 4 tabs.
        int count = Math.min(normalIcons.length, selectedIcons.length);
        for (int i = 0; i < count; i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(normalIcons[i]);
            tab.addView(icon, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER));
            // position is a fresh final copy for each tab, so every click listener keeps its own
            // index.
            tab.setOnClickListener(v -> onTabTapped(v, position));
            tabRow.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            tabIcons.add(icon);
        }
        // Without a manager the pager gets no adapter; taps still repaint the icons, and selectTab
        // leaves the pager alone.
        if (fragmentManager != null) {
            // Keeping as many offscreen pages as fragments keeps every tab's fragment alive while
            // switching; the floor of 1 is the smallest limit the pager takes.
            pager.setOffscreenPageLimit(Math.max(1, fragmentList.size()));
            // With this behaviour the adapter reports visibility to its fragments through
            // setUserVisibleHint rather than by capping the lifecycle of hidden pages.
            pager.setAdapter(new FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
                @NonNull
                @Override
                public Fragment getItem(int position) {
                    return fragmentList.get(position);
                }

                @Override
                public int getCount() {
                    return fragmentList.size();
                }
            });
        }
        // The reset makes the default tab count as a change; an out-of-range defaultPosition
        // leaves no tab selected and currentPosition at -1.
        currentPosition = -1;
        selectTab(defaultPosition, false);
        return this;
    }

    private void onTabTapped(View view, int position) {
        // onTabClick is asked before onInterceptTab; true from either stops the tap before any
        // selection or notification, the reselect one included.
        if (onTabClickListener != null && onTabClickListener.onTabClick(view, position)) {
            return;
        }
        if (tabSelectListener != null && tabSelectListener.onInterceptTab(view, position)) {
            return;
        }
        // Read before selectTab, which overwrites currentPosition.
        boolean reselect = position == currentPosition;
        selectTab(position, smoothScroll);
        if (onTabClickListener != null && reselect) {
            onTabClickListener.onTabReselect(view, position, this);
        }
        // onTabSelected follows every tap that gets through, including a tap on the tab already
        // shown; the booleans both callbacks return are ignored.
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelected(view, position, this);
        }
    }

    /**
     * Shows the page of the given tab and marks its icon selected. Positions outside the tabs are
     * ignored.
     */
    public void selectTab(int position, boolean smooth) {
        if (position < 0 || position >= tabIcons.size()) {
            return;
        }
        for (int i = 0; i < tabIcons.size(); i++) {
            // Every tab is repainted, so the previous one goes back to its normal icon; i always
            // lies within both icon arrays because the tab count is their shorter length.
            tabIcons.get(i).setImageResource(i == position ? selectedIcons[i] : normalIcons[i]);
        }
        currentPosition = position;
        // The pager moves only if it has that page: with 4 tabs but 3 fragments, tab 3 lights its
        // icon while the pager stays on the old page.
        if (pager.getAdapter() != null && position < pager.getAdapter().getCount()) {
            pager.setCurrentItem(position, smooth);
        }
    }

    /**
     * Asked before a tapped tab is shown (true keeps the current one), then told once it is.
     */
    public interface TabSelectListener {
        boolean onInterceptTab(View view, int position);

        boolean onTabSelected(View view, int index, EasyNavigationBar navigationBar);
    }

    /**
     * onTabClick is asked before a tapped tab is shown (true keeps the current one);
     * onTabReselect hears a tap on the tab already shown.
     */
    public interface OnTabClickListener {
        boolean onTabClick(View view, int position);

        boolean onTabReselect(View view, int position, EasyNavigationBar easyNavigationBar);
    }

    /**
     * When canScroll is false both touch overrides return false, so swipes do nothing, and the
     * page's own children keep the touches, while setCurrentItem from selectTab still changes the
     * page.
     */
    private static class NavigationPager extends ViewPager {
        boolean canScroll = true;

        NavigationPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return canScroll && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return canScroll && super.onTouchEvent(ev);
        }
    }
}
