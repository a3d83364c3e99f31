/*
 * Resolves the class id at a position in the name table, through local classes when it is local
 * and through the module otherwise.
 */
package quatevio

class TimeSlotLambda(
    private val context: TimeSlotContext
) : Function1<Int, Any?> {

    override fun invoke(position: Int): Any? {
        val item = classIdAt(context.scope.nameTable, position)
        return if (item.isLocal) context.scope.components.localClass(item) else findClassInModule(context.scope.components.module, item)
    }
}
