/*
 * Supplies the getter descriptor of the owner's property, falling back to a default getter with
 * empty annotations when none is set.
 */
package quatevio

import kotlin.jvm.functions.Function0

class CacheLazyInitializer(
        val owner: GetterImpl
) : Function0<GetterDescriptor?> {
    override fun invoke(): GetterDescriptor =
            (owner.getPropertyRef().descriptor as PropertyDescriptorImpl).getter
                    ?: createDefaultGetter(owner.getPropertyRef().descriptor, AnnotationsFactory.EMPTY)
}
