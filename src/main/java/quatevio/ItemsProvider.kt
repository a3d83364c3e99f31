/*
 * Loads the owner's proto annotations through the context's annotation loader and returns them as
 * a list.
 */
package quatevio

import kotlin.jvm.functions.Function0

class ItemsProvider(private val owner: ItemsOwner) : Function0<Any> {
    override fun invoke(): Any {
        val context = owner.context
        return context.components.annotationLoader.loadAnnotations(owner.proto, context.nameResolver).toList()
    }
}
