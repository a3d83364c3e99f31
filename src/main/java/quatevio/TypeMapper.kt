/*
 * Base for type mappings whose substitutor wraps this instance in a TypeSubstitutor. Subclasses
 * must supply projectType, while the other hooks default to no raw, definitely-not-null or
 * flexible types and pass annotations and top-level types through unchanged.
 */
package quatevio

abstract class TypeMapper {
    fun substitutor(): TypeSubstitutor {
        return TypeSubstitutor.create(this)
    }

    open fun isRawType(): Boolean {
        return false
    }

    open fun isDefinitelyNotNull(): Boolean {
        return false
    }

    open fun filterAnnotations(annotations: Annotations): Annotations {
        return annotations
    }

    abstract fun projectType(type: KotlinType): TypeProjection?

    open fun isFlexibleAllowed(): Boolean {
        return false
    }

    open fun transformTopLevelType(topLevelType: KotlinType, position: TypePosition): KotlinType {
        return topLevelType
    }

    companion object {
        @JvmField
        val EMPTY: TypeMapper = EmptyTypeSubstitution()
    }
}
