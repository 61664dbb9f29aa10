/*
 * Glide request listener that shows the fragment's retain image view when the image loads, and
 * sets it to GONE when the load fails.
 */
package com.torletor.hiyo.nimkit.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class RetainImageListener implements RequestListener<Drawable> {

    public final NimMessageFragment fragment;

    public RetainImageListener(NimMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        fragment.ivRetainImg.setVisibility(View.VISIBLE);
        // Returning false lets Glide go on and set the drawable on its target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        fragment.ivRetainImg.setVisibility(View.GONE);
        // Returning false leaves the failure to Glide's normal handling, such as an error drawable
        // if one was set.
        return false;
    }
}
