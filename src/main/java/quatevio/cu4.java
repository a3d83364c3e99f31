/*
 * Holds one shared empty bt4; the private constructor prevents instances.
 */
package quatevio;

import com.google.common.collect.ImmutableMap;

public final class cu4 {
    /** The empty map. */
    public static final bt4 n = new bt4<>(ImmutableMap.of());

    private cu4() {}
}
