/*
 * Pairs an executor with a lookup key. Identity comes from the key alone.
 */
package quatevio;

import java.util.concurrent.Executor;

public final class ExecutorKey {
    public final Executor executor;
    public final LookupKey key;

    public ExecutorKey(final LookupKey key, final Executor executor) {
        super();
        this.key = key;
        this.executor = executor;
    }

    @Override
    public boolean equals(final Object o) {
        if (o instanceof ExecutorKey) {
            // The executor is ignored, so two entries with the same key but different executors
            // are equal. In a set only one of them would remain.
            return this.key.equals(((ExecutorKey)o).key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }
}
