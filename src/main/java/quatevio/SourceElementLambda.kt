/*
 * Returns the owner's source for any descriptor, ignoring the argument, or NO_SOURCE when the
 * owner has none.
 */
package quatevio

import kotlin.jvm.internal.Lambda

class SourceElementLambda(private val owner: SourceOwner) :
    Lambda<SourceElement>(1), (Descriptor) -> SourceElement {
    override fun invoke(it: Descriptor): SourceElement {
        return owner.source ?: SourceElement.NO_SOURCE
    }
}
