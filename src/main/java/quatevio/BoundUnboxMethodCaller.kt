/*
 * Invokes a reflected unbox method on a receiver fixed at construction, after checking the
 * arguments through TypeFactory.
 */
package quatevio

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class BoundUnboxMethodCaller(unboxMethod: Method, @JvmField val boundReceiver: Any?) : UnboxCallerBase(unboxMethod, emptyList(), null), Caller {
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun call(args: Array<Any?>): Any? {
        TypeFactory.checkCallerArguments(this, args)
        // The bound receiver is the invocation target, and the arguments are spread from a copy of
        // the array.
        return member.invoke(boundReceiver, *args.copyOf())
    }
}
