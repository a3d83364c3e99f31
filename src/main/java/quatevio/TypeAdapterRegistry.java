/*
 * Holds one shared NULL_ADAPTER and a per-instance HashMap from class to adapter that starts
 * empty.
 */
package quatevio;

import java.util.HashMap;
import java.util.Map;

public class TypeAdapterRegistry {
    public static final TypeAdapter<?> NULL_ADAPTER = new NullAdapter();
    public final Map<Class<?>, TypeAdapter<?>> adapters = new HashMap<>();
}
