package quatevio;

import androidx.paging.PagedList;
import java.util.Objects;

public class SnapshotPagedList<T> extends PagedList<T> {
    public final e10<?, T> dataSource;
    public final boolean contiguous;
    public final Object lastKey;

    public SnapshotPagedList(PagedList<T> pagedList) {
        // requireNonNull makes construction fail at once when the source list's l is null.
        super(new w10<>(Objects.requireNonNull(pagedList.l)), pagedList.h, pagedList.i, pagedList.k);
        this.dataSource = pagedList.s();
        this.contiguous = pagedList.u();
        this.m = pagedList.m;
        this.lastKey = pagedList.t();
    }

    @Override
    public e10<?, T> s() {
        return this.dataSource;
    }

    @Override
    public Object t() {
        return this.lastKey;
    }

    @Override
    public boolean u() {
        return this.contiguous;
    }

    @Override
    public void r(PagedList<T> pagedList, t00 callback) {
    }

    @Override
    public boolean v() {
        return true;
    }

    @Override
    public boolean w() {
        return true;
    }

    @Override
    public void y(int startPosition) {
    }
}
