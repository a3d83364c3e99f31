/*
 * Computes the container's type on every call and returns it untouched. A null substitutor throws
 * NullPointerException, but only after the computation has run.
 */
package quatevio

import kotlin.jvm.internal.Lambda

class SubstitutedTypeSupplier(val container: LazyTypeContainer, val substitutor: MemberScopeProvider?) : Lambda<KotlinType>(0), Function0<KotlinType> {
    override operator fun invoke(): KotlinType {
        val type = container.computation.invoke()
        // The default provider hands the type back unchanged.
        if ((substitutor as DefaultMemberScopeProvider?) == null) {
            throw NullPointerException()
        }
        return type
    }
}
