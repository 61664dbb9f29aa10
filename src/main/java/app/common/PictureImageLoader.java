/*
 * Supplies the picture library's ImageEngine with Glide-based loading, as a lazily created
 * process-wide singleton. Each method starts a Glide request tied to the given context and puts
 * the result into the given ImageView. The methods differ in sizing, cropping, placeholder and
 * decode type. The two loadLongImage overloads decode a bitmap and ask ImageSizeUtil whether it
 * counts as a long image. They then show it in either the subsampling view or the plain ImageView
 * and hide the other. The overload with a callback also reports when loading starts and ends.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.torletor.hiyo.R;

import com.luck.picture.lib.engine.ImageEngine;
import util.ImageSizeUtil;
import app.listener.ImageLoadCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;

public class PictureImageLoader implements ImageEngine {

    private PictureImageLoader() {
    }

    /**
     * Uses double-checked creation. The first null check skips the lock once the instance exists.
     * The second check, inside the class lock, stops two threads that both saw null from each
     * creating an instance.
     */
    public static PictureImageLoader getInstance() {
        if (instance == null) {
            synchronized (PictureImageLoader.class) {
                if (instance == null) {
                    instance = new PictureImageLoader();
                }
            }
        }
        return instance;
    }

    private static PictureImageLoader instance;

    /**
     * Loads a bitmap center-cropped to a 180 by 180 override, which sizeMultiplier 0.5 scales so
     * that Glide decodes at about 90 by 90 pixels. The placeholder shows meanwhile, and the result
     * is wrapped in a drawable with rounded corners.
     */
    @Override
    public void loadRoundedThumbnail(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).asBitmap().load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void setResource(Bitmap resource) {
                        // The custom target replaces Glide's default bitmap setting, so the view
                        // displays the rounded drawable with its 8-pixel corner radius.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * A plain load with Glide's defaults: no override size, no placeholder and no crop.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Grid cells get a fixed 200 by 200 center-cropped decode, with the placeholder shown until it
     * loads.
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(imageView);
    }

    /**
     * asGif asks Glide for an animated GIF decode, so the view plays the animation.
     */
    @Override
    public void loadGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    /**
     * Loads an image, showing long images in the subsampling view and reporting loading state.
     */
    @Override
    public void loadLongImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                  SubsamplingScaleImageView longImageView, ImageLoadCallback callback) {
        // The image is decoded as a bitmap so its width and height can be measured before a view
        // is chosen. Because the target is bound to imageView, a new load into the same imageView
        // replaces the earlier request.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                // super keeps the target's own placeholder handling before the callback shows the
                // loading state.
                super.onLoadStarted(placeholder);
                if (callback != null) {
                    callback.showLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On failure the loading state is hidden, but neither view's visibility is
                // switched.
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.hideLoading();
                }
            }

            @Override
            public void setResource(@Nullable Bitmap resource) {
                // Loading is hidden before the null check, so a null resource still ends the
                // loading state while leaving the visibility of both views as it was.
                if (callback != null) {
                    callback.hideLoading();
                }
                if (resource != null) {
                    // The long-image decision is left wholly to ImageSizeUtil, and exactly one of
                    // the two views ends up visible.
                    boolean eqLongImage = ImageSizeUtil.isLongImage(resource.getWidth(), resource.getHeight());
                    longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                    // Long images go to the subsampling view with quick scale, zoom and pan turned
                    // on, a 100 ms double-tap zoom and an explicit initial view state, so they can
                    // be panned and zoomed.
                    if (eqLongImage) {
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setPanEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(2);
                        longImageView.setDoubleTapZoomDpi(2);
                        longImageView.setImage(ImageSource.bitmap(resource),
                                new ImageViewState(0, new PointF(0, 0), 0));
                    } else {
                        imageView.setImageBitmap(resource);
                    }
                }
            }
        });
    }

    /**
     * Same view switching as the callback overload, but with no loading reporting. A null resource
     * leaves the visibility of both views unchanged.
     */
    @Override
    public void loadLongImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView) {
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void setResource(@Nullable Bitmap resource) {
                if (resource != null) {
                    boolean eqLongImage = ImageSizeUtil.isLongImage(resource.getWidth(), resource.getHeight());
                    longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                    if (eqLongImage) {
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setPanEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(2);
                        longImageView.setDoubleTapZoomDpi(2);
                        longImageView.setImage(ImageSource.bitmap(resource),
                                new ImageViewState(0, new PointF(0, 0), 0));
                    } else {
                        imageView.setImageBitmap(resource);
                    }
                }
            }
        });
    }
}
