/*
 * Accepts a function only when it lacks the ExcludedAnnotation annotation; the class descriptor
 * plays no part.
 */
package quatevio

internal object ClassMemberFilter : ClassifierFilter {
    override fun accept(classDescriptor: ClassDescriptor, functionDescriptor: FunctionDescriptor): Boolean =
        !functionDescriptor.annotations.hasAnnotation(ExcludedAnnotation.fqName)
}
