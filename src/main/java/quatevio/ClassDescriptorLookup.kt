/*
 * Function object that returns owner's ClassId through DescriptorHelpers.classIdOf, or null when
 * owner is null.
 */
package quatevio

class ClassDescriptorLookup(
    val owner: LazyClassDescriptor?,
    val refiner: TypeSource,
    val declaringClass: JavaTypeAttributes
) : (KotlinTypeRefiner) -> ClassId? {
    override operator fun invoke(kotlinTypeRefiner: KotlinTypeRefiner): ClassId? {
        val lazyClassDescriptor = owner
        if (lazyClassDescriptor != null) {
            return DescriptorHelpers.classIdOf(lazyClassDescriptor)
        }
        return null
    }
}
