/*
 * Invokes a reflected constructor after checking its arguments. The declaring class's enclosing
 * class goes to the base only when the declaring class is not static.
 */
package quatevio

import java.lang.reflect.Constructor
import java.lang.reflect.Modifier

internal class ConstructorCaller(
    constructor: Constructor<*>
) : CallerBase<Constructor<*>>(
    constructor,
    constructor.declaringClass,
    constructor.declaringClass.declaringClass?.takeUnless { Modifier.isStatic(constructor.declaringClass.modifiers) },
    constructor.genericParameterTypes
) {
    override fun call(args: Array<Any?>): Any? {
        checkArguments(args)
        // Spreads a copy of the arguments, so newInstance never receives the caller's array.
        return (member as Constructor<*>).newInstance(*args.copyOf())
    }
}
