/*
 * Holds one shared TypedName key, named KotlinTypeRefiner, for a ValueHolder.
 */
package quatevio

internal object TypeRefinerHolder {
    @JvmField
    val typeRefinerKey = TypedName<ValueHolder<MemberScopeProvider>>("KotlinTypeRefiner")
}
