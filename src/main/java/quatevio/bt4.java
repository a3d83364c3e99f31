/*
 * A read-only map over an ImmutableMap. Every Map call is forwarded to it, so any write throws
 * just as the immutable map does.
 */
package quatevio;

import com.google.common.collect.ForwardingMap;
import com.google.common.collect.ImmutableMap;
import java.util.Map;

/**
 * An immutable map, as at4 builds it.
 */
public final class bt4<K, V> extends ForwardingMap<K, V> {
    private final ImmutableMap<K, V> delegate;

    bt4(ImmutableMap<K, V> delegate) {
        this.delegate = delegate;
    }

    @Override
    protected Map<K, V> delegate() {
        return delegate;
    }
}
