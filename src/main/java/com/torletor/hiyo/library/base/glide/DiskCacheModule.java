package com.torletor.hiyo.library.base.glide;

import annotation.RegisterModule;

import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

import diskcache.DiskCacheFactory;

import executor.ImageExecutor;

import module.AppImageModule;

import options.GlideRequestOptions;

/**
 * Registered as an image module that sets the executors, the disk cache and default request
 * options.
 */
@RegisterModule
public class DiskCacheModule extends AppImageModule {
    /**
     * 250 MB of cache.
     */
    private static final int diskCacheSize = 250 * 1024 * 1024;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        super.applyOptions(context, builder);
        // Uncaught errors of both executors are ignored.
        ImageExecutor.ThrowableStrategy strategy = new ImageExecutor.ThrowableStrategy() {
            @Override
            public void handle(Throwable t) {

            }
        };
        // Both executors share the one strategy instance.
        builder.k(ImageExecutor.newDiskCacheExecutor(strategy));
        builder.u(ImageExecutor.newSourceExecutor(strategy));

        // 250 * 1024 * 1024 = 262,144,000 bytes, within int range.
        builder.j(new DiskCacheFactory(Utils.g(), diskCacheSize));
        // ARGB_8888 uses 4 bytes per pixel. Hardware bitmaps are not used, so decoded pixels stay
        // readable in software.
        builder.h(new GlideRequestOptions().decodeFormat(DecodeFormat.PREFER_ARGB_8888).disallowHardwareConfig());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return super.isManifestParsingEnabled();
    }
}
