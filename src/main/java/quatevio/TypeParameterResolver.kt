/*
 * A deferred computation that resolves the captured type parameter against the substitution's
 * descriptor, using a ParameterSubstitutor built on this object.
 */
package quatevio

import kotlin.jvm.internal.Lambda

public class TypeParameterResolver(
  val `$this_resolveVarianceAttrs`: TypeParameterDescriptor,
  treeProvider: TypeResolverContext,
  val substitution: TypeSubstitution,
  val substitutor: TypeSubstitutor,
  `$isTopLevel`: Boolean
) : Lambda<Any?>(0), Function0<Any?> {
  public override operator fun invoke(): Any? = resolveParameter(
      this.`$this_resolveVarianceAttrs`, this.substitution.descriptor,
      ParameterSubstitutor(this))
}
