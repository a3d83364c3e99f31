/*
 * Looks up members by name. When h.l is set, the lookup goes to its d function. Otherwise each
 * result of d(name) on h.c's value is mapped through h.s, and the list keeps only the descriptors
 * that h.q accepts.
 */
package quatevio

class r19(
    @JvmField val h: z19
) : (zc9) -> Collection<*> {
    override fun invoke(name: zc9): Collection<*> {
        val outer = h.l
        val collection: Collection<*>
        if (outer != null) {
            collection = (outer.d as fp9).invoke(name) as Collection<*>
        } else {
            val list = ArrayList<cz8>()
            for (method in h.c.invoke().d(name)) {
                val descriptor = h.s(method)
                if (!h.q(descriptor)) {
                    continue
                }
                // For every kept descriptor, a null h.k.c.g throws NullPointerException before the
                // descriptor is added.
                if ((h.k.c.g as ly8?) == null) {
                    throw NullPointerException()
                }
                list.add(descriptor)
            }
            collection = list
        }
        return collection
    }
}
