/*
 * Runnable that, unless its target list is already detached, either detaches the list when its
 * data source reports b() or asks the data source to load a page. The load starts at the data
 * source's own offset, sized by the list's page size, and its results are routed through a g10
 * built from the list's fetch executor and item callback. The requestId and payload fields are
 * stored but not read in run().
 */
package quatevio;

import java.util.concurrent.Executor;

public class AsyncLoadTask implements Runnable {
    public final Object payload;
    public final a10 target;
    public final int requestId;

    public AsyncLoadTask(a10 pagedList, int requestId, Object payload) {
        this.target = pagedList;
        this.requestId = requestId;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Nothing to do once detached; an invalid data source detaches the list.
        if (this.target.v())
            return;
        if (this.target.v.b())
            this.target.p();
        else {
            a10 pagedList = this.target;
            k10 dataSource = pagedList.v;
            int pageSize = pagedList.k.a;
            Executor fetchExecutor = pagedList.h;
            n10 itemCallback = pagedList.C;
            // A null data source ends the task with a NullPointerException before any load is
            // requested.
            if (dataSource == null)
                throw null;
            // The offset is read by casting to PagingDataSource, so any other k10 here fails with
            // a ClassCastException.
            dataSource.c(new j10<>(((PagingDataSource) dataSource).offset, pageSize), new g10<>(dataSource, 1, fetchExecutor, itemCallback));
        }
    }
}
