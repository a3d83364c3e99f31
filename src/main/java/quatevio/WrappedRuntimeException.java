/*
 * Unchecked exception that carries only a message, with no cause attached.
 */
package quatevio;

public final class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(String message) {
        super(message);
    }
}
