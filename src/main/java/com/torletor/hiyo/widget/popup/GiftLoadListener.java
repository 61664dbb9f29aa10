/*
 * Glide listener for the retain-VIP popup's gift image: whether the picture loads or fails, it
 * hides the popup's progress bar and reveals the content layout, so a failed image still leaves
 * the offer usable.
 */
package com.torletor.hiyo.widget.popup;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

/**
 * 礼物加载监听
 */
public class GiftLoadListener implements RequestListener<Drawable>
{

    public final RetainVipPopup popup;

    public GiftLoadListener(RetainVipPopup popup)
    {
        this.popup = popup;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
    {
        popup.progressBar.setVisibility(View.GONE);
        popup.ctlContainer.setVisibility(View.VISIBLE);
        // Returning false lets Glide carry on with its usual handling and place the image into the
        // target itself.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
    {
        // Same reveal as on success, so the text and buttons appear even without the picture.
        popup.progressBar.setVisibility(View.GONE);
        popup.ctlContainer.setVisibility(View.VISIBLE);
        return false;
    }
}
