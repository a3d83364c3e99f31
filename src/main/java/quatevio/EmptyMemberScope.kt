/*
 * Shared scope that holds nothing: both name sets are empty, a variable lookup gives null and a
 * function lookup gives an empty list for any name.
 */
package quatevio

object EmptyMemberScope : MemberScope {

  override fun getVariableNames(): Set<DescriptorModality> {
    return emptySet()
  }

  override fun getContributedVariable(name: DescriptorModality): ReflectJavaField? {
    return null
  }

  override fun getFunctionNames(): Set<DescriptorModality> {
    return emptySet()
  }

  override fun getContributedFunctions(name: DescriptorModality): Collection<*> {
    return emptyList<Any>()
  }
}
