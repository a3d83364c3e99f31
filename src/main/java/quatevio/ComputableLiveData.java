/*
 * Ties a LiveData to an abstract compute() that subclasses supply, keeping the executor, two
 * atomic state flags and two runnables, all of them built around this instance.
 */
package quatevio;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ComputableLiveData<T> {

    public final LiveData<T> liveData;
    /**
     * Starts true while computing starts false, so a new instance is marked stale and idle.
     */
    public final AtomicBoolean invalid = new AtomicBoolean(true);
    public final AtomicBoolean computing = new AtomicBoolean(false);
    public final Executor executor;
    public final Runnable refreshRunnable = new RefreshRunnable(this);
    public final Runnable invalidationRunnable = new InvalidationRunnable(this);

    public ComputableLiveData(Executor executor) {
        this.executor = executor;
        this.liveData = new ComputedLiveData(this);
    }

    public abstract T compute();
}
