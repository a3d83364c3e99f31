package quatevio

/**
 * Maps enum entry names to their protos and provides cached lookups built on them.
 */
class EnumEntries(val descriptor: ProtoBackedClass) {
    /**
     * associateBy keeps the last entry when two names resolve the same.
     */
    val entriesByName = descriptor.classProto.enumEntryList.associateBy {
        SharedUtils.nameOf(descriptor.context.nameResolver, it.nameIndex)
    }

    /**
     * Both lookups come from the same storage component in the descriptor's context.
     */
    val classCache = descriptor.context.components.storage.cachedFunction(LazyPropertyLambda(this))
    val classNames = descriptor.context.components.storage.lazyValue(MemberNameCollector(this))

}
