/*
 * Singleton factory for extractors. The no-argument form returns the default set, and the
 * Uri-and-headers form delegates to ExtractorsUtil, passing this factory along with the request
 * details.
 */
package quatevio;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public final class DefaultExtractors implements ExtractorsFactory {

    public static final DefaultExtractors INSTANCE = new DefaultExtractors();

    private DefaultExtractors() {
    }

    @Override
    public final Extractor[] createExtractors() {
        return Extractors.createDefault();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        return ExtractorsUtil.createExtractors(this, uri, responseHeaders);
    }

}
