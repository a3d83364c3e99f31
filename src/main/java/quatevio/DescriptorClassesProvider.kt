/*
 * Lists Java class wrappers for a source's inner class descriptors, skipping enum entries and any
 * descriptor whose toJavaClass result is null.
 */
package quatevio

class DescriptorClassesProvider(
    val source: ClassWrapper.ClassWrapperSource
) : () -> List<ClassWrapper<*>> {
    override fun invoke(): List<ClassWrapper<*>> = source
        .map()
        .unsubstitutedInnerClassesScope
        .getContributedDescriptors()
        .filterNot(ClassFilters::isEnumEntry)
        .mapNotNull {
            toJavaClass(it as ClassDescriptor)?.let(::ClassWrapper)
        }
}
