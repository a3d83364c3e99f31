/*
 * Looks a type parameter up in the resolver's map a. If found, it builds an i29 from a new sz8,
 * the parameter, the stored index plus e, and d. Otherwise it returns null.
 */
package quatevio

import kotlin.jvm.internal.Lambda

class TypeParameterLookup(val typeParameterResolver: uz8) :
    Lambda<i29?>(1), Function1<hw8, i29?> {
    override fun invoke(typeParameter: hw8): i29? {
        // The index is offset by e, so a stored 2 with e equal to 3 yields 5.
        val index = typeParameterResolver.a[typeParameter] as Int?
        return if (index != null) i29(
            sz8(typeParameterResolver.c.c, typeParameterResolver, typeParameterResolver.c.e),
            typeParameter,
            index + typeParameterResolver.e,
            typeParameterResolver.d
        ) else null
    }
}
