/*
 * Holds the given nested map as passed, keyed by string at both levels.
 */
package quatevio;

import java.util.Map;

public final class HeaderMap {
    public final Map<String, Map<String, String>> headers;

    public HeaderMap(Map<String, Map<String, String>> map) {
        this.headers = map;
    }
}
