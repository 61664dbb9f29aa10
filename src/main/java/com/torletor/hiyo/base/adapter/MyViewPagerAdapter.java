/*
 * Pages a fixed list of ready-made views: instantiateItem adds the view at a position to the
 * container and returns it as the page key, isViewFromObject compares by identity, and destroyItem
 * removes that same view again.
 */
package com.torletor.hiyo.base.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {

    private List<View> pages;

    public MyViewPagerAdapter(@NonNull List<View> views) {
        pages = views;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Every page view must be a LinearLayout, or this cast throws ClassCastException.
        container.removeView((LinearLayout) object);
    }


    @NonNull
    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View view = pages.get(position);
        container.addView(view);
        return view;
    }


}
