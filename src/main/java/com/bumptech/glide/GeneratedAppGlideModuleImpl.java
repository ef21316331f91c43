package com.bumptech.glide;

import android.content.Context;

import com.fenledex.jj.newutils.glide.EncryptionGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module as Glide's annotation processor hands it on (beside the GlideOptions, GlideRequest and
 * GlideRequests it generated in newutils/glide): Glide loads this class by name and lets EncryptionGlideModule set
 * its options and register the loaders of the app's image URLs.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final EncryptionGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new EncryptionGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
