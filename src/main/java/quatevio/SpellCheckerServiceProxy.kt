/*
 * Acts as a dynamic proxy handler in front of a target object, noting session objects during spell
 * checker calls before forwarding every call to the target. On getSpellCheckerService it reads a
 * session from the fourth argument through two reflected fields and records it, keyed by that
 * argument. On finishSpellCheckerService it removes the entry for the first argument and writes
 * sessionHandle into listenerField of the stored session. Any exception in this bookkeeping is
 * swallowed, so the forwarded call still runs.
 */
package quatevio

import java.lang.reflect.Field
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class SpellCheckerServiceProxy(
    val referenceField: Field,
    val sessionField: Field,
    val pendingSessions: MutableMap<Any?, Any?>,
    val sessionHandle: Any?,
    val listenerField: Field,
    val target: Any?,
) : InvocationHandler {

    override fun invoke(proxy: Any, method: Method, args: Array<Any?>?): Any? {
        // Remembers the session of each listener so that it can be reset when the service is finished.
        try {
            if (method.name == "getSpellCheckerService") {
                if (args != null) {
                    // A shorter argument array throws here; the catch below skips only the
                    // bookkeeping.
                    val arg = args[3]

                    val reference = referenceField.get(arg)

                    // A null reference or session records nothing, so a later finish for that
                    // argument changes no field.
                    if (reference != null) {
                        val session = sessionField.get(reference)

                        if (session != null) {
                            pendingSessions[arg] = session
                        }
                    }
                }
            } else if (method.name == "finishSpellCheckerService") {
                if (args != null) {
                    val arg = args[0]

                    val remove = pendingSessions.remove(arg)

                    if (remove != null) {
                        listenerField.set(remove, sessionHandle)
                    }
                }
            }
        } catch (e: Exception) {
            // ignore
        }

        try {
            // Null args means a method with no parameters, so the call is forwarded without
            // arguments.
            return if (args != null) {
                method.invoke(target, *args)
            } else {
                method.invoke(target)
            }
        } catch (e: InvocationTargetException) {
            // Unwraps the reflection wrapper so callers see the target's own exception.
            throw e.targetException
        }
    }
}
