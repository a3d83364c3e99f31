/*
 * Base for types that forward g0, annotations, q0, r0 and s0 to a wrapped jr9 delegate. Refinement
 * through t0 or w0 refines the delegate and wraps the result again with replaceDelegate, so
 * subclasses supply only the delegate and a way to rebuild around a new one.
 */
package quatevio

abstract class DelegatingKotlinType : jr9() {

    abstract val delegate: jr9

    abstract fun replaceDelegate(newDelegate: jr9): DelegatingKotlinType

    /**
     * The delegate's t0 result must be a jr9, or the cast throws.
     */
    fun refine(kotlinTypeRefiner: MemberScopeProvider): jr9 =
            replaceDelegate(delegate.t0(kotlinTypeRefiner) as jr9)

    override fun t0(kotlinTypeRefiner: MemberScopeProvider): SimpleTypeBase = refine(kotlinTypeRefiner)

    override fun w0(kotlinTypeRefiner: MemberScopeProvider): AbstractSimpleType = refine(kotlinTypeRefiner)

    override fun g0(): gk9 = delegate.g0()

    override val annotations: AnnotationSet
        get() = delegate.annotations

    override fun q0(): List<TypeDescriptor> = delegate.q0()

    override fun r0(): xr9 = delegate.r0()

    override fun s0(): Boolean = delegate.s0()
}
