/*
 * Supplies loaders that turn a content Uri into an AssetFileDescriptor: build wraps this object in
 * a UriLoader, and createFetcher makes a ContentUriFetcher that reads the Uri through the held
 * ContentResolver.
 */
package quatevio;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

public final class AssetFileDescriptorLoaderFactory implements ModelLoaderFactory<Uri, AssetFileDescriptor>, ResourceTypeDecoder<AssetFileDescriptor> {

	public final ContentResolver contentResolver;

	public AssetFileDescriptorLoaderFactory(ContentResolver contentResolver) {
		this.contentResolver = contentResolver;
	}

	@Override
	public DataFetcher<AssetFileDescriptor> createFetcher(Uri model) {
		return new ContentUriFetcher(contentResolver, model);
	}

	@Override
	public void teardown() { }

	@Override
	public ModelLoader<Uri, AssetFileDescriptor> build(ModelOptions multiFactory) {
		// The options argument is not read; each call returns a new UriLoader.
		return new UriLoader<>(this);
	}
}
