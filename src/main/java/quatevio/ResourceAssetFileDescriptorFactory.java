/*
 * Builds loaders for Integer models that yield AssetFileDescriptors, wrapping the
 * Uri-to-AssetFileDescriptor loader obtained from the options together with the held Resources.
 */
package quatevio;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

public final class ResourceAssetFileDescriptorFactory implements ModelLoaderFactory<Integer, AssetFileDescriptor> {
    public final Resources resources;

    public ResourceAssetFileDescriptorFactory(Resources resources) {
        this.resources = resources;
    }

    /**
     * Nothing to release, since the factory holds only the Resources reference.
     */
    @Override
    public void teardown() {
    }

    @Override
    public ModelLoader<Integer, AssetFileDescriptor> build(ModelOptions modelOptions) {
        return new ResourceLoader<>(this.resources, modelOptions.build(Uri.class, AssetFileDescriptor.class));
    }
}
