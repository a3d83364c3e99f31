/*
 * Abstract type with a lower and an upper bound that forwards constructor, arguments, member
 * scope, nullability and annotations to a delegate chosen by the subclass. start returns
 * upperBound and end returns lowerBound. contains always answers false, and toString goes through
 * the default renderer.
 */
package quatevio

abstract class FlexibleType(val lowerBound: KotlinType, val upperBound: KotlinType) : AbstractSimpleType(), TypeRepresentatives, DataSourceContract {
    override val start: SimpleTypeBase
        get() = upperBound

    override val end: SimpleTypeBase
        get() = lowerBound

    override val constructor: TypeConstructor
        get() = delegate.constructor
    override val arguments: List<TypeDescriptor>
        get() = delegate.arguments
    override val memberScope: MemberScope
        get() = delegate.memberScope
    override val isMarkedNullable: Boolean
        get() = delegate.isMarkedNullable

    override val annotations: AnnotationSet
        get() = delegate.annotations

    override fun toString(): String = TypeRenderer.DEFAULT.renderType(this)
    override fun contains(type: SimpleTypeBase): Boolean = false

    /**
     * Every forwarding getter above reads this value, so it must be usable before any of them is
     * called.
     */
    abstract val delegate: KotlinType

    abstract fun render(renderer: TypeRenderer, options: RendererOptions): String
}
