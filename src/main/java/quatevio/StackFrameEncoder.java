/*
 * Writes a stack frame as five named fields into a streaming encoder context, with the single
 * shared INSTANCE doing the work.
 */
package quatevio;

import java.io.IOException;

public final class StackFrameEncoder implements ValueEncoder {
    public static final StackFrameEncoder INSTANCE = new StackFrameEncoder();
    public static final FieldKey PC_FIELD = FieldKey.of("pc");
    public static final FieldKey SYMBOL_FIELD = FieldKey.of("symbol");
    public static final FieldKey FILE_FIELD = FieldKey.of("file");
    public static final FieldKey OFFSET_FIELD = FieldKey.of("offset");
    public static final FieldKey IMPORTANCE_FIELD = FieldKey.of("importance");

    @Override
    public void encode(Object obj, Object obj2) throws IOException {
        // The frame must be a StackFrameData and the context a StreamingEncoderContext; otherwise
        // the casts throw ClassCastException.
        StackFrameInfo frame = (StackFrameInfo) obj;
        EncoderContext context = (EncoderContext) obj2;
        StreamingEncoderContext streamingContext = (StreamingEncoderContext) context;
        // Fields are written in a fixed order: pc and offset as longs, symbol and file as objects,
        // and importance as an int.
        streamingContext.putLong(PC_FIELD, ((StackFrameData) frame).pc);
        streamingContext.putObject(SYMBOL_FIELD, ((StackFrameData) frame).symbol);
        streamingContext.putObject(FILE_FIELD, ((StackFrameData) frame).file);
        streamingContext.putLong(OFFSET_FIELD, ((StackFrameData) frame).offset);
        streamingContext.putInt(IMPORTANCE_FIELD, ((StackFrameData) frame).importance);
    }
}
