/*
 * Exposes a map's keys as a Set, passing lookup, emptiness and size through to the map; subclasses
 * supply iteration.
 */
package quatevio;

import java.util.AbstractSet;
import java.util.Map;

/**
 * Key set view backed by a map.
 */
public abstract class MapKeySet<K, V> extends AbstractSet<K> {
  public final Map<K, V> map;
 
  public MapKeySet(Map<K, V> map) {
   if (map == null) {
    // Throwing null raises NullPointerException.
    throw null;
   }
   this.map = map;
  }

  @Override
  public boolean contains(Object obj) {
   return map.containsKey(obj);
  }
 
  @Override
  public boolean isEmpty() {
   return map.isEmpty();
  }
 
  @Override
  public int size() {
   return map.size();
  }
 }
