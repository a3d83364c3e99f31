/*
 * Callback that looks up the held classifier target in the given provider and always returns null.
 */
package quatevio

class ApplyToTargetAction(val target: ClassifierTarget) : Function1<MemberScopeProvider, Any?> {
    override fun invoke(it: MemberScopeProvider): Any? {
        it.findClassifier(target)
        return null
    }
}
