/*
 * Singleton provider whose function, variable and classifier name getters each return an empty
 * set.
 */
package quatevio

object EmptyMembersProvider : MembersProviderBase() {
    override fun getFunctionNames(): Set<DescriptorModality> = emptySet()
    override fun getVariableNames(): Set<DescriptorModality> = emptySet()
    override fun getClassifierNames(): Set<DescriptorModality> = emptySet()
}
