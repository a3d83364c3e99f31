/*
 * Paged list that extends its loaded window at both ends as accesses near its edges. y works out
 * how many items are still wanted before and after the loaded range and keeps at most one prepend
 * and one append task in flight. The callbacks that receive new items clear the matching in-flight
 * flag, subtract what arrived and dispatch again while items are still owed. r replays the growth
 * between a snapshot and this list as callback calls. For a non-contiguous source, the constructor
 * starts loadAround through an InitialLoadCallback.
 */
package quatevio;

import androidx.paging.PagedList;
import java.util.concurrent.Executor;

public class a10<K, V> extends PagedList<V> implements v10 {
    public final PagedDataSource<K, V> dataSource;
    /**
     * Items still wanted after the end; y raises it and each arriving batch reduces it.
     */
    public int appendItemsRemaining = 0;
    /**
     * Items still wanted before the front, kept the same way as appendItemsRemaining.
     */
    public int prependItemsRemaining = 0;
    /**
     * Set to 1 while an append task is queued or running and to 0 otherwise, which stops a second
     * append from being queued.
     */
    public int appendDispatched = 0;
    /**
     * The prepend counterpart of appendDispatched.
     */
    public int prependDispatched = 0;
    /**
     * Set in onItemsPrepended to whether storage h or j is above zero.
     */
    public boolean placeholdersEnabled = false;
    public final boolean hasMaxSize;
    public PageCallback<V> callback = new ContiguousPageCallback(this);

    public a10(PagedDataSource<K, V> pagedDataSource, Executor backgroundExecutor, Executor mainThreadExecutor, r10 listConfig, Object key, int lastLoad) {
        super(new w10<>(), backgroundExecutor, mainThreadExecutor, listConfig);
        this.dataSource = pagedDataSource;
        // lastLoad is stored in m, which onItemsRemovedFromStart later shifts by each front batch.
        this.m = lastLoad;
        if (pagedDataSource.isContiguous()) {
            p();
        } else {
            PagedDataSource<K, V> source = this.dataSource;
            r10 config = this.k;
            int initialLoadSize = config.e;
            boolean enablePlaceholders = config.c;
            Executor executor = this.h;
            PageCallback<V> receiver = this.callback;
            if (source == null) {
                throw null;
            }
            InitialLoadCallback initialLoadCallback = new InitialLoadCallback(source, enablePlaceholders, receiver);
            source.loadAround(new InitialLoadParams<>(key, initialLoadSize, enablePlaceholders), initialLoadCallback);
            CallbackDispatcher dispatcher = initialLoadCallback.dispatcher;
            // The dispatcher's executor is set under its lock after loadAround has been called.
            synchronized (dispatcher.lock) {
                dispatcher.executor = executor;
            }
        }
        if (this.dataSource == null) {
            throw null;
        }
        hasMaxSize = this.k.d != Integer.MAX_VALUE;
    }

    @Override
    public void r(PagedList<V> snapshot, t00 updateCallback) {
        w10<V> snapshotStorage = snapshot.l;
        w10<V> currentStorage = this.l;
        int numberAppended = currentStorage.p - snapshotStorage.p;
        int numberPrepended = currentStorage.o - snapshotStorage.o;
        int trailingNulls = snapshotStorage.j;
        int leadingNulls = snapshotStorage.h;
        // A valid snapshot is non-empty, neither count is negative, and each current null count
        // equals the snapshot's count minus the matching growth, floored at 0. The current m must
        // also equal the snapshot's m plus both counts.
        if (snapshotStorage.isEmpty() || numberAppended < 0 || numberPrepended < 0 || this.l.j != Math.max(trailingNulls - numberAppended, 0) || this.l.h != Math.max(leadingNulls - numberPrepended, 0) || this.l.m != snapshotStorage.m + numberAppended + numberPrepended) {
            throw new IllegalArgumentException("Invalid snapshot provided - doesn't appear to be a snapshot of this PagedList");
        }
        if (numberAppended != 0) {
            // Example: trailingNulls 3 and numberAppended 5 give min 3 and remaining 2, so a(end,
            // 3) then b(end + 3, 2), where end is the snapshot's h + m.
            int min = Math.min(trailingNulls, numberAppended);
            int remaining = numberAppended - min;
            int end = snapshotStorage.h + snapshotStorage.m;
            if (min != 0) {
                updateCallback.a(end, min);
            }
            if (remaining != 0) {
                updateCallback.b(end + min, remaining);
            }
        }
        if (numberPrepended != 0) {
            // The front mirrors this: leadingNulls 4 and numberPrepended 6 give a(4, 4) then b(0,
            // 2).
            int min = Math.min(leadingNulls, numberPrepended);
            int remaining = numberPrepended - min;
            if (min != 0) {
                updateCallback.a(leadingNulls, min);
            }
            if (remaining != 0) {
                updateCallback.b(0, remaining);
            }
        }
    }

