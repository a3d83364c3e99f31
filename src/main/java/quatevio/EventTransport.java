/*
 * Turns a TransportEvent into an EventRecord and hands it to the runtime's scheduler. onFailure
 * takes the same path as onComplete with DefaultCallbacks.NONE as the callback. onComplete builds
 * a DeliveryContext that copies the stored backend name and extras and takes its timing from the
 * event. It then builds a record with event and uptime times read from the runtime's clocks, the
 * transport name, the transformed payload and the event code. The actual scheduling runs later on
 * the scheduler's executor.
 */
package quatevio;

import java.util.HashMap;

public final class EventTransport<T> implements RequestCallback<T> {
    public final PayloadEncoding encoding;
    /**
     * Converts the event payload to bytes, which are stored with the encoding in an
     * EncodedPayload.
     */
    public final PayloadTransformer<T, byte[]> transformer;
    /**
     * Cast to RuntimeImpl in onComplete to reach the scheduler and both clocks; any other
     * implementation fails there with ClassCastException.
     */
    public final RuntimeHandle clock;
    public final DeliveryContext transportContext;
    public final String transportName;

    public EventTransport(DeliveryContext transportContext, String transportName, PayloadEncoding encoding, PayloadTransformer<T, byte[]> transformer, RuntimeHandle clock) {
        this.transportContext = transportContext;
        this.transportName = transportName;
        this.encoding = encoding;
        this.transformer = transformer;
        this.clock = clock;
    }

    @Override
    public void onFailure(TransportEvent<T> event) {
        onComplete(event, DefaultCallbacks.NONE);
    }

    @Override
    public void onComplete(TransportEvent<T> event, ScheduleCallback response) {
        RuntimeHandle transport = this.clock;
        DeliveryContext transportContext = this.transportContext;
        // The checks run in this order: transportContext, event, transportName, transformer,
        // encoding. The first null found throws a NullPointerException naming it, before any
        // record is built or scheduled.
        if (transportContext != null) {
            TransportEvent<T> event2 = event;
            ScheduleCallback response2 = response;
            if (event2 != null) {
                String transportName = this.transportName;
                if (transportName != null) {
                    PayloadTransformer<T, byte[]> transformer = this.transformer;
                    if (transformer != null) {
                        PayloadEncoding encoding = this.encoding;
                        if (encoding != null) {
                            TransportScheduler scheduler = ((RuntimeImpl) transport).scheduler;
                            EventTiming timing = event2.timing;
                            // The new context takes its backend name and extras from the stored
                            // context, which must be a DeliveryContextImpl, and its timing from
                            // this event.
                            DeliveryContextBuilder builder = (DeliveryContextBuilder) DeliveryContext.builder();
                            builder.setBackendName(((DeliveryContextImpl) transportContext).backendName);
                            ((DeliveryContextBuilder) builder).setTiming(timing);
                            builder.extras = ((DeliveryContextImpl) transportContext).extras;
                            DeliveryContext build = builder.build();
                            EventBuilder eventBuilder = new EventBuilder();
                            // Each record starts with its own empty metadata map.
                            eventBuilder.metadata = new HashMap();
                            eventBuilder.setEventMillis(((RuntimeImpl) transport).eventClock.getTime());
                            eventBuilder.setUptimeMillis(((RuntimeImpl) transport).uptimeClock.getTime());
                            eventBuilder.setTransportName(transportName);
                            // The transformer runs on the calling thread, so an exception from
                            // apply reaches the caller instead of the executor.
                            eventBuilder.setEncodedPayload(new EncodedPayload(encoding, transformer.apply(event2.payload)));
                            eventBuilder.code = event2.code;
                            EventRecord record = eventBuilder.build();
                            EventScheduler schedulers = (EventScheduler) scheduler;
                            // The context, response and record are captured by the lambda.
                            // runSchedule runs on the executor's thread, and onComplete returns
                            // without waiting for it.
                            schedulers.executor.execute(() -> EventScheduler.runSchedule(schedulers, build, response2, record));
                            return;
                        }
                        throw new NullPointerException("Null encoding");
                    }
                    throw new NullPointerException("Null transformer");
                }
                throw new NullPointerException("Null transportName");
            }
            throw new NullPointerException("Null event");
        }
        throw new NullPointerException("Null transportContext");
    }
}
