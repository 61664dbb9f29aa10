/*
 * Glide request options subclass whose overrides return this type, so chained calls keep the
 * subclass without casts at call sites. Static with* factories each build a fresh instance and
 * apply one option. The six cached* factories build one shared instance on first call and mark it
 * autoClone, so later changes go to a copy and the shared instance stays as built. Every override
 * delegates to the Glide superclass and casts its result back.
 */
package com.torletor.hiyo.library.base.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Typed request options with lazily created, shared instances.
 */
public final class RequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

    /**
     * Filled lazily by the matching cached* factory and then reused; none of these is cleared
     * again.
     */
    private static RequestOptions dontTransformCache;
    private static RequestOptions circleCropCache;
    private static RequestOptions centerInsideCache;
    private static RequestOptions centerCropCache;
    private static RequestOptions fitCenterCache;
    private static RequestOptions dontAnimateCache;

    /**
     * The first call builds options with all transformations disabled and autoClone set; later
     * calls return that same instance.
     */
    @CheckResult
    @NonNull
    public static RequestOptions cachedDontTransform() {
        if (dontTransformCache == null) {
            // autoClone must come last because it locks the instance, so any further change would
            // go to a copy and not be stored here.
            dontTransformCache = new RequestOptions().dontTransform().autoClone();
        }
        return dontTransformCache;
    }

    /**
     * The multiplier scales the target size; for example, 0.5 on a 400 by 300 target loads at 200
     * by 150.
     */
    @CheckResult
    @NonNull
    public static RequestOptions withSizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (new RequestOptions()).sizeMultiplier(sizeMultiplier);
    }

    /**
     * When true, requests with these options bypass the memory cache.
     */
    @CheckResult
    @NonNull
    public static RequestOptions withSkipMemoryCache(boolean skipMemoryCache) {
        return (new RequestOptions()).skipMemoryCache(skipMemoryCache);
    }

    /**
     * Sets the resource class the result is decoded to, such as Bitmap.
     */
    @CheckResult
    @NonNull
    public static RequestOptions withResourceClass(@NonNull Class<?> resourceClass) {
        return (new RequestOptions()).decode(resourceClass);
    }

    /**
     * Timeout in milliseconds, zero or more per the annotation.
     */
    @CheckResult
    @NonNull
    public static RequestOptions withTimeout(@IntRange(from = 0L) int timeout) {
        return (new RequestOptions()).timeout(timeout);
    }

    /**
     * Sets a disk cache strategy on a fresh instance; no transformation is involved.
     */
    @CheckResult
    @NonNull
    public static RequestOptions withTransformation(@NonNull DiskCacheStrategy strategy) {
        return (new RequestOptions()).diskCacheStrategy(strategy);
    }

    /**
     * Controls how the source is downsampled to fit the requested size.
     */
    @CheckResult
    @NonNull
    public static RequestOptions withDownsampleStrategy(@NonNull DownsampleStrategy strategy) {
        return (new RequestOptions()).downsample(strategy);
    }

    /**
     * Format and quality apply when decoded bitmaps are encoded, for example when transformed
     * results are written to the disk cache.
     */
    @CheckResult
    @NonNull
    public static RequestOptions withCompressFormat(@NonNull Bitmap.CompressFormat format) {
        return (new RequestOptions()).encodeFormat(format);
    }

    /**
     * Quality must lie in 0..100 per the annotation.
     */
    @CheckResult
    @NonNull
    public static RequestOptions withCompressQuality(@IntRange(from = 0L,to = 100L) int quality) {
        return (new RequestOptions()).encodeQuality(quality);
    }

    /**
     * Placeholder shown while the request is loading.
     */
    @CheckResult
    @NonNull
    public static RequestOptions withPlaceholder(@DrawableRes int resourceId) {
        return (new RequestOptions()).placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public static RequestOptions withPlaceholderDrawable(@Nullable Drawable drawable) {
        return (new RequestOptions()).placeholder(drawable);
    }

    /**
     * Shared instance with animations disabled, built once like the other cached factories.
     */
    @CheckResult
    @NonNull
    public static RequestOptions cachedDontAnimate() {
        if (dontAnimateCache == null) {
            dontAnimateCache = (new RequestOptions()).dontAnimate().autoClone();
        }
        return dontAnimateCache;
    }

    /**
     * Preferred decode format; DiskCacheModule already defaults to ARGB_8888.
     */
    @CheckResult
    @NonNull
    public static RequestOptions withDecodeFormat(@NonNull DecodeFormat format) {
        return (new RequestOptions()).format(format);
    }

    /**
     * Frame time in microseconds, picked when decoding a still image from a video source.
     */
    @CheckResult
    @NonNull
    public static RequestOptions withFrameTimeMicros(@IntRange(from = 0L) long frameTimeMicros) {
        return (new RequestOptions()).frame(frameTimeMicros);
    }

    /**
     * Shared circle-crop instance; autoClone keeps callers from altering it when they chain
     * further options.
     */
    @CheckResult
    @NonNull
    public static RequestOptions cachedCircleCrop() {
        if (circleCropCache == null) {
            circleCropCache = (new RequestOptions()).circleCrop().autoClone();
        }

        return circleCropCache;
    }

    @CheckResult
    @NonNull
    public static RequestOptions cachedCenterInside() {
        if (centerInsideCache == null) {
            centerInsideCache = (new RequestOptions()).centerInside().autoClone();
        }
        return centerInsideCache;
    }

    /**
     * Generic setter for any Glide Option, with the value type tied to the option's type
     * parameter.
     */
    @CheckResult
    @NonNull
    public static <T> RequestOptions withOption(@NonNull Option<T> option, @NonNull T value) {
        return (new RequestOptions()).set(option, value);
    }

    /**
     * Uses one size for both width and height; for example, 200 gives a 200 by 200 override.
     */
    @CheckResult
    @NonNull
    public static RequestOptions withOverrideSize(int size) {
        return (new RequestOptions()).override(size);
    }

    @CheckResult
    @NonNull
    public static RequestOptions withOverrideDimensions(int width, int height) {
        return (new RequestOptions()).override(width, height);
    }

    /**
     * The fallback is used when the model to load is null, unlike error, which covers failed
     * loads.
     */
    @CheckResult
    @NonNull
    public static RequestOptions withFallback(@DrawableRes int resourceId) {
        return (new RequestOptions()).fallback(resourceId);
    }

    /**
     * Drawable form of the null-model fallback.
     */
    @CheckResult
    @NonNull
    public static RequestOptions withFallbackDrawable(@Nullable Drawable drawable) {
        return (new RequestOptions()).fallback(drawable);
    }

    /**
     * Applies one bitmap transformation; for several, use the varargs transform override.
     */
    @CheckResult
    @NonNull
    public static RequestOptions withBitmapTransformation(@NonNull Transformation<Bitmap> transformation) {
        return (new RequestOptions()).transform(transformation);
    }

    /**
     * Priority orders this request relative to others in Glide's queue.
     */
    @CheckResult
    @NonNull
    public static RequestOptions withPriority(@NonNull Priority priority) {
        return (new RequestOptions()).priority(priority);
    }

    /**
     * Shared fit-center instance, built the same way as cachedCenterCrop.
     */
    @CheckResult
    @NonNull
    public static RequestOptions cachedFitCenter() {
        if (fitCenterCache == null) {
            fitCenterCache = (new RequestOptions()).fitCenter().autoClone();
        }
        return fitCenterCache;
    }

    @CheckResult
    @NonNull
    public static RequestOptions cachedCenterCrop() {
        if (centerCropCache == null) {
            centerCropCache = (new RequestOptions()).centerCrop().autoClone();
        }
        return centerCropCache;
    }

    /**
     * The signature becomes part of the cache key, so changing it makes Glide reload instead of
     * reusing cached results.
     */
    @CheckResult
    @NonNull
    public static RequestOptions withSignature(@NonNull Key signature) {
        return (new RequestOptions()).signature(signature);
    }

    /**
     * Covariant clone; the copy keeps the subclass type, so the cast holds.
     */
    @Override
    @CheckResult
    public RequestOptions clone() {
        return (RequestOptions)super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions skipMemoryCache(boolean skip) {
        return (RequestOptions)super.skipMemoryCache(skip);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions decode(@NonNull Class<?> resourceClass) {
        return (RequestOptions)super.decode(resourceClass);
    }

    /**
     * Theme used to resolve drawable resources such as placeholders.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions theme(@Nullable Resources.Theme theme) {
        return (RequestOptions)super.theme(theme);
    }

    /**
     * Keeps Glide from decoding into hardware bitmaps, which cannot be drawn to a software canvas.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions disallowHardwareConfig() {
        return (RequestOptions)super.disallowHardwareConfig();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions timeout(@IntRange(from = 0L) int timeout) {
        return (RequestOptions)super.timeout(timeout);
    }

    /**
     * ALL, NONE, DATA, RESOURCE or AUTOMATIC decide which stages are written to disk.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (RequestOptions)super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (RequestOptions)super.transform(transformation);
    }

    /**
     * circleCrop, centerInside, centerCrop and fitCenter are the transforms the cached factories
     * build on.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions circleCrop() {
        return (RequestOptions)super.circleCrop();
    }

    /**
     * Registers a required transformation for one resource class, such as Bitmap.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> RequestOptions transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (RequestOptions)super.transform(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions centerInside() {
        return (RequestOptions)super.centerInside();
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final RequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        return (RequestOptions)super.transform(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (RequestOptions)super.downsample(strategy);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final RequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (RequestOptions)super.transforms(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (RequestOptions)super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (RequestOptions)super.encodeFormat(format);
    }

    /**
     * useAnimationPool and useUnlimitedSourceGeneratorsPool choose which Glide executor runs the
     * load.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions useAnimationPool(boolean flag) {
        return (RequestOptions)super.useAnimationPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions encodeQuality(@IntRange(from = 0L,to = 100L) int quality) {
        return (RequestOptions)super.encodeQuality(quality);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions placeholder(@DrawableRes int resourceId) {
        return (RequestOptions)super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions placeholder(@Nullable Drawable drawable) {
        return (RequestOptions)super.placeholder(drawable);
    }

    /**
     * Error image shown when the load fails, given as a resource id or as a drawable.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions error(@DrawableRes int resourceId) {
        return (RequestOptions)super.error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions error(@Nullable Drawable drawable) {
        return (RequestOptions)super.error(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions dontAnimate() {
        return (RequestOptions)super.dontAnimate();
    }

    /**
     * DecodeFormat is a preference, so Glide may still decode another config.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions format(@NonNull DecodeFormat format) {
        return (RequestOptions)super.format(format);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions frame(@IntRange(from = 0L) long frameTimeMicros) {
        return (RequestOptions)super.frame(frameTimeMicros);
    }

    /**
     * Locks the options; a later change to a locked instance throws unless autoClone was set, in
     * which case a copy is changed.
     */
    @Override
    @NonNull
    public RequestOptions lock() {
        return (RequestOptions)super.lock();
    }

    /**
     * When true, the request fails rather than fetching from the source if nothing is cached.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions onlyRetrieveFromCache(boolean flag) {
        return (RequestOptions)super.onlyRetrieveFromCache(flag);
    }


    /**
     * Optional transforms apply only to resource types with a matching transformation and are
     * skipped for others instead of failing.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions optionalCenterCrop() {
        return (RequestOptions)super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions optionalCenterInside() {
        return (RequestOptions)super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions optionalCircleCrop() {
        return (RequestOptions)super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions optionalFitCenter() {
        return (RequestOptions)super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (RequestOptions)super.optionalTransform(transformation);
    }

    /**
     * Per-class variant: the transformation is used only for resourceClass.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> RequestOptions optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (RequestOptions)super.optionalTransform(resourceClass, transformation);
    }


    @Override
    @CheckResult
    @NonNull
    public RequestOptions override(int size) {
        return (RequestOptions)super.override(size);
    }

    /**
     * Explicit target width and height in pixels, replacing the view's measured size.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions override(int width, int height) {
        return (RequestOptions)super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions fallback(@DrawableRes int resourceId) {
        return (RequestOptions)super.fallback(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions fallback(@Nullable Drawable drawable) {
        return (RequestOptions)super.fallback(drawable);
    }

    /**
     * Copies the options set on other onto this instance, overriding values that both define.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions apply(@NonNull BaseRequestOptions<?> other) {
        return (RequestOptions)super.apply(other);
    }

    /**
     * Locks this instance and makes later modifications return a modified copy; the cached
     * factories rely on this.
     */
    @Override
    @NonNull
    public RequestOptions autoClone() {
        return (RequestOptions)super.autoClone();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions priority(@NonNull Priority priority) {
        return (RequestOptions)super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions fitCenter() {
        return (RequestOptions)super.fitCenter();
    }

    /**
     * Stores a value for an Option; withOption goes through here.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> RequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (RequestOptions)super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions centerCrop() {
        return (RequestOptions)super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions signature(@NonNull Key signature) {
        return (RequestOptions)super.signature(signature);
    }


    /**
     * Removes any transformations set so far, including center or circle crops.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions dontTransform() {
        return (RequestOptions)super.dontTransform();
    }

    /**
     * The multiplier must lie in 0..1 per the annotation.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions sizeMultiplier(@FloatRange(from = 0.0,to = 1.0) float sizeMultiplier) {
        return (RequestOptions)super.sizeMultiplier(sizeMultiplier);
    }
}
