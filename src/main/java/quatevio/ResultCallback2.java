/*
 * Single-method callback that gets a URL, status code, throwable, body bytes and multi-valued
 * header map in one call.
 */
package quatevio;

import java.util.List;
import java.util.Map;

public interface ResultCallback2 {
    void onResult(
            String url,
            int statusCode,
            Throwable exception,
            byte[] responseBody,
            Map<String, List<String>> responseHeaders
    );
}
