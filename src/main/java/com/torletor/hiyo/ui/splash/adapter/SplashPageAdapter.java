/*
 * Feeds a scrolling strip in which every cell is a new ImageView as tall as the list, with its
 * width set by the picture's aspect ratio. Every position binds the same picture, so with the huge
 * item count the strip looks endless.
 */
package com.torletor.hiyo.ui.splash.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.hiyo.R;

/**
 * An endless strip of the splash picture for the splash page's background: Integer.MAX_VALUE
 * cells, each the picture at the list's full height.
 */
public class SplashPageAdapter extends RecyclerView.Adapter<SplashPageAdapter.PageHolder> {
    private final Context context;

    public SplashPageAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // MATCH_PARENT height with WRAP_CONTENT width and adjustViewBounds lets the width follow
        // the picture's aspect ratio; FIT_XY then fills exactly those bounds.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new PageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        // The position is ignored: all cells are identical, so a recycled cell never shows the
        // wrong picture.
        holder.imageView.setImageResource(R.mipmap.bg_splash_page);
    }

    @Override
    public int getItemCount() {
        // The largest int count lets the strip scroll practically forever; positions run from 0 to
        // Integer.MAX_VALUE - 1.
        return Integer.MAX_VALUE;
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        PageHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
