/*
 * Forwards every Glide setup hook to one DiskCacheModule made in the constructor, so that module
 * alone decides the options, the registered components and whether manifest modules are parsed. No
 * discovered module is left out, and each request manager Glide needs is built by a new
 * GeneratedRequestManagerFactory.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torletor.hiyo.library.base.glide.DiskCacheModule;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module as the annotation processor would generate it: Glide looks this class up
 * by name at start, applies the options of {@link DiskCacheModule} and builds its request managers
 * through {@link GeneratedRequestManagerFactory}.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created once per instance, and all three forwarding hooks call this same object.
     */
    private final DiskCacheModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new DiskCacheModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means Glide skips none of the modules it finds.
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // A new factory is made on each call; it has no fields, so every instance builds request
        // managers the same way.
        return new GeneratedRequestManagerFactory();
    }
}
