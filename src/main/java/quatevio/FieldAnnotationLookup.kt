/*
 * Supplies a field's initializer constant on demand by looking up the initializer evaluator in the
 * outer scope's components; it then returns null.
 */
package quatevio

class FieldAnnotationLookup(private val outer: JavaFieldScope, private val field: JavaFieldElement, private val descriptor: FieldPropertyDescriptor) : Function0<Any?> {
    override fun invoke(): Any? {
        val evaluator = this.outer.context.components.initializerEvaluator
        val field = this.field
        val descriptor = this.descriptor
        // Without an evaluator the call fails with NullPointerException instead of returning null.
        if (evaluator == null) {
            throw NullPointerException()
        }
        // no initializer constant is provided for the field
        return null
    }
}
