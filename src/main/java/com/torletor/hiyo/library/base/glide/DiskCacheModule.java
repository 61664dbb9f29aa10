/*
 * Glide application module that replaces Glide's defaults when Glide initialises. Its disk-cache
 * and source executors share a strategy that swallows uncaught errors. Images are cached in
 * internal cache storage up to 250 MB, and every request defaults to ARGB_8888 decoding without
 * hardware bitmaps.
 */
package com.torletor.hiyo.library.base.glide;

import com.bumptech.glide.annotation.GlideModule;

import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

import com.bumptech.glide.module.AppGlideModule;

import com.bumptech.glide.request.RequestOptions;

@GlideModule
public class DiskCacheModule extends AppGlideModule {
    /**
     * 250 MB of cache.
     */
    private static final int diskCacheSize = 250 * 1024 * 1024;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        super.applyOptions(context, builder);
        // Uncaught errors of both executors are ignored.
        GlideExecutor.UncaughtThrowableStrategy strategy = new GlideExecutor.UncaughtThrowableStrategy() {
            @Override
            public void handle(Throwable t) {

            }
        };
        builder.setDiskCacheExecutor(GlideExecutor.newDiskCacheExecutor(strategy));
        builder.setSourceExecutor(GlideExecutor.newSourceExecutor(strategy));

        // diskCacheSize is 250 * 1024 * 1024 = 262,144,000 bytes, well inside int range; the
        // directory comes from the application held by Utils rather than from the context passed
        // in.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(Utils.getApp(), diskCacheSize));
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).disallowHardwareConfig());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return super.isManifestParsingEnabled();
    }
}
