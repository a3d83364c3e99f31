/*
 * Collects multimap entries into a map from key to ArrayList. putAll either appends to a key's
 * existing list or creates one, and returns the builder so calls can be chained.
 */
package quatevio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public abstract class MultimapBuilder<K, V>
{ public Map<K, Collection<V>> map = new CompactMap();

  public MultimapBuilder<K, V> putAll(K key, Iterable<? extends V> values)
  { if (key == null) {
      Iterator<? extends V> valueList = values.iterator();
      StringBuilder result = UiHelpers.charBuilder('[');
      boolean firstValue = true;
      while (valueList.hasNext()) { if (!firstValue) { result.append(", "); }
        firstValue = false;
        result.append(valueList.next());
      }
      result.append(']');

      throw new NullPointerException("null key in entry: null=".concat(result.toString())); }
    Collection<V> collection = (Collection)map.get(key);
    if (collection == null) {
      Iterator<? extends V> vi = values.iterator();
      // For a new key, an empty iterable adds nothing, so no key is ever mapped to an empty list.
      if (!vi.hasNext()) { return this; }
      collection = new ArrayList();
      while (vi.hasNext()) {
        V value = vi.next();
        // If a value check throws here, the new list is never put in the map; in the existing-key
        // loop below, values added before the failure stay added.
        ContextExtensions.checkEntryNotNull(key, value);
        collection.add(value);
      }
      map.put(key, collection);
      return this;
    }
    for (V value : values) {
      ContextExtensions.checkEntryNotNull(key, value);
      collection.add(value);
    }

    return this;
  }

}
