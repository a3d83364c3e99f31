/*
 * Calls an inner-class constructor, passing a fixed outer instance as the first argument and null
 * as the last, so callers supply only the arguments in between.
 */
package quatevio

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Type

class InnerConstructorCaller(constructor: Constructor<*>, outerInstance: Any?) :
    CallerImpl<Constructor<*>>(constructor, constructor.getDeclaringClass(), null, constructor
        .getGenericParameterTypes()
        .let { if (it.size <= 2) arrayOf<Type>() else it.copyOfRange(1, it.size - 1) }, null), Caller {
    @JvmField
    val outerInstance: Any?

    init {
        this.outerInstance = outerInstance
    }

    @Throws(InstantiationException::class, IllegalAccessException::class, InvocationTargetException::class)
    override fun call(args: Array<Any?>): Any? {
        checkArguments(args)
        return member.newInstance(outerInstance, *args, null)
    }
}
