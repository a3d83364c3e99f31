/*
 * Modality predicate that accepts every value and ignores its argument.
 */
package quatevio

object AlwaysTrueLambda : (DescriptorModality) -> Boolean {
    override fun invoke(it: DescriptorModality): Boolean = true
}
