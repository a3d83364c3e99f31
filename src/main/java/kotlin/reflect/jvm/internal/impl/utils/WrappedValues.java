/*
 * Unwraps stored values, where the shared NullValue sentinel a stands for null and a Failure
 * wrapper is turned back into its thrown exception. The method a first lets b throw for any
 * Failure, then maps the sentinel to null, while b only checks for Failure.
 */
package kotlin.reflect.jvm.internal.impl.utils;

import quatevio.Failure;
import quatevio.NullValue;

public abstract class WrappedValues {
    public static final Object a = new NullValue();

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public static <V> V a(Object obj) {
        b(obj);
        // The comparison is by identity, so only the shared sentinel a becomes null, not another
        // NullValue instance.
        return obj == a ? null : (V) obj;
    }

    public static <V> V b(Object obj) {
        try {
            if (obj instanceof Failure) {
                Throwable e = ((Failure) obj).exception;
                if (e != null) {
                    throw e;
                }
                // A Failure with no exception goes to Failure.throwInvalidState, and if that
                // returns, throw null raises a NullPointerException.
                Failure.throwInvalidState(1);
                throw null;
            }
            return (V) obj;
        } catch (Throwable th) {
            // Checked throwables from a Failure are rethrown unchanged through the unchecked
            // generic cast in rethrow, so b needs no throws clause.
            throw rethrow(th);
        }
    }

    public static class WrappedProcessCanceledException extends RuntimeException {
    }
}
