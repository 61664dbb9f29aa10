/*
 * Splits a list of actions into pages of up to eight and shows each page in a ViewPager as a
 * GridView, where tapping a cell runs that action's onClick. The constructor copies the list and
 * fixes the page count. instantiateItem builds one page's grid from a sublist, then posts a task
 * that sets the pager to full or half height depending on the total number of actions. Each grid
 * is tagged with its page index, so a tapped cell can be mapped back to its place in the full
 * list.
 */
package com.torletor.hiyo.nimkit.fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.nim.uikit.session.actions.BaseAction;
import com.torletor.hiyo.R;

import java.util.ArrayList;
import java.util.List;

import jg.ActionGridAdapter;

public class ActionsPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<BaseAction> actions;
    /**
     * Used both to slice the pages and to turn a cell position back into a list index, so both
     * stay in step.
     */
    private final int PAGE_SIZE = 8;// 每页显示的个数
    private final int pageCount;//总的页数
    private final ViewPager viewPager;

    public ActionsPagerAdapter(ViewPager viewPager, List<BaseAction> actions) {
        this.context = viewPager.getContext();
        // The pages and the click lookup both use this new list, so later changes to the caller's
        // list do not reach them.
        this.actions = new ArrayList<>(actions);
        this.viewPager = viewPager;
        // This is ceiling division: 8 actions give (8+7)/8 = 1 page, 9 give 16/8 = 2 pages, and an
        // empty list gives 0 pages.
        this.pageCount = (actions.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public int getItemPosition(Object object) {
        // Tells the pager that every existing page is stale on a data change, so pages are rebuilt
        // instead of reused.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The last page is clamped to the list size. With 10 actions, page 1 spans indexes 8 to 10
        // instead of 8 to 16.
        int end = (position + 1) * PAGE_SIZE;
        if (end > actions.size()) {
            end = actions.size();
        }
        List<BaseAction> pageActions = actions.subList(position * PAGE_SIZE, end);
        GridView gridView = new GridView(context);
        gridView.setAdapter(new ActionGridAdapter(context, pageActions));

        // 四个及以上时整页高度，否则半页高度
        if (actions.size() >= 4) {
            // The column count depends on the total number of actions, not on this page's count,
            // so a short last page still uses four columns.
            gridView.setNumColumns(4);

            // The height change runs later on the container's message queue instead of inside
            // instantiateItem; this one sets the full dimension height.
            container.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams params = ActionsPagerAdapter.this.viewPager.getLayoutParams();
                    params.height = context.getResources().getDimensionPixelOffset(R.dimen.message_bottom_function_viewpager_height);
                    ActionsPagerAdapter.this.viewPager.setLayoutParams(params);
                }
            });
        } else {
            // With fewer than four actions, there is one column per action so they fill a single
            // row.
            gridView.setNumColumns(actions.size());

            container.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams params = ActionsPagerAdapter.this.viewPager.getLayoutParams();
                    // Half height, found by integer division of the pixel offset.
                    params.height = context.getResources().getDimensionPixelOffset(R.dimen.message_bottom_function_viewpager_height) / 2;
                    ActionsPagerAdapter.this.viewPager.setLayoutParams(params);
                }
            });
        }

        gridView.setSelector(R.color.transparent);
        gridView.setHorizontalSpacing(0);
        gridView.setVerticalSpacing(0);
        gridView.setGravity(Gravity.CENTER);

        // The page index stored here is read back in the click listener below.
        gridView.setTag(position);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
                // Turns the cell position into a full-list index. For example, a tag of 1 and cell
                // 2 give 1*8+2 = 10.
                position = ((Integer) parent.getTag()) * PAGE_SIZE + position;
                BaseAction action = actions.get(position);
                action.onClick();
            }
        });
        // The grid that is added is also the returned object, which the identity check in
        // isViewFromObject depends on.
        container.addView(gridView);
        return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
