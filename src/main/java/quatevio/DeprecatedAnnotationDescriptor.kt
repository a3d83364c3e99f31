/*
 * Describes a Deprecated annotation whose value arguments are built by DeprecatedArgumentsFactory,
 * through the storage manager's lazy value, on first read.
 */
package quatevio

class DeprecatedAnnotationDescriptor(annotation: Annotation2?, c: JavaTypeContext) : LazyJavaAnnotationDescriptor(c, annotation, KotlinBuiltIns.FQ_NAMES.deprecated) {
    private val allValueArgumentsProvider = c.components.storageManager.createLazyValue(DeprecatedArgumentsFactory)
    override val allValueArguments: Map<DescriptorModality, ConstantValue<*>> by allValueArgumentsProvider
}
