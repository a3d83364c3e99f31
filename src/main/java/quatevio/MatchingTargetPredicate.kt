/*
 * Tests whether a name is a direct child of the target; a root name always fails.
 */
package quatevio

import kotlin.jvm.functions.Function1

class MatchingTargetPredicate(private val target: QualifiedName) : Function1<QualifiedName, Boolean> {
    override fun invoke(name: QualifiedName): Boolean {
        return !name.isRoot() && name.parent() == target
    }
}
