/*
 * Handles cancellation and property callbacks for one consumer/context pair in a shared producer
 * entry. On cancellation, the pair is removed while holding the entry's lock. Then, outside the
 * lock, the task sends the recomputed prefetch, priority and intermediate updates, or handles the
 * entry's own context when no pairs remain.
 */
package quatevio;

import android.util.Pair;

import java.util.List;

public class RemoveFromPoolTask extends ContextCallbacks {
	public final SharedProducer.Entry owner;
	public final Pair key;

	public RemoveFromPoolTask(SharedProducer.Entry owner, Pair key) {
		this.owner = owner;
		this.key = key;
	}

	@Override
	public void onCancellationRequested() {
		boolean removed;
		List<ContextCallbacks> circularProducers = null;
		List<ContextCallbacks> cancelledProducers = null;
		List<ContextCallbacks> priorityChangedProducers = null;
		ImageRequestContext requestContext = null;
		synchronized (owner) {
			removed = this.owner.consumerContextPairs.remove(this.key);
			// A second cancellation finds nothing to remove, so no updates are sent and the
			// consumer is not notified again.
			if (removed) {
				if (!this.owner.consumerContextPairs.isEmpty()) {
					circularProducers = this.owner.updatePrefetch();
					cancelledProducers = this.owner.updatePriority();
					priorityChangedProducers = this.owner.updateIntermediate();
				} else {
					// No pairs remain, so the shared context itself is handled below.
					requestContext = this.owner.context;
				}
			}
		}

		ImageRequestContext.notifyPrefetchChanged(circularProducers);
		ImageRequestContext.notifyPriorityChanged(cancelledProducers);
		ImageRequestContext.notifyIntermediateChanged(priorityChangedProducers);
		if (requestContext != null) {
			// When keepCancelledAsLowPriority is set and the request is not a prefetch, the
			// context stays alive at Priority.LOW instead of being cancelled.
			if (!this.owner.outer.keepCancelledAsLowPriority || requestContext.isPrefetch()) {
				requestContext.cancel();
			} else {
				ImageRequestContext.notifyPriorityChanged(requestContext.setPriorityQuietly(Priority.LOW));
			}
		}
		if (removed) {
			Consumer consumer = (Consumer) this.key.first;
			consumer.onCancellation();
		}
	}

	@Override
	public void onIntermediateChanged() {
		ImageRequestContext.notifyIntermediateChanged(this.owner.updateIntermediate());
	}

	@Override
	public void onPrefetchChanged() {
		ImageRequestContext.notifyPrefetchChanged(this.owner.updatePrefetch());
	}

	@Override
	public void onPriorityChanged() {
		ImageRequestContext.notifyPriorityChanged(this.owner.updatePriority());
	}
}
