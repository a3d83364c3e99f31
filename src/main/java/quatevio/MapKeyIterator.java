/*
 * Iterates the keys of a multimap stored as a map from keys to value collections. It delegates to
 * the entry iterator and remembers the last entry, so remove() can drop that key with all its
 * values and reduce the multimap's total size.
 */
package quatevio;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class MapKeyIterator<K, V> implements Iterator<K> {

    /**
     * Null before the first next() and after each remove(), so the condition passed to checkRemove
     * is false for a second remove without an intervening next().
     */
    public Map.Entry<K, Collection<V>> currentEntry;

    public final MultimapBase.KeySet keySet;

    public final Iterator<Map.Entry<K, Collection<V>>> delegate;

    public MapKeyIterator(MultimapBase.KeySet keySet, Iterator<Map.Entry<K, Collection<V>>> delegate) {
      this.keySet = keySet;
      this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
      return delegate.hasNext();
    }

    @Override
    public K next() {
      currentEntry = delegate.next();
      return currentEntry.getKey();
    }

    // Removing a key drops all its values and shrinks the multimap's size accordingly
    @Override
    public void remove() {
      ContextExtensions.checkRemove(currentEntry != null);
      Collection<V> collection = currentEntry.getValue();
      delegate.remove();
      // The size is reduced by the collection's size before clearing; clearing first would
      // subtract zero.
      MultimapBase.decreaseSize(keySet.multimap, collection.size());
      collection.clear();
      currentEntry = null;
    }
    
}
