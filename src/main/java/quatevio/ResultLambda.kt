/*
 * Deferred call to Helpers.resolveTypeQualifiers with the stored provider and annotation set.
 */
package quatevio

class ResultLambda(
  val provider: JavaTypeContext,
  val context: AnnotationSet
) : () -> Any? {
  override fun invoke(): Any? = Helpers.resolveTypeQualifiers(provider, context)
}
