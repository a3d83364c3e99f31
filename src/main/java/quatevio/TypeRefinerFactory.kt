/*
 * Builds a TypeRefinerResult from the captured descriptor. The result holds its value parameters,
 * the descriptor itself, its type parameters, whether an additional descriptor is present, and its
 * thisDescriptor.
 */
package quatevio

import kotlin.jvm.internal.Lambda

public class TypeRefinerFactory(
  private val `$this_endTypesRefiner`: DescriptorBase
) : Lambda<TypeRefinerResult>(1), Function1<MemberScopeProvider, TypeRefinerResult> {
  public override operator fun invoke(kotlinTypeRefiner: MemberScopeProvider): TypeRefinerResult {
    val descriptor = this.`$this_endTypesRefiner`
    return TypeRefinerResult(
        descriptor.valueParameters,
        descriptor,
        descriptor.typeParameters,
        descriptor.additionalDescriptor != null,
        this.`$this_endTypesRefiner`.thisDescriptor)
  }
}
