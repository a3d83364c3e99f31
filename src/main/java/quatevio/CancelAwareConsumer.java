/*
 * Callback for a transform producer that reacts to two events on the shared TransformingConsumer
 * state. On cancellation it clears the pending job, marks the state cancelled and notifies the
 * downstream consumer. On a new result it schedules the job again only when the image request
 * context expects intermediate results.
 */
package quatevio;

/**
 * Clears the transform job on cancellation and schedules it once intermediate results are expected.
 */
public class CancelAwareConsumer extends ProducerCallbacks {
    public final TransformProducer.TransformingConsumer state;
    public final Consumer consumer;

    public CancelAwareConsumer(TransformProducer.TransformingConsumer state, TransformProducer producer, Consumer consumer) {
        this.state=state;
        this.consumer=consumer;
    }

    @Override
    public void onCancellation() {
        // Clearing the job first drops any queued transform before the downstream consumer hears
        // of the cancellation.
        state.jobScheduler.clearJob();
        state.cancelled=true;
        consumer.onCancelled();
    }

    @Override
    public void onNewResult() {
        if (((ImageRequestContext)state.producerContext).isIntermediateResultExpected()) {
            state.jobScheduler.scheduleJob();
        }
    }
}
