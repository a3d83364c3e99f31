/*
 * An iterable whose list field is read under a private lock object; iterator returns the current
 * list's iterator, and the list starts out empty.
 */
package quatevio;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SnapshotList<E> implements Iterable<E> {
    public final Object lock = new Object();

    public final Map<E, Integer> indexMap = new HashMap<>();

    public Set<E> emptySet = Collections.emptySet();

    public List<E> list = Collections.emptyList();

    @Override
    public Iterator<E> iterator() {
        synchronized (lock) {
            return list.iterator();
        }
    }
}
