/*
 * Gathers a message's own argument list followed by the arguments of its outer type, recursing
 * outward through the type table until no outer type is found.
 */
package quatevio

import kotlin.jvm.functions.Function1

class AllArgumentsCollector(private val owner: TypeTableOwner) : Function1<ProtoMessageLite, List<ArgumentProto>> {
    override fun invoke(collectAllArguments: ProtoMessageLite): List<ArgumentProto> {
        var result: List<ArgumentProto>?
        val arguments: List<ArgumentProto> = collectAllArguments.argumentList
        val outerType = Utils.outerType(collectAllArguments, owner.context.typeTable)
        result = if (outerType != null) invoke(outerType) else null
        if (result == null) {
            result = emptyList()
        }
        // Own arguments come first, so the innermost type's entries precede every enclosing
        // type's.
        return arguments + result
    }
}
