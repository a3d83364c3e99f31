/*
 * Fills supertypes.a from supertypes.b. When b is empty, it uses typeConstructor.f() as a single
 * item, or ec8.h when f() is null.
 */
package quatevio

class SupertypeResolver(val typeConstructor: eq9) : ke8(1), td8<aq9, pb8> {
    override fun invoke(supertypes: aq9): pb8 {
        // the supertype loop checker must be an eq8
        typeConstructor.g() as eq8
        var defaultSupertypeOrAny: Collection<br9> = supertypes.b
        if (defaultSupertypeOrAny.isEmpty()) {
            defaultSupertypeOrAny = typeConstructor.f()?.let { Utils.listOf(it) } ?: ec8.h
        }
        typeConstructor.g() as eq8
        val computeSupertypes: List<br9> =
            defaultSupertypeOrAny as? List<br9> ?: bc8.O(defaultSupertypeOrAny)
        supertypes.a = computeSupertypes
        return pb8.a
    }
}
