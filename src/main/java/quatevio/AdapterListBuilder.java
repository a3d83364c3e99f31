/*
 * Collects Moshi JsonAdapter factories, each one wrapping a single type and adapter pair.
 */
package quatevio;

import com.squareup.moshi.JsonAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class AdapterListBuilder {

    public final List<JsonAdapter.Factory> factories = new ArrayList<>();
    public int nextInsertIndex = 0;

    /**
     * Inserts at nextInsertIndex and then advances it, so add(A) then add(B) gives [A, B] ahead of
     * anything appended to factories directly; returns this for chaining.
     */
    public <T> AdapterListBuilder add(Type type, JsonAdapter<T> jsonAdapter) {
        factories.add(nextInsertIndex++,
                BuiltInJsonAdapters.newFactory(type, jsonAdapter)
        );
        return this;
    }
}
