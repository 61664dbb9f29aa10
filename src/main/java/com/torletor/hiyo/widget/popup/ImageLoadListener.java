/*
 * Glide request listener that ends the loading state of a FreeCoinGetPopup. Whether the image
 * arrives or fails, it hides the progress bar and shows the button; on failure it also dismisses
 * the popup. Both callbacks return false, so Glide still handles the result or error on the target
 * itself.
 */
package com.torletor.hiyo.widget.popup;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener<Drawable> {
    /**
     * The popup's progressBar and tvBtn must already be bound when a callback fires, since both
     * callbacks use them directly.
     */
    private final FreeCoinGetPopup popup;


    public ImageLoadListener(FreeCoinGetPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        popup.progressBar.setVisibility(View.GONE);
        popup.tvBtn.setVisibility(View.VISIBLE);
        return false;
    }

    @Override public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        popup.progressBar.setVisibility(View.GONE);
        popup.tvBtn.setVisibility(View.VISIBLE);
        popup.dismiss();
        return false;
    }
}
