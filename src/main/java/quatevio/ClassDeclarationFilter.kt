package quatevio

/**
 * Keeps only declared members whose containing class is accepted by the owner's class filter.
 */
class ClassDeclarationFilter(val owner: ClassMemberFilter) : Function1<CallableMember, Boolean> {
    /**
     * The cast runs only for declarations; a container that is not a ClassDescriptor throws
     * ClassCastException.
     */
    override fun invoke(overridden: CallableMember): Boolean =
        overridden.kind == CallableKind.DECLARATION &&
            owner.classFilter.accepts(overridden.containingDeclaration as ClassDescriptor)
}
