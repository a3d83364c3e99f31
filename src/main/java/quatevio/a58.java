package quatevio;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map binding whose values are the providers themselves (Dagger's MapProviderFactory). The second
 * constructor argument is unused.
 */
public final class a58<K, V> implements bb8<Map<K, bb8<V>>> {
    private final Map<K, bb8<V>> contributingMap;

    public a58(Map<K, bb8<V>> contributingMap, Object unused) {
        this.contributingMap = Collections.unmodifiableMap(new LinkedHashMap<>(contributingMap));
    }

    @Override
    public Map<K, bb8<V>> get() {
        return contributingMap;
    }
}
