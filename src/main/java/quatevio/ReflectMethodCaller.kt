package quatevio

import java.lang.reflect.Method

/**
 * Calls [method] with the stored [receiver] as its instance.
 */
internal class ReflectMethodCaller(method: Method, private val receiver: Any?) : MethodCaller(method, boundInstance = false), Caller {

    override fun call(args: Array<Any?>): Any? {
        checkArguments(args)
        // Arguments are checked first, and the instance always comes from receiver, never from
        // args.
        return callMethod(receiver, args)
    }
}
