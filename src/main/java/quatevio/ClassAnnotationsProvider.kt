/*
 * A deferred value that, when invoked, passes the container and the descriptor's annotations to
 * ej6.q0 and returns that result.
 */
package quatevio

import kotlin.jvm.internal.Lambda

class ClassAnnotationsProvider(
        val container: JavaTypeContext,
    val descriptor: AnnotatedItem) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return ej6.q0(container, descriptor.getAnnotations())
    }

}