    @Override
    public PagedListDataSource<?, V> s() {
        return this.dataSource;
    }

    @Override
    public Object t() {
        PagedDataSource<K, V> pagedDataSource = this.dataSource;
        V lastItem = this.n;
        Integer lastKey = null;
        if (pagedDataSource == null) {
            throw null;
        }
        // Once n is non-null this returns the source's offset, which assumes the source is an
        // OffsetDataSource; with n null it returns null.
        return lastItem != null ? Integer.valueOf(((OffsetDataSource) pagedDataSource).offset) : lastKey;
    }

    @Override
    public void a(int position, int count) {
        B(position, count);
    }

    public void onItemsPrepended(int count) {
        A(0, count);
        w10<V> storage = this.l;
        this.placeholdersEnabled = storage.h > 0 || storage.j > 0;
    }

    public void onItemsRemovedFromStart(int position, int removed, int added) {
        // Both removed and added count against what is owed; for example, 10 owed with 3 removed
        // and 4 added leaves 3, which dispatches another prepend.
        this.prependItemsRemaining = (this.prependItemsRemaining - removed) - added;
        // Clearing the flag before the check lets dispatchPrependLoad queue the next task.
        this.prependDispatched = 0;
        if (this.prependItemsRemaining > 0) {
            dispatchPrependLoad();
        }
        z(position, removed);
        A(0, added);
        // Only front batches shift m, r and s, by added; batches at the end leave them unchanged.
        this.m += added;
        this.r += added;
        this.s += added;
    }

    public void onItemsRemovedFromEnd(int position, int removed, int added) {
        // Same bookkeeping as the front, but the added range is reported at position + removed,
        // after the removed range.
        this.appendItemsRemaining = (this.appendItemsRemaining - removed) - added;
        this.appendDispatched = 0;
        if (this.appendItemsRemaining > 0) {
            dispatchAppendLoad();
        }
        z(position, removed);
        A(position + removed, added);
    }

    @Override
    public boolean u() {
        return true;
    }

    @Override
    public void y(int index) {
        int prefetchDistance = this.k.b;
        w10<V> storage = this.l;
        int leadingNulls = storage.h;
        // Example: h 10, m 20, prefetchDistance 5 and index 27 give 27 + 5 + 1 - 30 = 3 items to
        // append.
        int appendNeeded = index + prefetchDistance + 1 - (leadingNulls + storage.m);
        // With h 10, index 12 and prefetchDistance 5, this wants 5 - 2 = 3 items before the front;
        // Math.max keeps a larger count still owed from an earlier call.
        this.prependItemsRemaining = Math.max(prefetchDistance - (index - leadingNulls), this.prependItemsRemaining);
        // Each dispatch method returns at once while a task of that direction is already in
        // flight.
        if (this.prependItemsRemaining > 0) {
            dispatchPrependLoad();
        }
        this.appendItemsRemaining = Math.max(appendNeeded, this.appendItemsRemaining);
        if (this.appendItemsRemaining > 0) {
            dispatchAppendLoad();
        }
    }

    public final void dispatchAppendLoad() {
        if (this.appendDispatched == 0) {
            this.appendDispatched = 1;
            w10<V> storage = this.l;
            // Example: h 10, m 20 and k 0 give position 29.
            int position = storage.h + storage.m - 1 + storage.k;
            V lastItem = storage.j();
            this.i.execute(new AsyncLoadTask(this, position, lastItem));
        }
    }

    public final void dispatchPrependLoad() {
        if (this.prependDispatched == 0) {
            this.prependDispatched = 1;
            w10<V> storage = this.l;
            int position = storage.h + storage.k;
            // Reads the first element of the first list in storage.i, so that list must not be
            // empty when a prepend is dispatched.
            V firstItem = storage.i.get(0).get(0);
            this.i.execute(new PrependLoadTask(this, position, firstItem));
        }
    }

    @Override
    public void e(int position, int count) {
        z(position, count);
    }
}
