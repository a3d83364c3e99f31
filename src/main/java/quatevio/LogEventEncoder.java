/*
 * Singleton encoder that adds five fields of an event to an encoder context: timestamp, type, app,
 * device and log, each under a fixed descriptor. The value must be an EventRecord and the output
 * an ObjectEncoderContextImpl.
 */
package quatevio;

import java.io.IOException;

public final class LogEventEncoder implements ObjectEncoder {
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();
    public static final FieldDescriptor TIMESTAMP_KEY = FieldDescriptor.of("timestamp");
    public static final FieldDescriptor TYPE_KEY = FieldDescriptor.of("type");
    public static final FieldDescriptor APP_KEY = FieldDescriptor.of("app");
    public static final FieldDescriptor DEVICE_KEY = FieldDescriptor.of("device");
    public static final FieldDescriptor LOG_KEY = FieldDescriptor.of("log");

    @Override
    public void encode(Object value, Object output) throws IOException {
        // The casts have no fallback, so any other event or context type throws ClassCastException
        // before a field is written.
        Event event = (Event) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) output;
        EventRecord record = (EventRecord) event;
        ObjectEncoderContextImpl context = (ObjectEncoderContextImpl) objectEncoderContext;
        context.add(TIMESTAMP_KEY, record.timestamp);
        context.add(TYPE_KEY, record.type);
        context.add(APP_KEY, record.app);
        context.add(DEVICE_KEY, record.device);
        context.add(LOG_KEY, record.log);
    }
}
