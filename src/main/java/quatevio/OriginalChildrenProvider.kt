/*
 * Provides a node's children by casting the node to io8 and returning a().c() as an Iterable.
 * INSTANCE is one shared provider, and a node of any other type throws ClassCastException.
 */
package quatevio

class OriginalChildrenProvider<N> : ew9<N> {

    @Suppress("UNCHECKED_CAST")
    override fun a(current: N): Iterable<N> {
        val type = current as io8
        return (type.a().c() as Iterable<N>)
    }

    companion object {
        @JvmField
        val INSTANCE = OriginalChildrenProvider<Any>()
    }
}
