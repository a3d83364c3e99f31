/*
 * Walks a type tree depth-first. It appends each type, with the default TYPE_USE qualifier from
 * its annotation-derived context, to a shared list.
 */
package quatevio

import java.util.ArrayList

class TypeQualifierCollector(@JvmField val collected: ArrayList<TypeQualifierEntry>) : (SimpleTypeBase, JavaTypeContext) -> Unit {
    fun collectTypes(
        receiver: SimpleTypeBase,
        context: JavaTypeContext
    ) {
        // Child arguments use this context, so qualifier defaults build up down nested arguments.
        val typeContext = TypeFactory.childContext(context, receiver.annotations)
        val qualifiers = typeContext.getDefaultTypeQualifiers()
        val qualifier = qualifiers?.qualifierFor(ApplicabilityType.TYPE_USE)
        this.collected.add(TypeQualifierEntry(receiver, qualifier))
        var i = receiver.arguments.iterator()
        while (i.hasNext()) {
            val argument = i.next()
            // Star projections get a null qualifier and are not descended into. For example,
            // Map<K, *> yields Map, then K, then the star's type.
            if (argument.isStarProjection()) {
                this.collected.add(TypeQualifierEntry(argument.type, null))
            } else {
                collectTypes(argument.type, typeContext)
            }
        }
    }

    override fun invoke(type: SimpleTypeBase, context: JavaTypeContext) {
        collectTypes(type, context)
    }
}
