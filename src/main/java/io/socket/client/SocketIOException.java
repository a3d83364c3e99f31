/*
 * Checked exception type with no extra state; its three constructors pass an optional message and
 * cause straight to Exception.
 */
package io.socket.client;

public class SocketIOException extends Exception {

    public SocketIOException() {
        super();
    }

    public SocketIOException(String detailMessage) {
        super(detailMessage);
    }

    public SocketIOException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
