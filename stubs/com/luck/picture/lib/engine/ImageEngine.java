/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib.engine.ImageEngine): how the gallery
 * loads its pictures, supplied by the app. Only the members the app's engine implements.
 */
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import app.listener.ImageLoadCallback;

public interface ImageEngine {

    void loadRoundedThumbnail(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    void loadGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    void loadLongImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                       SubsamplingScaleImageView longImageView, ImageLoadCallback callback);

    void loadLongImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                       SubsamplingScaleImageView longImageView);
}
