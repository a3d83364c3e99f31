package quatevio;

import com.google.common.collect.ImmutableMap;

/**
 * Builds an immutable map: c puts an entry, a builds.
 */
public final class at4<K, V> {
    private final ImmutableMap.Builder<K, V> builder;

    public at4(int expectedSize) {
        builder = ImmutableMap.builderWithExpectedSize(expectedSize);
    }

    public at4<K, V> c(K key, V value) {
        builder.put(key, value);
        return this;
    }

    public bt4<K, V> a() {
        return new bt4<>(builder.buildOrThrow());
    }
}
