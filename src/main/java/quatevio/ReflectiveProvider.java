/*
 * Supplies a value by invoking the stored method as a static method, with the stored class and
 * Object.class as its arguments. Any Throwable, checked ones included, is rethrown as-is by the
 * generic rethrow helper, without wrapping. toString returns the class name.
 */
package quatevio;

import java.lang.reflect.Method;

public class ReflectiveProvider extends ValueGetter {
    public final Method method;
    public final Class type;

    public ReflectiveProvider(Method method, Class cls) {
        this.method = method;
        this.type = cls;
    }

    @Override
    public Object get() {
        try {
            return this.method.invoke(null, this.type, Object.class);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public String toString() {
        return this.type.getName();
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
