/*
 * Stateless function object that maps any CopyableDescriptor to the fixed text "...".
 */
package quatevio

object EmptyTextLambda : (CopyableDescriptor) -> String {

    override fun invoke(p1: CopyableDescriptor): String {
        return "..."
    }
}
