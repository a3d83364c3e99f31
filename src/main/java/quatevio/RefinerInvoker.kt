/*
 * Asks the refiner for the classifier of the owner's descriptor, if there is one, then discards it
 * and always returns null.
 */
package quatevio

class RefinerInvoker(
    val owner: DescriptorOwner,
    val items: List<*>,
    val context: AnnotationSet,
    val flag: Boolean
) : Function1<MemberScopeProvider, Any?> {
    override fun invoke(refiner: MemberScopeProvider): Any? {
        owner.descriptor()?.let { refiner.findClassifier(it) }
        return null
    }
}
