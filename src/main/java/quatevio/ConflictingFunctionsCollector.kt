/*
 * Builds a module's function list by taking its declared functions, keeping only the most specific
 * among those that share a descriptor, adding non-declared functions, and then running the set
 * through the context's enhancer.
 */
package quatevio

class ConflictingFunctionsCollector(private val functionsCollector: OverloadOwner):(DescriptorModality) -> List<ElementUnit> {
    override fun invoke(module: DescriptorModality): List<ElementUnit> {
        // LinkedHashSet drops duplicate entries and keeps insertion order, so groups that get
        // re-added move to the end.
        val functions = LinkedHashSet(functionsCollector.declaredFunctions(module))

        // functions sharing a descriptor are reduced to the most specific ones
        functions
            .groupBy {
                it.computeDescriptor(false)
            }
            .values
            .forEach {
                // Single-member groups have no conflict and are left alone; for a group of three,
                // all three are removed and only those returned by selectMostSpecific are
                // appended.
                if(it.size>1){
                    functions.removeAll(it)
                    functions.addAll(it.selectMostSpecific { function -> function })
                }
            }
        functionsCollector.addNonDeclaredFunctions(functions, module)

        return functionsCollector.context.components.enhancer.enhance(functionsCollector.context, functions).toList()
    }
}
