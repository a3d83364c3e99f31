/*
 * IllegalStateException subtype that carries only a message.
 */
package kotlin.reflect.jvm.internal.impl.descriptors

class InvalidModuleException(message: String) : IllegalStateException(message)
