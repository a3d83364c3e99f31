/*
 * Caller that validates the argument array, then delegates to call2 with a null first argument.
 */
package quatevio

import java.lang.reflect.Method

class MethodCallable(method: Method) : MethodCaller(method, isObjectMethod = false), Caller {
    override fun call(args: Array<out Any?>): Any? {
        checkArguments(args)
        return call2(null, args)
    }
}
