package quatevio

import java.lang.reflect.Method

/**
 * Calls the method reflectively without a receiver.
 */
class ReflectiveMethodCaller(method: Method) : MethodCaller(method) {
    /**
     * Arguments are checked before the call, which passes no receiver object.
     */
    public override fun call(args: Array<*>): Any? {
        checkArgs(args)
        return call(null, args)
    }
}
