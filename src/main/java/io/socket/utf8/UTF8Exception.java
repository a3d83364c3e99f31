/*
 * IOException subtype with no extra state; its two constructors pass an optional message through
 * to IOException.
 */
package io.socket.utf8;

import java.io.IOException;

public class UTF8Exception extends IOException {

    public UTF8Exception() {
        super();
    }

    public UTF8Exception(String message) {
        super(message);
    }

}
