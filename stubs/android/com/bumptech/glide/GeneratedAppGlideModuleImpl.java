// Replaces the class Glide's annotation processor writes for the app's @GlideModule (the processor does not run in
// this build): Glide looks it up by this name and hands it the options and components of PictureModule.
package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import com.orange.quatevio.di.picture.PictureModule;

@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final PictureModule appGlideModule = new PictureModule();

    GeneratedAppGlideModuleImpl(Context context) {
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
        return false;
    }
}
