/*
 * Checked exception whose four constructors forward an optional message and cause to Exception; it
 * also exposes one public Object field, h, which no constructor sets, so it starts as null.
 */
package io.socket.engineio.client;

public class EngineIOException extends Exception {

    public Object h;

    public EngineIOException() {
        super();
    }

    public EngineIOException(String detailMessage) {
        super(detailMessage);
    }

    public EngineIOException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public EngineIOException(Throwable throwable) {
        super(throwable);
    }

}
